/*
 * Groups behavior-content settings: a browsed limit, a ttl string, four
 * GqlBehaviorContentConfiguration sections and one GqlDiscoverSomethingNewConfiguration section.
 * Gson reads them, and they are parceled for Android. The Parcel constructor and writeToParcel
 * handle the seven fields in the same order, so any change must be made in both.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlBehaviorContentConfigurations implements Parcelable {
  @SerializedName(value = "browsedLimit") public int browsedLimit;

  /**
   * The JSON key ttl maps to the field ttlDuration, and the value is kept as a string; it is not
   * parsed here.
   */
  @SerializedName(value = "ttl") public String ttlDuration;

  @SerializedName(value = "viewItemPage")
  public GqlBehaviorContentConfiguration viewItemPage;
  @SerializedName(value = "itemPageRelated")
  public GqlBehaviorContentConfiguration itemPageRelated;
  @SerializedName(value = "edSaysFirstRelated")
  public GqlBehaviorContentConfiguration edSaysFirstRelated;
  @SerializedName(value = "edSaysRelated")
  public GqlBehaviorContentConfiguration edSaysRelated;
  @SerializedName(value = "discoverSomethingNew")
  public GqlDiscoverSomethingNewConfiguration discoverSomethingNewRelated;

  /**
   * Each nested section is read with readParcelable using its own class's loader. A section
   * written as null reads back as null, so callers must handle a missing section.
   */
  public GqlBehaviorContentConfigurations(Parcel in) {
    browsedLimit = in.readInt();
    ttlDuration = in.readString();
    viewItemPage = in.readParcelable(GqlBehaviorContentConfiguration.class.getClassLoader());
    itemPageRelated = in.readParcelable(GqlBehaviorContentConfiguration.class.getClassLoader());
    edSaysFirstRelated = in.readParcelable(GqlBehaviorContentConfiguration.class.getClassLoader());
    edSaysRelated = in.readParcelable(GqlBehaviorContentConfiguration.class.getClassLoader());
    discoverSomethingNewRelated = in.readParcelable(GqlDiscoverSomethingNewConfiguration.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(browsedLimit);
    dest.writeString(ttlDuration);
    dest.writeParcelable(viewItemPage, flags);
    dest.writeParcelable(itemPageRelated, flags);
    dest.writeParcelable(edSaysFirstRelated, flags);
    dest.writeParcelable(edSaysRelated, flags);
    // discoverSomethingNewRelated comes last in both methods, and a new field must be added at the
    // same position in both.
    dest.writeParcelable(discoverSomethingNewRelated, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<GqlBehaviorContentConfigurations> CREATOR = new Creator<GqlBehaviorContentConfigurations>() {
    @Override
    public GqlBehaviorContentConfigurations createFromParcel(Parcel in) {
      return new GqlBehaviorContentConfigurations(in);
    }

    @Override
    public GqlBehaviorContentConfigurations[] newArray(int size) {
      return new GqlBehaviorContentConfigurations[size];
    }
  };
}
