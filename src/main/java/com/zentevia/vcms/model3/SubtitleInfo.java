/*
 * One subtitle track, a language and a source string, that can be parceled. CPMediaInfo writes a
 * list of them with writeTypedList and rebuilds the list through CREATOR. writeToParcel and the
 * Parcel constructor must both keep language before src; because both values are strings, swapping
 * them would raise no error and would only exchange the values.
 */
package com.zentevia.vcms.model3;

import android.os.Parcel;
import android.os.Parcelable;

public class SubtitleInfo implements Parcelable {
    public String language;
    public String src;

    /**
     * Both strings stay null until they are assigned.
     */
    public SubtitleInfo() {
    }

    @Override
    public String toString() {
        return "SubtitleInfo{" +
                "language='" + language + '\'' +
                ", src='" + src + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.language);
        dest.writeString(this.src);
    }

    public SubtitleInfo(Parcel in) {
        this.language = in.readString();
        this.src = in.readString();
    }

    public static final Parcelable.Creator<SubtitleInfo> CREATOR = new Parcelable.Creator<SubtitleInfo>() {
        @Override
        public SubtitleInfo createFromParcel(Parcel source) {
            return new SubtitleInfo(source);
        }

        @Override
        public SubtitleInfo[] newArray(int size) {
            return new SubtitleInfo[size];
        }
    };
}
