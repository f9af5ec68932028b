/*
 * Parcelable pair of a subtitle file path and a language code, stored as two plain strings.
 */
package com.zentevia.vcms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaSubtitle implements Parcelable {

    public String path;// 字幕路徑
    public String language;// 字幕語言代碼

    public MediaSubtitle() {
    }

    @Override
    public String toString() {
        return "MediaSubtitle{" +
                "path='" + path + '\'' +
                ", language='" + language + '\'' +
                '}';
    }

    /*
     * ---Parcelable---
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Path is written before language and read back in that same order. Null values survive
        // the round trip because writeString accepts null.
        dest.writeString(path);
        dest.writeString(language);
    }

    public MediaSubtitle(Parcel in) {
        path = in.readString();
        language = in.readString();
    }

    public static final Creator<MediaSubtitle> CREATOR = new Creator<MediaSubtitle>() {
        @Override
        public MediaSubtitle createFromParcel(Parcel in) {
            return new MediaSubtitle(in);
        }

        @Override
        public MediaSubtitle[] newArray(int size) {
            return new MediaSubtitle[size];
        }
    };
}
