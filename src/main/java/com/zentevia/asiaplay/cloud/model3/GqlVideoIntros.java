/*
 * Holds up to four skippable video segments, called intro, beginning, recap and credits, each a
 * start and end time pair. Gson builds them from JSON and they parcel in that fixed order, with
 * each segment nested through writeParcelable and rebuilt by the VideoIntro CREATOR.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GqlVideoIntros implements Parcelable {

    @SerializedName("intro")
    public VideoIntro intro;
    @SerializedName("beginning")
    public VideoIntro beginning;
    @SerializedName("recap")
    public VideoIntro recap;
    @SerializedName("credits")
    public VideoIntro credits;


    public GqlVideoIntros(Parcel in) {
        // All four reads use the VideoIntro loader and follow the write order one for one. Because
        // writeParcelable accepts null, a video with no recap writes null in that slot and reads
        // it back as null, while credits still lands in the right field.
        intro = in.readParcelable(VideoIntro.class.getClassLoader());
        beginning = in.readParcelable(VideoIntro.class.getClassLoader());
        recap = in.readParcelable(VideoIntro.class.getClassLoader());
        credits = in.readParcelable(VideoIntro.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(intro, flags);
        dest.writeParcelable(beginning, flags);
        dest.writeParcelable(recap, flags);
        dest.writeParcelable(credits, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GqlVideoIntros> CREATOR = new Creator<GqlVideoIntros>() {
        @Override
        public GqlVideoIntros createFromParcel(Parcel in) {
            return new GqlVideoIntros(in);
        }

        @Override
        public GqlVideoIntros[] newArray(int size) {
            return new GqlVideoIntros[size];
        }
    };

    /**
     * A single segment's bounds are held as strings with no parsing or check that start precedes
     * end.
     */
    public static class VideoIntro implements Parcelable {

        @SerializedName("endTime")
        public String endTime;
        @SerializedName("startTime")
        public String startTime;


        public VideoIntro(Parcel in) {
            // endTime is read before startTime because writeToParcel writes them in that order.
            // This reverses their declaration order, and a change to either side must keep the two
            // sides matching.
            endTime = in.readString();
            startTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(endTime);
            dest.writeString(startTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VideoIntro> CREATOR = new Creator<VideoIntro>() {
            @Override
            public VideoIntro createFromParcel(Parcel in) {
                return new VideoIntro(in);
            }

            @Override
            public VideoIntro[] newArray(int size) {
                return new VideoIntro[size];
            }
        };
    }
}
