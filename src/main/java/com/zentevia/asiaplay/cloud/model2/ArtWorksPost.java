/*
 * Wraps the list of ArtWorks that Gson reads from the JSON key "post", and carries that list
 * across Android Parcels as a typed list rebuilt through ArtWorks.CREATOR.
 */
package com.zentevia.asiaplay.cloud.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model.ArtWorks;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ArtWorksPost implements Parcelable{

    @SerializedName("post")
    public List<ArtWorks> post;

    public static final Creator<ArtWorksPost> CREATOR = new Creator<ArtWorksPost>() {
        @Override
        public ArtWorksPost createFromParcel(Parcel in) {
            return new ArtWorksPost(in);
        }

        @Override
        public ArtWorksPost[] newArray(int size) {
            return new ArtWorksPost[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a length and then each element. A null list is written as length -1 and reads
        // back as null.
        dest.writeTypedList(post);

    }

    public ArtWorksPost(Parcel parcel){

        post = parcel.createTypedArrayList(ArtWorks.CREATOR);
    }
}
