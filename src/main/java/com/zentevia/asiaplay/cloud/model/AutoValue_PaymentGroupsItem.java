/*
 * Parcels a PaymentGroupsItem, made up of an int sequence, five optional strings, a list of
 * PaymentMethodGroupsItem and a PricePlanExtraInfo. writeToParcel and createFromParcel must handle
 * the fields in the constructor's parameter order.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_PaymentGroupsItem extends $AutoValue_PaymentGroupsItem {

  public static final Parcelable.Creator<AutoValue_PaymentGroupsItem> CREATOR = new Parcelable.Creator<AutoValue_PaymentGroupsItem>() {
    @Override
    public AutoValue_PaymentGroupsItem createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so these inline reads consume the Parcel in the
      // order writeToParcel wrote it. Each string follows a marker int, where 0 means a string
      // comes next and anything else gives null. The list comes back as an ArrayList cast without
      // a check.
      return new AutoValue_PaymentGroupsItem(
          in.readInt(),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          (List<PaymentMethodGroupsItem>) in.readArrayList(PaymentGroupsItem.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null,
          (PricePlanExtraInfo) in.readParcelable(PaymentGroupsItem.class.getClassLoader()));
    }

    @Override
    public AutoValue_PaymentGroupsItem[] newArray(int size) {
      return new AutoValue_PaymentGroupsItem[size];
    }
  };

  public AutoValue_PaymentGroupsItem(
      int sequence,
      String createdDate,
      String groupNameLocal,
      String groupNameEng,
      String updatedDate,
      List<PaymentMethodGroupsItem> paymentMethodGroups,
      String groupCode,
      PricePlanExtraInfo extraInfo) {
    super(sequence, createdDate, groupNameLocal, groupNameEng, updatedDate, paymentMethodGroups, groupCode, extraInfo);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // sequence is a primitive int, so it is written without a null marker.
    dest.writeInt(sequence());
    if (createdDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(createdDate());
    }
    if (groupNameLocal() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(groupNameLocal());
    }
    if (groupNameEng() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(groupNameEng());
    }
    if (updatedDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(updatedDate());
    }
    // writeList writes a length and then each element with its own type tag; a null list is
    // written as a negative length and readArrayList returns null for it.
    dest.writeList(paymentMethodGroups());
    if (groupCode() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(groupCode());
    }
    // writeParcelable stores the class name ahead of the object, so the reader can rebuild a
    // PricePlanExtraInfo, or get null if none was written.
    dest.writeParcelable(extraInfo(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
