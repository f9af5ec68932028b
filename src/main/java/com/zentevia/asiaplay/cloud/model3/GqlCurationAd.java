/*
 * Describes one ad in a curated section, decoded by Gson: content type and data type strings, a
 * title, a poster, a link and name-value arguments. The Parcelable methods write and read the six
 * fields in the same order.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlCurationAd implements Parcelable {
    @SerializedName("contentType")
    public String contentType;

    @SerializedName("title")
    public String title;

    @SerializedName("poster")
    public GqlPosters.Poster poster;

    @SerializedName("dataType")
    public String dataType;

    @SerializedName("link")
    public String link;

    @SerializedName("arguments")
    public List<GqlNameValuePair> arguments;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contentType);
        dest.writeString(this.title);
        // The poster goes through writeParcelable, which stores its class too, so a null poster is
        // read back as null.
        dest.writeParcelable(this.poster, flags);
        dest.writeString(this.dataType);
        dest.writeString(this.link);
        dest.writeTypedList(this.arguments);
    }

    public GqlCurationAd(Parcel in) {
        this.contentType = in.readString();
        this.title = in.readString();
        // Poster is nested in GqlPosters, so its own class loader is used to resolve the stored
        // class.
        this.poster = in.readParcelable(GqlPosters.Poster.class.getClassLoader());
        this.dataType = in.readString();
        this.link = in.readString();
        this.arguments = in.createTypedArrayList(GqlNameValuePair.CREATOR);
    }

    public static final Parcelable.Creator<GqlCurationAd> CREATOR = new Parcelable.Creator<GqlCurationAd>() {
        @Override
        public GqlCurationAd createFromParcel(Parcel source) {
            return new GqlCurationAd(source);
        }

        @Override
        public GqlCurationAd[] newArray(int size) {
            return new GqlCurationAd[size];
        }
    };
}
