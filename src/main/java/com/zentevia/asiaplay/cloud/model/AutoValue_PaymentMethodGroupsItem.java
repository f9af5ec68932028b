/*
 * Parcels a PaymentMethodGroupsItem, made up of an int sequence, four optional strings and two
 * nested Parcelables, a PaymentMethod and a PricePlanExtraInfo. createFromParcel reads in exactly
 * the order writeToParcel writes, which is also the constructor's parameter order.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PaymentMethodGroupsItem extends $AutoValue_PaymentMethodGroupsItem {

  public static final Parcelable.Creator<AutoValue_PaymentMethodGroupsItem> CREATOR = new Parcelable.Creator<AutoValue_PaymentMethodGroupsItem>() {
    @Override
    public AutoValue_PaymentMethodGroupsItem createFromParcel(Parcel in) {
      // Nested objects are read with PaymentMethodGroupsItem's class loader, which must be able to
      // load PaymentMethod and PricePlanExtraInfo; each string follows a marker where 0 means
      // present.
      return new AutoValue_PaymentMethodGroupsItem(
          in.readInt(),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          (PaymentMethod) in.readParcelable(PaymentMethodGroupsItem.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          (PricePlanExtraInfo) in.readParcelable(PaymentMethodGroupsItem.class.getClassLoader()));
    }

    @Override
    public AutoValue_PaymentMethodGroupsItem[] newArray(int size) {
      return new AutoValue_PaymentMethodGroupsItem[size];
    }
  };

  public AutoValue_PaymentMethodGroupsItem(
      int sequence,
      String createdDate,
      String methodGroupId,
      PaymentMethod paymentMethod,
      String updatedDate,
      String groupCode,
      PricePlanExtraInfo extraInfo) {
    super(sequence, createdDate, methodGroupId, paymentMethod, updatedDate, groupCode, extraInfo);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(sequence());
    if (createdDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(createdDate());
    }
    if (methodGroupId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(methodGroupId());
    }
    // The nested PaymentMethod's fields are written inline into this same parcel after its class
    // name, so they sit between methodGroupId and updatedDate; a null is recorded and reads back
    // as null.
    dest.writeParcelable(paymentMethod(), flags);
    if (updatedDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(updatedDate());
    }
    if (groupCode() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(groupCode());
    }
    dest.writeParcelable(extraInfo(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
