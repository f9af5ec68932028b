/*
 * Writes a 34-value price plan item to an Android Parcel and restores it. writeToParcel emits the
 * values in constructor order: strings behind an int presence flag, ints and booleans as bare
 * ints, paymentGroups through writeList and extraInfo through writeParcelable.
 * CREATOR.createFromParcel reads them back in that order and builds the object through the
 * constructor, which forwards them to $AutoValue_SvodPricePlansItem. The layout ends with
 * overlapped, autorenewPromotion and autorenewPromotionZero as three consecutive bare ints, so any
 * value inserted among them must be added to writer, reader and constructor together.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_SvodPricePlansItem extends $AutoValue_SvodPricePlansItem {

    public static final Parcelable.Creator<AutoValue_SvodPricePlansItem> CREATOR = new Parcelable.Creator<AutoValue_SvodPricePlansItem>() {
        // Java evaluates arguments left to right, and each ternary tests its flag before reading.
        // So the position of each argument here is the position of its bytes in the stream.
        @Override
        public AutoValue_SvodPricePlansItem createFromParcel(Parcel in) {
            // Strings carry a flag first (0: present); booleans are ints where 1 means true. The order
            // follows the constructor and must match writeToParcel.
            return new AutoValue_SvodPricePlansItem(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(SvodPricePlansItem.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readInt(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    (PricePlanExtraInfo) in.readParcelable(SvodPricePlansItem.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 1);
        }

        // Returns an array of the given length with every slot null, for the framework to fill.
        @Override
        public AutoValue_SvodPricePlansItem[] newArray(int size) {
            return new AutoValue_SvodPricePlansItem[size];
        }
    };

    /**
     * Booleans are parameters 4, 32, 33 and 34, and ints are 10, 12, 16, 18, 21 and 22. Those
     * positions must match the bare-int reads in createFromParcel.
     */
    AutoValue_SvodPricePlansItem(
            String svodPricePlanCode,
            String renewPrice,
            String productNameLocal,
            boolean preGenRenewPending,
            String updatedDate,
            String productNameEng,
            List<PaymentGroupsItem> paymentGroups,
            String productDescEng,
            String productTitleLocal,
            int freeDuration,
            String tvodDiscountRate,
            int renewDuration,
            String planEndDate,
            String monthFee,
            String channelId,
            int initialDuration,
            String productDescLocal,
            int months,
            String tvodDiscountAmount,
            String initialPrice,
            int giftTicket,
            int sequence,
            String createdDate,
            String productNameMKT,
            String productTitleEng,
            String planStartDate,
            String currencyCode,
            String ticketId,
            String territory,
            PricePlanExtraInfo extraInfo,
            String svodPricePlanId,
            boolean overlapped,
            boolean autorenewPromotion,
            boolean autorenewPromotionZero) {
        // Hands all 34 values on in parameter order.
        super(svodPricePlanCode, renewPrice, productNameLocal, preGenRenewPending, updatedDate, productNameEng, paymentGroups, productDescEng, productTitleLocal, freeDuration, tvodDiscountRate, renewDuration, planEndDate, monthFee, channelId, initialDuration, productDescLocal, months, tvodDiscountAmount, initialPrice, giftTicket, sequence, createdDate, productNameMKT, productTitleEng, planStartDate, currencyCode, ticketId, territory, extraInfo, svodPricePlanId, overlapped, autorenewPromotion, autorenewPromotionZero);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For svodPricePlanCode "S" the stream gets 0 and "S". For null it gets only 1, and the
        // reader then leaves the string unread.
        if (svodPricePlanCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(svodPricePlanCode());
        }
        if (renewPrice() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(renewPrice());
        }
        if (productNameLocal() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(productNameLocal());
        }
        // Booleans get no presence flag: the reader maps 1 to true and anything else to false.
        dest.writeInt(preGenRenewPending() ? 1 : 0);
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
        // The list needs no separate flag because writeList marks null itself. readArrayList reads
        // it back with SvodPricePlansItem's class loader.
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
        // freeDuration sits bare between productTitleLocal's string and tvodDiscountRate's flag,
        // so moving it on one side shifts every later read.
        dest.writeInt(freeDuration());
        if (tvodDiscountRate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(tvodDiscountRate());
        }
        dest.writeInt(renewDuration());
        if (planEndDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(planEndDate());
        }
        if (monthFee() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(monthFee());
        }
        if (channelId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(channelId());
        }
        dest.writeInt(initialDuration());
        if (productDescLocal() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(productDescLocal());
        }
        // months is a bare int, and since ints can't be null, 0 here is a real value.
        dest.writeInt(months());
        if (tvodDiscountAmount() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(tvodDiscountAmount());
        }
        // initialPrice is a String, so it can be null and needs the flag, unlike the int fields.
        if (initialPrice() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(initialPrice());
        }
        // giftTicket precedes sequence. Both are plain ints, so swapping them on one side only
        // would read cleanly but exchange their values.
        dest.writeInt(giftTicket());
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
        // currencyCode, ticketId and territory follow as three flagged strings before extraInfo.
        if (currencyCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(currencyCode());
        }
        if (ticketId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(ticketId());
        }
        if (territory() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(territory());
        }
        // extraInfo is nested with the caller's flags. readParcelable recreates it using
        // SvodPricePlansItem's class loader, and a null extraInfo is written and read back as
        // null.
        dest.writeParcelable(extraInfo(), flags);
        if (svodPricePlanId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(svodPricePlanId());
        }
        // These last three ints are read as the last three constructor arguments, with overlapped
        // first.
        dest.writeInt(overlapped() ? 1 : 0);
        dest.writeInt(autorenewPromotion() ? 1 : 0);
        dest.writeInt(autorenewPromotionZero() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // 0 states that no file descriptors are in the stream.
        return 0;
    }
}
