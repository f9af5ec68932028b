/*
 * One behavior-content setting, made of a type string with record and transfer limits, read by
 * Gson and parceled for Android.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlBehaviorContentConfiguration implements Parcelable {

  @SerializedName(value = "type") public String type;

  /**
   * Both limits are primitive ints, so they can never be null and hold 0 when no value has been
   * assigned.
   */
  @SerializedName(value = "recordLimit") public int recordLimit;
  @SerializedName(value = "transferLimit") public int transferLimit;



  /**
   * Reads type, recordLimit and transferLimit in the order writeToParcel writes them. Changing the
   * order in one method without the other shifts every value.
   */
  public GqlBehaviorContentConfiguration(Parcel in) {
    type = in.readString();
    recordLimit = in.readInt();
    transferLimit = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(type);
    dest.writeInt(recordLimit);
    dest.writeInt(transferLimit);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<GqlBehaviorContentConfiguration> CREATOR = new Creator<GqlBehaviorContentConfiguration>() {
    @Override
    public GqlBehaviorContentConfiguration createFromParcel(Parcel in) {
      return new GqlBehaviorContentConfiguration(in);
    }

    @Override
    public GqlBehaviorContentConfiguration[] newArray(int size) {
      return new GqlBehaviorContentConfiguration[size];
    }
  };
}
