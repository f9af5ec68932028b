/*
 * Describes one material item: a video URL, its artwork wrapped in ArtWorksPost, a setting type, a
 * program id and a title, all bound by Gson. writeToParcel and the Parcel constructor exchange
 * these five values in one fixed order, with the artwork nested as its own Parcelable.
 */
package com.zentevia.asiaplay.cloud.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Material implements Parcelable {

    @SerializedName("videoURL")
    public String videoURL;

    @SerializedName("artWorks")
    public ArtWorksPost artWorksPost;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {


        dest.writeString(videoURL);
        // writeParcelable records the class name before calling ArtWorksPost.writeToParcel, so
        // readParcelable can find its CREATOR. A null artWorksPost is written as a null marker and
        // reads back as null.
        dest.writeParcelable(artWorksPost,flags);

        dest.writeString(settingType);
        dest.writeString(programId);
        dest.writeString(title);
    }

    @SerializedName("settingType")
    public String settingType;

    @SerializedName("programId")
    public String programId;

    @SerializedName("title")
    public String title;

    public Material(Parcel parcel){
        videoURL = parcel.readString();
        artWorksPost = parcel.readParcelable(ArtWorksPost.class.getClassLoader());

        settingType = parcel.readString();
        programId = parcel.readString();
        title = parcel.readString();
    }

    public static final Creator<Material> CREATOR = new Creator<Material>() {
        @Override
        public Material createFromParcel(Parcel in) {
            return new Material(in);
        }

        @Override
        public Material[] newArray(int size) {
            return new Material[size];
        }
    };
}
