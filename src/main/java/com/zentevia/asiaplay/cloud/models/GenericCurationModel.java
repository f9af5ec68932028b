/*
 * Represents one curation with its content type, style, titles, see-all flag, arguments and
 * banners, and carries it across a Parcel. writeToParcel and the Parcel constructor walk the
 * fields in the same order. The two enum fields go through ParcelUtils.writeEnum and
 * ParcelUtils.readEnum, and the boolean travels as one byte. The two lists travel as typed lists
 * rebuilt by their CREATORs. The nested GenericCurationArgumentModel is the name/value pair type
 * that GenericCurationAdModel and GenericCurationGenresModel also use.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.GqlCurationContentType;
import com.zentevia.asiaplay.cloud.model3.type.GqlCurationStyleType;
import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

import java.util.List;

/**
 * One curation (a row of the home page): its layout, content and arguments. The id is made from
 * the tab, key name and position, so it stays apart when a key name repeats.
 */
public class GenericCurationModel implements Parcelable {
    public String id;
    public String type;
    public String keyName;
    public GqlCurationContentType contentType;
    public GqlCurationStyleType style;
    public String title;
    public String subtitle;
    public boolean showSeeAll;
    public List<GenericCurationArgumentModel> argumentList;
    public List<GenericCurationAdModel> adList;

    public GenericCurationModel() {
    }

    /**
     * Builds a curation with only its id set; every other field stays null or false until filled
     * in.
     */
    public GenericCurationModel(String id) {
        this.id = id;
    }

    protected GenericCurationModel(Parcel in) {
        id = in.readString();
        type = in.readString();
        keyName = in.readString();
        // The enum reads must stay paired with the ParcelUtils.writeEnum calls in writeToParcel
        // and keep the same order, contentType before style.
        contentType = ParcelUtils.readEnum(GqlCurationContentType.class, in);
        style = ParcelUtils.readEnum(GqlCurationStyleType.class, in);
        title = in.readString();
        subtitle = in.readString();
        showSeeAll = in.readByte() != 0;
        argumentList = in.createTypedArrayList(GenericCurationArgumentModel.CREATOR);
        // adList holds GenericCurationAdModel values, whose own argument lists use
        // GenericCurationArgumentModel, so one curation parcel can contain that pair type at two
        // levels.
        adList = in.createTypedArrayList(GenericCurationAdModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(keyName);
        ParcelUtils.writeEnum(contentType, dest);
        ParcelUtils.writeEnum(style, dest);
        dest.writeString(title);
        dest.writeString(subtitle);
        // The flag is stored as a single byte, 1 for true and 0 for false. The Parcel constructor
        // treats any nonzero byte as true.
        dest.writeByte((byte) (showSeeAll ? 1 : 0));
        dest.writeTypedList(argumentList);
        dest.writeTypedList(adList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GenericCurationModel> CREATOR = new Creator<GenericCurationModel>() {
        @Override
        public GenericCurationModel createFromParcel(Parcel in) {
            return new GenericCurationModel(in);
        }

        @Override
        public GenericCurationModel[] newArray(int size) {
            return new GenericCurationModel[size];
        }
    };

    /**
     * One name/value argument of a curation or banner.
     */
    public static class GenericCurationArgumentModel implements Parcelable {
        public String name;
        public String value;

        public GenericCurationArgumentModel() {
        }

        /**
         * Reads name then value, matching writeToParcel; either may be null.
         */
        protected GenericCurationArgumentModel(Parcel in) {
            name = in.readString();
            value = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GenericCurationArgumentModel> CREATOR = new Creator<GenericCurationArgumentModel>() {
            @Override
            public GenericCurationArgumentModel createFromParcel(Parcel in) {
                return new GenericCurationArgumentModel(in);
            }

            @Override
            public GenericCurationArgumentModel[] newArray(int size) {
                return new GenericCurationArgumentModel[size];
            }
        };
    }
}
