/*
 * A page of articles, holding a total count and the records list; Gson reads it, and it is
 * parceled for Android with the list written through GqlArticle's CREATOR.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlArticles implements Parcelable {

  @SerializedName(value = "totalCount") public Integer totalCount;

  @SerializedName(value = "records") public List<GqlArticle> records;

  public GqlArticles(Parcel in) {
    // writeInt cannot store null, so the boxed totalCount is preceded by a presence byte. A byte
    // of 0 means null and nothing follows; otherwise the int follows. For example, 25 is written
    // as byte 1 and then int 25.
    if (in.readByte() == 0) {
      totalCount = null;
    } else {
      totalCount = in.readInt();
    }
    records = in.createTypedArrayList(GqlArticle.CREATOR);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (totalCount == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(totalCount);
    }
    dest.writeTypedList(records);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<GqlArticles> CREATOR = new Creator<GqlArticles>() {
    @Override
    public GqlArticles createFromParcel(Parcel in) {
      return new GqlArticles(in);
    }

    @Override
    public GqlArticles[] newArray(int size) {
      return new GqlArticles[size];
    }
  };
}
