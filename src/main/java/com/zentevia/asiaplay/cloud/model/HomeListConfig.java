/*
 * Home-screen list configuration filled by Gson: country, languages, version and dates, a package
 * type and key, and a list of tabs. Each HomeListTabInfo holds section lists plus title,
 * description and cta objects. Both classes parcel themselves field by field, and each Parcel
 * constructor must read in the order its writeToParcel writes; nullable boxed values use a leading
 * marker byte.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.configmodel.Cta;
import com.zentevia.asiaplay.cloud.configmodel.HomeListConfigItemSubtitle;
import com.zentevia.asiaplay.cloud.configmodel.HomeListConfigItemTitle;
import com.zentevia.asiaplay.cloud.configmodel.HomeListSectionInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HomeListConfig implements Parcelable {
    @SerializedName("country")
    public String country;
    @SerializedName("languages")
    public List<String> languages;
    @SerializedName("version")
    public Integer version;
    @SerializedName("updatedAt")
    public String updatedAt;
    @SerializedName("publishAt")
    public String publishAt;
    /**
     * The JSON key is package, a Java keyword that cannot name a field, hence packageType.
     */
    @SerializedName("package")
    public String packageType;
    @SerializedName("tabs")
    public List<HomeListTabInfo> tabs;

    @SerializedName("packageKey")
    public String packageKey;

    public HomeListConfig(Parcel in) {
        country = in.readString();
        languages = in.createStringArrayList();
        // A marker byte precedes version: 0 means null with no int following, 1 means an int
        // follows. Reading the int unconditionally would desynchronize every later field.
        if (in.readByte() == 0) {
            version = null;
        } else {
            version = in.readInt();
        }
        updatedAt = in.readString();
        publishAt = in.readString();
        packageType = in.readString();
        // Each tab is rebuilt through HomeListTabInfo.CREATOR; the list comes back null if it was
        // written null.
        tabs = in.createTypedArrayList(HomeListTabInfo.CREATOR);
        packageKey = in.readString();
    }

    public static final Creator<HomeListConfig> CREATOR = new Creator<HomeListConfig>() {
        @Override
        public HomeListConfig createFromParcel(Parcel in) {
            return new HomeListConfig(in);
        }

        @Override
        public HomeListConfig[] newArray(int size) {
            return new HomeListConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeStringList(languages);
        if (version == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(version);
        }
        dest.writeString(updatedAt);
        dest.writeString(publishAt);
        dest.writeString(packageType);
        dest.writeTypedList(tabs);
        dest.writeString(packageKey);
    }

    public static class HomeListTabInfo implements Parcelable {
        @SerializedName("tabType")
        public String tabType;
        @SerializedName("split")
        public Boolean split;
        /**
         * The JSON key is tablists, all lower case, mapped to tabLists; lists is a separate key.
         */
        @SerializedName("tablists")
        public List<HomeListSectionInfo> tabLists;
        @SerializedName("lists")
        public List<HomeListSectionInfo> lists;
        @SerializedName("title")
        public HomeListConfigItemTitle title;
        @SerializedName("description")
        public HomeListConfigItemSubtitle description;
        @SerializedName("cta")
        public Cta cta;

        /**
         * Reads in the order writeToParcel writes: tabType, split marker, both section lists,
         * title, description.
         */
        public HomeListTabInfo(Parcel in) {
            tabType = in.readString();
            byte tmpSplit = in.readByte();
            // Split marker decoding: 0 gives null, 1 gives true, and any other byte, written as 2,
            // gives false.
            split = tmpSplit == 0 ? null : tmpSplit == 1;
            tabLists = in.createTypedArrayList(HomeListSectionInfo.CREATOR);
            lists = in.createTypedArrayList(HomeListSectionInfo.CREATOR);
            // readParcelable needs each type's class loader to find its CREATOR; null written by
            // writeParcelable reads back as null.
            title = in.readParcelable(HomeListConfigItemTitle.class.getClassLoader());
            description = in.readParcelable(HomeListConfigItemSubtitle.class.getClassLoader());
        }

        public static final Creator<HomeListTabInfo> CREATOR = new Creator<HomeListTabInfo>() {
            @Override
            public HomeListTabInfo createFromParcel(Parcel in) {
                return new HomeListTabInfo(in);
            }

            @Override
            public HomeListTabInfo[] newArray(int size) {
                return new HomeListTabInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tabType);
            // Tri-state encoding of the Boolean: null writes 0, true 1, false 2, so null is kept
            // distinct from false.
            dest.writeByte((byte) (split == null ? 0 : split ? 1 : 2));
            dest.writeTypedList(tabLists);
            dest.writeTypedList(lists);
            dest.writeParcelable(title, flags);
            dest.writeParcelable(description, flags);
        }
    }
}
