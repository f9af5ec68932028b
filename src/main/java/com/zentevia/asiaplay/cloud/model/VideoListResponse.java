/*
 * Holds one page of videos with its paging values, mapped by Gson from a response whose list sits
 * under "programs", and parcelled so the page can move between Android components.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VideoListResponse implements Parcelable {
    @SerializedName("programs")
    public List<Video> videos;

    @SerializedName("totalCount")
    public int totalCount;
    @SerializedName("offset")
    public int offset;
    @SerializedName("limit")
    public int limit;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three ints go first and the list last; the constructor reads in this same sequence,
        // which differs from the field declaration order.
        dest.writeInt(this.offset);
        dest.writeInt(this.limit);
        dest.writeInt(this.totalCount);
        dest.writeTypedList(this.videos);
    }


    public VideoListResponse(Parcel in) {
        this.offset = in.readInt();
        this.limit = in.readInt();
        this.totalCount = in.readInt();
        // Each element is rebuilt through Video.CREATOR, so this relies on Video's own parcel
        // layout staying consistent.
        this.videos = in.createTypedArrayList(Video.CREATOR);
    }

    public static final Creator<VideoListResponse> CREATOR = new Creator<VideoListResponse>() {
        @Override
        public VideoListResponse createFromParcel(Parcel in) {
            return new VideoListResponse(in);
        }

        @Override
        public VideoListResponse[] newArray(int size) {
            return new VideoListResponse[size];
        }
    };
}
