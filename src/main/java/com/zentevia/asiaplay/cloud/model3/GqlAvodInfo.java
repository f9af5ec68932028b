/*
 * Holds avodFlag and a list of account-status strings, read by Gson and passed between Android
 * components as a Parcelable.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlAvodInfo implements Parcelable {
  @SerializedName(value = "avodFlag") public boolean avodFlag;
  @SerializedName(value = "accountStatuses") public List<String> accountStatuses;

  public GqlAvodInfo(Parcel in) {
      // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads back
      // as true.
      avodFlag = in.readByte() != 0;
      accountStatuses = in.createStringArrayList();
  }

  /**
   * Returns a single-line text form containing both fields.
   */
  @Override
  public String toString() {
    return "AvodInfo{" +
        "avodFlag=" + avodFlag +
        "accountStatuses=" + accountStatuses +
        "}";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeByte((byte) (avodFlag ? 1 : 0));
      // A null status list is written as a -1 length and read back as null by
      // createStringArrayList.
      dest.writeStringList(accountStatuses);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<GqlAvodInfo> CREATOR = new Creator<GqlAvodInfo>() {
    @Override
    public GqlAvodInfo createFromParcel(Parcel in) {
      return new GqlAvodInfo(in);
    }

    @Override
    public GqlAvodInfo[] newArray(int size) {
      return new GqlAvodInfo[size];
    }
  };
}
