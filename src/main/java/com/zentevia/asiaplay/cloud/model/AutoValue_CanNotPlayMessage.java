/*
 * Moves a title and a message, both nullable strings, through an Android Parcel. writeToParcel
 * stores each one behind an int presence flag. CREATOR.createFromParcel reads the flags back in
 * the same order and hands both values to the constructor, which passes them on to
 * $AutoValue_CanNotPlayMessage.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_CanNotPlayMessage extends $AutoValue_CanNotPlayMessage {

    public static final Parcelable.Creator<AutoValue_CanNotPlayMessage> CREATOR = new Parcelable.Creator<AutoValue_CanNotPlayMessage>() {
        @Override
        public AutoValue_CanNotPlayMessage createFromParcel(Parcel in) {
            // Strings carry a flag first (0: present); booleans are ints where 1 means true. The order
            // follows the constructor and must match writeToParcel.
            return new AutoValue_CanNotPlayMessage(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_CanNotPlayMessage[] newArray(int size) {
            return new AutoValue_CanNotPlayMessage[size];
        }
    };

    AutoValue_CanNotPlayMessage(
            String title,
            String message) {
        super(title, message);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null title writes only the flag 1, so the reader returns null without reading a
        // string. A null title and the message "x" give the stream 1, 0, "x".
        if (title() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(title());
        }
        if (message() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(message());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
