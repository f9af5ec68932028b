/*
 * Holds a whole curation package, with its metadata, curations, tabs and genres, and carries it
 * through a Parcel in one fixed field order. The curations, tabs and genre block are themselves
 * Parcelable, so writing a package also writes every curation with its arguments and banners.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The home page curation package: its curations, tabs and genres.
 */
public class GenericCurationPackageModel implements Parcelable {
    public String name;
    public String type;
    /**
     * version is a primitive int, so it reads back as 0 when none was set.
     */
    public int version;
    public String country;
    public List<String> languageList;
    public String publishedDate;
    public String updatedDate;
    public String packageType;
    public List<GenericCurationModel> curationList;
    public List<GenericCurationTabModel> tabList;
    public GenericCurationGenresModel genre;

    public GenericCurationPackageModel() {
    }

    /**
     * Each read must line up with the write at the same position in writeToParcel. tabList is
     * rebuilt with GenericCurationTabModel.CREATOR. genre is a single nested Parcelable read with
     * its class loader, and it is null if null was written.
     */
    protected GenericCurationPackageModel(Parcel in) {
        name = in.readString();
        type = in.readString();
        version = in.readInt();
        country = in.readString();
        languageList = in.createStringArrayList();
        publishedDate = in.readString();
        updatedDate = in.readString();
        packageType = in.readString();
        curationList = in.createTypedArrayList(GenericCurationModel.CREATOR);
        tabList = in.createTypedArrayList(GenericCurationTabModel.CREATOR);
        genre = in.readParcelable(GenericCurationGenresModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(version);
        dest.writeString(country);
        dest.writeStringList(languageList);
        dest.writeString(publishedDate);
        dest.writeString(updatedDate);
        dest.writeString(packageType);
        dest.writeTypedList(curationList);
        dest.writeTypedList(tabList);
        dest.writeParcelable(genre, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GenericCurationPackageModel> CREATOR = new Creator<GenericCurationPackageModel>() {
        @Override
        public GenericCurationPackageModel createFromParcel(Parcel in) {
            return new GenericCurationPackageModel(in);
        }

        @Override
        public GenericCurationPackageModel[] newArray(int size) {
            return new GenericCurationPackageModel[size];
        }
    };
}
