/*
 * Carries 24 nullable string values through an Android Parcel. writeToParcel writes each one as an
 * int presence flag followed, when present, by the string. CREATOR.createFromParcel reads the
 * flags and strings back in the same order and passes all 24 to the constructor, which forwards
 * them to $AutoValue_PricePlanExtraInfo.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PricePlanExtraInfo extends $AutoValue_PricePlanExtraInfo {

    public static final Parcelable.Creator<AutoValue_PricePlanExtraInfo> CREATOR = new Parcelable.Creator<AutoValue_PricePlanExtraInfo>() {
        // Each ternary reads its flag before any string, and Java evaluates the 24 arguments left
        // to right. So this list order is the read order, and moving one argument hands it the
        // bytes of its neighbour.
        @Override
        public AutoValue_PricePlanExtraInfo createFromParcel(Parcel in) {
            // Strings carry a flag first (0: present); booleans are ints where 1 means true. The order
            // follows the constructor and must match writeToParcel.
            return new AutoValue_PricePlanExtraInfo(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        // Returns an array of the given length filled with nulls, for the framework to fill.
        @Override
        public AutoValue_PricePlanExtraInfo[] newArray(int size) {
            return new AutoValue_PricePlanExtraInfo[size];
        }
    };

    /**
     * The parameter order, not the names, defines the wire layout. With 24 parameters of one type,
     * two swapped arguments still compile and quietly exchange contents.
     */
    AutoValue_PricePlanExtraInfo(
            String moreHintLocal,
            String saveMoreHintLocal,
            String saveHintEng,
            String moreHintEng,
            String saveHintLocal,
            String saveMoreHintEng,
            String hintEng,
            String hintLocal,
            String planHintLocal,
            String planHintEng,
            String planTitleEng,
            String planTitleLocal,
            String morePlanHintLocal,
            String morePlanHintEng,
            String validPeriodLocal,
            String validPeriodEng,
            String vatLocal,
            String vatEng,
            String planTypeLocal,
            String planTypeEng,
            String planTicketLocal,
            String planTicketEng,
            String planDescLocal,
            String planDescEng) {
        // The values go to the superclass in the same order as received.
        super(moreHintLocal, saveMoreHintLocal, saveHintEng, moreHintEng, saveHintLocal, saveMoreHintEng, hintEng, hintLocal, planHintLocal, planHintEng, planTitleEng, planTitleLocal, morePlanHintLocal, morePlanHintEng, validPeriodLocal, validPeriodEng, vatLocal, vatEng, planTypeLocal, planTypeEng, planTicketLocal, planTicketEng, planDescLocal, planDescEng);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Worked size: when every value is null, the stream is 24 ints of 1. A present
        // moreHintLocal "a" adds the flag 0 followed by the string "a", in place of a single 1.
        if (moreHintLocal() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(moreHintLocal());
        }
        if (saveMoreHintLocal() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(saveMoreHintLocal());
        }
        // saveHintEng comes third although saveHintLocal comes fifth. The order is fixed by the
        // constructor, not by any pairing of names.
        if (saveHintEng() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(saveHintEng());
        }
        if (moreHintEng() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(moreHintEng());
        }
        if (saveHintLocal() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(saveHintLocal());
        }
        if (saveMoreHintEng() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(saveMoreHintEng());
        }
        // Since every value here is a String, a mismatch between writer and reader order raises no
        // error while reading; the texts simply come back under the wrong accessors.
        if (hintEng() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(hintEng());
        }
        if (hintLocal() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(hintLocal());
        }
        if (planHintLocal() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(planHintLocal());
        }
        if (planHintEng() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(planHintEng());
        }
        if (planTitleEng() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(planTitleEng());
        }
        if (planTitleLocal() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(planTitleLocal());
        }
        if (morePlanHintLocal() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(morePlanHintLocal());
        }
        if (morePlanHintEng() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(morePlanHintEng());
        }
        // validPeriodLocal and validPeriodEng are the fifteenth and sixteenth values, read by the
        // fifteenth and sixteenth ternaries in createFromParcel.
        if (validPeriodLocal() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(validPeriodLocal());
        }
        if (validPeriodEng() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(validPeriodEng());
        }
        if (vatLocal() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(vatLocal());
        }
        // An empty string counts as present: it writes flag 0 plus the empty string, so it comes
        // back empty rather than null.
        if (vatEng() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(vatEng());
        }
        if (planTypeLocal() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(planTypeLocal());
        }
        if (planTypeEng() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(planTypeEng());
        }
        // planTicketLocal and planTicketEng are the twenty-first and twenty-second values, in that
        // order on both sides.
        if (planTicketLocal() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(planTicketLocal());
        }
        if (planTicketEng() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(planTicketEng());
        }
        if (planDescLocal() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(planDescLocal());
        }
        // planDescEng is the last value written. Any value appended after it needs a matching
        // ternary at the end of createFromParcel and a matching constructor parameter.
        if (planDescEng() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(planDescEng());
        }
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }
}
