/*
 * Parcels a PaymentMethod made of four booleans and eight optional strings. Booleans are written
 * as plain ints, and each string is written after a presence marker. writeToParcel and
 * createFromParcel go through all twelve fields in constructor order.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PaymentMethod extends $AutoValue_PaymentMethod {

  public static final Parcelable.Creator<AutoValue_PaymentMethod> CREATOR = new Parcelable.Creator<AutoValue_PaymentMethod>() {
    @Override
    public AutoValue_PaymentMethod createFromParcel(Parcel in) {
      // The ints read here mean opposite things: for a boolean, 1 means true, but for a string
      // marker, 1 means null and 0 means a string follows. Reordering any read shifts every later
      // field; left-to-right argument evaluation keeps these reads in the order they were written.
      return new AutoValue_PaymentMethod(
          in.readInt() == 1,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 1,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 1,
          in.readInt() == 1,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null);
    }

    @Override
    public AutoValue_PaymentMethod[] newArray(int size) {
      return new AutoValue_PaymentMethod[size];
    }
  };

  public AutoValue_PaymentMethod(
      boolean autorenewPromotionZero,
      String methodNameEng,
      String createdDate,
      boolean savedFlag,
      String paymentChannelCode,
      boolean autorenewPromotion,
      boolean active,
      String fileUrl,
      String updatedDate,
      String paymentMethodType,
      String methodCode,
      String methodNameLocal) {
    super(autorenewPromotionZero, methodNameEng, createdDate, savedFlag, paymentChannelCode, autorenewPromotion, active, fileUrl, updatedDate, paymentMethodType, methodCode, methodNameLocal);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Booleans become 1 or 0 with no null marker, since they are primitives.
    dest.writeInt(autorenewPromotionZero() ? 1 : 0);
    if (methodNameEng() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(methodNameEng());
    }
    if (createdDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(createdDate());
    }
    // Trace with savedFlag true and paymentChannelCode null: this line writes 1, the next block
    // writes marker 1 and no string, and the reader turns the first into true and the second into
    // null.
    dest.writeInt(savedFlag() ? 1 : 0);
    if (paymentChannelCode() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(paymentChannelCode());
    }
    dest.writeInt(autorenewPromotion() ? 1 : 0);
    dest.writeInt(active() ? 1 : 0);
    if (fileUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(fileUrl());
    }
    if (updatedDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(updatedDate());
    }
    if (paymentMethodType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(paymentMethodType());
    }
    if (methodCode() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(methodCode());
    }
    if (methodNameLocal() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(methodNameLocal());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
