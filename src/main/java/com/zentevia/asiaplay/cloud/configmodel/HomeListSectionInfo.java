/*
 * Describes one home-list section: a localized title and subtitle, a type string, a key taken from
 * the JSON name keyname, and a path. Gson fills it from JSON, and it can be parcelled with the
 * title and subtitle nested as parcelables ahead of the three strings.
 */
package com.zentevia.asiaplay.cloud.configmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HomeListSectionInfo implements Parcelable {

    public static final Parcelable.Creator<HomeListSectionInfo> CREATOR = new Parcelable.Creator<HomeListSectionInfo>() {
        @Override
        public HomeListSectionInfo createFromParcel(Parcel in) {
            return new HomeListSectionInfo(in);
        }

        @Override
        public HomeListSectionInfo[] newArray(int size) {
            return new HomeListSectionInfo[size];
        }
    };
    @SerializedName("title")
    public HomeListConfigItemTitle title;
    @SerializedName("subtitle")
    public HomeListConfigItemSubtitle subtitle;
    @SerializedName("type")
    public String type;
    @SerializedName("keyname")
    public String key;
    @SerializedName("path")
    public String path;

    public HomeListSectionInfo(Parcel parcel) {
        // Each nested read uses its own class's loader, so the class name stored by
        // writeParcelable can be resolved. A null title or subtitle written earlier reads back as
        // null.
        title = parcel.readParcelable(HomeListConfigItemTitle.class.getClassLoader());
        subtitle = parcel.readParcelable(HomeListConfigItemSubtitle.class.getClassLoader());
        type = parcel.readString();
        key = parcel.readString();
        path = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags are passed on to the nested objects. The write order here must match the
        // constructor's read order.
        dest.writeParcelable(title, flags);
        dest.writeParcelable(subtitle, flags);
        dest.writeString(type);
        dest.writeString(key);
        dest.writeString(path);
    }
}
