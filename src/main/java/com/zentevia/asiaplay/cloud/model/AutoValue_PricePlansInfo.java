/*
 * Parcels a PricePlansInfo that holds three lists of STVodPricePlansItem, written and read in the
 * same fixed order.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_PricePlansInfo extends $AutoValue_PricePlansInfo {

  public static final Parcelable.Creator<AutoValue_PricePlansInfo> CREATOR = new Parcelable.Creator<AutoValue_PricePlansInfo>() {
    @Override
    public AutoValue_PricePlansInfo createFromParcel(Parcel in) {
      // readArrayList returns a raw ArrayList, which is accepted for the List<STVodPricePlansItem>
      // parameters without a check; the three reads follow writeToParcel's order of TVOD, SVOD,
      // then TVOD pack plans.
      return new AutoValue_PricePlansInfo(
          in.readArrayList(PricePlansInfo.class.getClassLoader()),
          in.readArrayList(PricePlansInfo.class.getClassLoader()),
          in.readArrayList(PricePlansInfo.class.getClassLoader()));
    }

    @Override
    public AutoValue_PricePlansInfo[] newArray(int size) {
      return new AutoValue_PricePlansInfo[size];
    }
  };

  public AutoValue_PricePlansInfo(
      List<STVodPricePlansItem> TVODPricePlans,
      List<STVodPricePlansItem> SVODPricePlans,
      List<STVodPricePlansItem> TVODPackPricePlans) {
    super(TVODPricePlans, SVODPricePlans, TVODPackPricePlans);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each list is written as a length plus type-tagged elements, and a null list as a negative
    // length, so a null list reads back as null.
    dest.writeList(tvodPricePlans());
    dest.writeList(svodPricePlans());
    dest.writeList(tvodPackPricePlans());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
