/*
 * Carries a title's starting audio and subtitle languages through a Parcel. Both strings go
 * through writeString, so null values survive the round trip.
 */
package com.zentevia.vcms.model3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audio and subtitle languages a title starts with. Written as audio then subtitle.
 */
public class MediaInfoDefaultLanguage implements Parcelable {
    public String audio;
    public String subtitle;

    public MediaInfoDefaultLanguage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.audio);
        dest.writeString(this.subtitle);
    }

    public MediaInfoDefaultLanguage(Parcel in) {
        // Reads in the same order writeToParcel wrote, audio first; swapping either side would
        // swap the two languages without raising any error.
        this.audio = in.readString();
        this.subtitle = in.readString();
    }

    public static final Parcelable.Creator<MediaInfoDefaultLanguage> CREATOR = new Parcelable.Creator<MediaInfoDefaultLanguage>() {
        @Override
        public MediaInfoDefaultLanguage createFromParcel(Parcel source) {
            return new MediaInfoDefaultLanguage(source);
        }

        @Override
        public MediaInfoDefaultLanguage[] newArray(int size) {
            return new MediaInfoDefaultLanguage[size];
        }
    };
}
