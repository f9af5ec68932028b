/*
 * Lets a twenty-field price plan value travel through an Android Parcel, adding only parceling
 * code on top of the superclass that holds the fields and accessors. writeToParcel emits the
 * fields in constructor order, and CREATOR.createFromParcel reads them back in that same order
 * straight into the constructor. The two must stay in lockstep: adding, removing or reordering a
 * field in one but not the other shifts every later read.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_TvodPricePlansItem extends $AutoValue_TvodPricePlansItem
{

  /**
   * Only forwards each value to the superclass constructor, and its argument order is the order in
   * which the parcel reader supplies values.
   */
  public AutoValue_TvodPricePlansItem(String productDescLocal, String productNameLocal, String initialPrice,
      String tvodPricePlanCode, String updatedDate, String productNameEng,
      List<PaymentGroupsItem> paymentGroups, String productDescEng, String productTitleLocal,
      String tvodPricePlanId, int sequence, String createdDate, String productNameMKT,
      String orderPrice, String productTitleEng, String planStartDate, String currencyCode,
      String planEndDate, String territory, PricePlanExtraInfo extraInfo)
  {
    super(productDescLocal, productNameLocal, initialPrice, tvodPricePlanCode, updatedDate, productNameEng,
        paymentGroups, productDescEng, productTitleLocal, tvodPricePlanId, sequence, createdDate,
        productNameMKT, orderPrice, productTitleEng, planStartDate, currencyCode, planEndDate,
        territory, extraInfo);
  }

  public static final Parcelable.Creator<AutoValue_TvodPricePlansItem> CREATOR
      = new Parcelable.Creator<AutoValue_TvodPricePlansItem>()
  {
    @Override
    public AutoValue_TvodPricePlansItem createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, which keeps these reads in write order. Each
      // String was written as an int marker and then, only when the marker is 0, the text itself,
      // so each ternary reads the marker first and reads a string only on 0. Marker 1 yields null
      // without consuming any text. For example, a null currencyCode leaves just a 1 in the
      // parcel, and the next readInt belongs to planEndDate. sequence, paymentGroups and extraInfo
      // carry no marker.
      return new AutoValue_TvodPricePlansItem(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readArrayList(TvodPricePlansItem.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt(),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          (PricePlanExtraInfo)in.readParcelable(TvodPricePlansItem.class.getClassLoader()));
    }

    @Override
    public AutoValue_TvodPricePlansItem[] newArray(int size) {
      return new AutoValue_TvodPricePlansItem[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A null string is written as the marker 1 alone, and a present one as 0 followed by the text,
    // which is the form createFromParcel expects.
    if (productDescLocal() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(productDescLocal());
    }
    if (productNameLocal() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(productNameLocal());
    }
    if (initialPrice() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(initialPrice());
    }
    if (tvodPricePlanCode() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(tvodPricePlanCode());
    }
    if (updatedDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(updatedDate());
    }
    if (productNameEng() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(productNameEng());
    }
    // The list is written without a marker, and writeList records a null list itself, which
    // readArrayList turns back into null.
    dest.writeList(paymentGroups());
    if (productDescEng() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(productDescEng());
    }
    if (productTitleLocal() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(productTitleLocal());
    }
    if (tvodPricePlanId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(tvodPricePlanId());
    }
    // sequence is a primitive int, so it has no null case and is written directly.
    dest.writeInt(sequence());
    if (createdDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(createdDate());
    }
    if (productNameMKT() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(productNameMKT());
    }
    if (orderPrice() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(orderPrice());
    }
    if (productTitleEng() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(productTitleEng());
    }
    if (planStartDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(planStartDate());
    }
    if (currencyCode() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(currencyCode());
    }
    if (planEndDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(planEndDate());
    }
    if (territory() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(territory());
    }
    // extraInfo goes last to mirror the final constructor argument, and flags is passed on to its
    // own writeToParcel.
    dest.writeParcelable(extraInfo(), flags);
  }
}
