/*
 * Holds one curation tab's data and copies it through an Android Parcel, including a CTA, a genre,
 * curation and banner lists, and poster images. The outer class and the two nested classes each
 * pair writeToParcel with a Parcel constructor that reads the same fields in the same order. Each
 * exposes a CREATOR that the framework, or a parent's readParcelable or createTypedArrayList, uses
 * to rebuild it. Child objects are written whole inside the parent's parcel. So changing any
 * class's field order means changing its writer and its reader together.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Its fields are public and mutable, with no checks, so any of the object or list fields may be
 * null when written.
 */
public class GenericCurationTabModel implements Parcelable
{
    public String                      name;
    public String                      type;
    public int                         version;
    public String                      title;
    public String                      description;
    public GenericCurationCtaModel     cta;
    public boolean                     split;
    public GenericCurationGenresModel  genre;
    public List<GenericCurationModel>  curationList;
    public GenericPosterModel          titleImage;
    public List<GenericPostersModel>   bannerList;
    public GenericCurationTabTitlePostersModel titleImages;

    public GenericCurationTabModel() {}

    /**
     * Writes twelve values in declaration order, and the Parcel constructor must read them back in
     * exactly this order. Adding a field means adding it at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(version);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeParcelable(cta, flags);
        // Parcel has no boolean writer here, so true is written as 1 and false as 0. The reader
        // maps any nonzero byte back to true.
        dest.writeByte(split ? (byte) 1 : 0);
        dest.writeParcelable(genre, flags);
        // A null list is written as a length marker of -1, and createTypedArrayList then returns
        // null, so null and empty lists stay distinct after the round trip.
        dest.writeTypedList(curationList);
        dest.writeParcelable(titleImage, flags);
        dest.writeTypedList(bannerList);
        dest.writeParcelable(titleImages, flags);
    }

    /**
     * Rebuilds the tab by reading values in the same sequence writeToParcel wrote them. A mismatch
     * in order or type shifts every later read.
     */
    public GenericCurationTabModel(Parcel in)
    {
        this.name = in.readString();
        this.type = in.readString();
        this.version = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        // readParcelable is given the declared type's class loader so the nested class named in
        // the stream can be resolved. Null written on the other side comes back as null.
        this.cta = in.readParcelable(GenericCurationCtaModel.class.getClassLoader());
        this.split = in.readByte() != 0;
        this.genre = in.readParcelable(GenericCurationGenresModel.class.getClassLoader());
        // The element CREATOR must match the type whose list was written at this slot, or the
        // elements are decoded with the wrong layout.
        this.curationList = in.createTypedArrayList(GenericCurationModel.CREATOR);
        this.titleImage = in.readParcelable(GenericPosterModel.class.getClassLoader());
        this.bannerList = in.createTypedArrayList(GenericPostersModel.CREATOR);
        this.titleImages = in.readParcelable(GenericCurationTabTitlePostersModel.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no field carries a file descriptor.
        return 0;
    }

    /**
     * Used by the framework and by parents' createTypedArrayList or readParcelable calls to
     * rebuild instances. newArray only allocates an empty array.
     */
    public static final Creator<GenericCurationTabModel> CREATOR = new Creator<GenericCurationTabModel>()
    {
        @Override
        public GenericCurationTabModel createFromParcel(Parcel in)
        {
            return new GenericCurationTabModel(in);
        }

        @Override
        public GenericCurationTabModel[] newArray(int size)
        {
            return new GenericCurationTabModel[size];
        }
    };

    /**
     * Call-to-action data made of four strings, written and read in declaration order.
     */
    public static class GenericCurationCtaModel implements Parcelable
    {
        public String type;
        public String actionTitle;
        public String action;
        public String actionUrl;

        public GenericCurationCtaModel() {}

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(this.type);
            dest.writeString(this.actionTitle);
            dest.writeString(this.action);
            dest.writeString(this.actionUrl);
        }

        public GenericCurationCtaModel(Parcel in)
        {
            this.type = in.readString();
            this.actionTitle = in.readString();
            this.action = in.readString();
            this.actionUrl = in.readString();
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        public static final Creator<GenericCurationCtaModel> CREATOR = new Creator<GenericCurationCtaModel>()
        {
            @Override
            public GenericCurationCtaModel createFromParcel(Parcel in)
            {
                return new GenericCurationCtaModel(in);
            }

            @Override
            public GenericCurationCtaModel[] newArray(int size)
            {
                return new GenericCurationCtaModel[size];
            }
        };
    }

    /**
     * Groups four poster images, one for each focus state on mobile and on TV. Each image is
     * written as a nested Parcelable and may be null.
     */
    public static class GenericCurationTabTitlePostersModel implements Parcelable
    {

        public GenericPosterModel mobileFocused;
        public GenericPosterModel mobileUnfocused;
        public GenericPosterModel tvFocused;
        public GenericPosterModel tvUnfocused;


        public GenericCurationTabTitlePostersModel(){}

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // The order here, mobileFocused, mobileUnfocused, tvFocused then tvUnfocused, is the
            // order the Parcel constructor reads.
            dest.writeParcelable(this.mobileFocused, flags);
            dest.writeParcelable(this.mobileUnfocused, flags);
            dest.writeParcelable(this.tvFocused, flags);
            dest.writeParcelable(this.tvUnfocused, flags);
        }

        public GenericCurationTabTitlePostersModel(Parcel in)
        {
            this.mobileFocused = in.readParcelable(GenericPosterModel.class.getClassLoader());
            this.mobileUnfocused = in.readParcelable(GenericPosterModel.class.getClassLoader());
            this.tvFocused = in.readParcelable(GenericPosterModel.class.getClassLoader());
            this.tvUnfocused = in.readParcelable(GenericPosterModel.class.getClassLoader());
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        public static final Creator<GenericCurationTabTitlePostersModel> CREATOR = new Creator<GenericCurationTabTitlePostersModel>()
        {
            @Override
            public GenericCurationTabTitlePostersModel createFromParcel(Parcel in)
            {
                return new GenericCurationTabTitlePostersModel(in);
            }

            @Override
            public GenericCurationTabTitlePostersModel[] newArray(int size)
            {
                return new GenericCurationTabTitlePostersModel[size];
            }
        };
    }
}
