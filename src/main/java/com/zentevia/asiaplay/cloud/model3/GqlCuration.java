/*
 * Describes one curated section decoded by Gson: type, key name, content type and style enums,
 * titles, a see-all flag, name-value arguments and a list of ads. The Parcelable methods write and
 * read the nine fields in a single order. The enums are handed to ParcelUtils, and the lists are
 * written as typed lists.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.GqlCurationContentType;
import com.zentevia.asiaplay.cloud.model3.type.GqlCurationStyleType;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

public class GqlCuration implements Parcelable {
    @SerializedName("type")
    public String type;

    @SerializedName("keyName")
    public String keyName;

    @SerializedName("contentType")
    public GqlCurationContentType contentType;

    @SerializedName("style")
    public GqlCurationStyleType style;

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    /**
     * This is a primitive with no initializer, so it stays false when the JSON has no such key.
     */
    @SerializedName("showSeeAll")
    public boolean showSeeAll;

    @SerializedName("arguments")
    public List<GqlNameValuePair> arguments;

    @SerializedName("ads")
    public List<GqlCurationAd> ads;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.keyName);
        // Enums go through ParcelUtils, so the reads below must use the same enum classes in the
        // same positions.
        ParcelUtils.writeEnum(this.contentType, dest);
        ParcelUtils.writeEnum(this.style, dest);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        // The boolean is stored as one byte, 1 for true and 0 for false, and the constructor
        // treats any nonzero byte as true.
        dest.writeByte((byte) (this.showSeeAll ? 1 : 0));
        // A null argument list or ad list is marked and comes back as null, not as an empty list.
        dest.writeTypedList(this.arguments);
        dest.writeTypedList(this.ads);
    }

    public GqlCuration(Parcel in) {
        this.type = in.readString();
        this.keyName = in.readString();
        // Reads must follow writeToParcel exactly: contentType before style, then the strings, the
        // byte and the two lists.
        this.contentType = ParcelUtils.readEnum(GqlCurationContentType.class, in);
        this.style = ParcelUtils.readEnum(GqlCurationStyleType.class, in);
        this.title = in.readString();
        this.subtitle = in.readString();
        this.showSeeAll = in.readByte() != 0;
        this.arguments = in.createTypedArrayList(GqlNameValuePair.CREATOR);
        this.ads = in.createTypedArrayList(GqlCurationAd.CREATOR);
    }

    public static final Parcelable.Creator<GqlCuration> CREATOR = new Parcelable.Creator<GqlCuration>() {
        @Override
        public GqlCuration createFromParcel(Parcel source) {
            return new GqlCuration(source);
        }

        @Override
        public GqlCuration[] newArray(int size) {
            return new GqlCuration[size];
        }
    };
}
