/*
 * Describes an award with its id, name, year and list of award items, where each item lists the
 * people it names. Both levels are read by Gson and parceled for Android, with reads and writes in
 * matching order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlAwards implements Parcelable {
    @SerializedName(value = "id") public String id;
    @SerializedName(value = "name") public String name;
    /**
     * year is a primitive int, so it is never null and defaults to 0 when unassigned. It is
     * parceled with plain writeInt and needs no presence byte, unlike a boxed count.
     */
    @SerializedName(value = "year") public int year;
    @SerializedName(value = "items") public List<AwardItem> items;

    public GqlAwards(Parcel in) {
        id = in.readString();
        name = in.readString();
        year = in.readInt();
        // createTypedArrayList with AwardItem.CREATOR reads back the list written by
        // writeTypedList, returning null if a null list was written.
        items = in.createTypedArrayList(AwardItem.CREATOR);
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

    public static final Creator<GqlAwards> CREATOR = new Creator<GqlAwards>() {
        @Override
        public GqlAwards createFromParcel(Parcel in) {
            return new GqlAwards(in);
        }

        @Override
        public GqlAwards[] newArray(int size) {
            return new GqlAwards[size];
        }
    };

    /**
     * One entry in an award. Its persons list is parceled through GqlPerson.CREATOR, so GqlPerson
     * must stay Parcelable for this class to parcel.
     */
    public static class AwardItem implements Parcelable {
        @SerializedName(value = "id") public String id;
        @SerializedName(value = "name") public String name;
        @SerializedName(value = "persons") public List<GqlPerson> persons;

        public AwardItem(Parcel in) {
            id = in.readString();
            name = in.readString();
            persons = in.createTypedArrayList(GqlPerson.CREATOR);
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

        public static final Creator<AwardItem> CREATOR = new Creator<AwardItem>() {
            @Override
            public AwardItem createFromParcel(Parcel in) {
                return new AwardItem(in);
            }

            @Override
            public AwardItem[] newArray(int size) {
                return new AwardItem[size];
            }
        };
    }
}
