/*
 * Models an award with its year and its award items, each listing the persons it went to, and
 * makes both levels Parcelable. writeToParcel writes id, name, the year as an int and then the
 * item list. Each GenericAwardItem in turn writes its id, name and persons as GenericPersonModel
 * values, so one parcel carries the whole tree. The Parcel constructors read everything back in
 * the matching order through each class's CREATOR.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An award of a program (one year) with the items it won or was nominated for.
 */
public class GenericAwardsModel implements Parcelable {
    public String id;
    public String name;
    /**
     * year is a primitive int, so an award with no year parcels and returns as 0 rather than null.
     */
    public int year;
    public List<GenericAwardItem> items;

    public GenericAwardsModel() {
    }

    /**
     * Read order must mirror writeToParcel. items is rebuilt with GenericAwardItem.CREATOR and
     * stays null if null was written.
     */
    protected GenericAwardsModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        year = in.readInt();
        items = in.createTypedArrayList(GenericAwardItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(year);
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GenericAwardsModel> CREATOR = new Creator<GenericAwardsModel>() {
        @Override
        public GenericAwardsModel createFromParcel(Parcel in) {
            return new GenericAwardsModel(in);
        }

        @Override
        public GenericAwardsModel[] newArray(int size) {
            return new GenericAwardsModel[size];
        }
    };

    /**
     * One award item and the persons it went to.
     */
    public static class GenericAwardItem implements Parcelable {
        public String id;
        public String name;
        public List<GenericPersonModel> persons;

        public GenericAwardItem() {
        }

        /**
         * persons is rebuilt through GenericPersonModel.CREATOR, so any change to that class's
         * parcel layout affects every award item parcel too.
         */
        protected GenericAwardItem(Parcel in) {
            id = in.readString();
            name = in.readString();
            persons = in.createTypedArrayList(GenericPersonModel.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeTypedList(persons);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GenericAwardItem> CREATOR = new Creator<GenericAwardItem>() {
            @Override
            public GenericAwardItem createFromParcel(Parcel in) {
                return new GenericAwardItem(in);
            }

            @Override
            public GenericAwardItem[] newArray(int size) {
                return new GenericAwardItem[size];
            }
        };
    }
}
