/*
 * Passes a single enabled flag through an Android Parcel as one int: 1 for true, 0 for false.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_TryMeTicketMore extends $AutoValue_TryMeTicketMore {

    public AutoValue_TryMeTicketMore(boolean enabledParam) {
        super(enabledParam);
    }

    public static final Parcelable.Creator<AutoValue_TryMeTicketMore> CREATOR = new Parcelable.Creator<AutoValue_TryMeTicketMore>() {
        @Override
        public AutoValue_TryMeTicketMore createFromParcel(Parcel in) {
            // Only the int value 1 reads back as true, so a parcel holding 0, or any other number,
            // yields a disabled instance.
            return new AutoValue_TryMeTicketMore(in.readInt() == 1);
        }

        @Override
        public AutoValue_TryMeTicketMore[] newArray(int size) {
            return new AutoValue_TryMeTicketMore[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isEnabled() ? 1 : 0);
    }

}
