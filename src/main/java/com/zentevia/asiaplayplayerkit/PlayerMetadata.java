/*
 * Defines an extras key and a Parcelable holder that identifies the media a player loads by video
 * id and VideoType.
 */
package com.zentevia.asiaplayplayerkit;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.vcms.base.VideoType;

public class PlayerMetadata {
    public static final String KEY_MEDIA_METADATA = "KEY_MEDIA_METADATA";

    public static class MediaResourceMetadata implements Parcelable {

        public String videoId;
        /**
         * Defaults to VOD. Only videoId is written to the parcel, so an instance restored through
         * CREATOR holds VOD here whatever the sender had set.
         */
        public VideoType videoType = VideoType.VOD;

        public MediaResourceMetadata() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel constructor must read fields in exactly the order they are written here.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.videoId);
        }

        public MediaResourceMetadata(Parcel in) {
            this.videoId = in.readString();
        }

        public static final Creator<MediaResourceMetadata> CREATOR = new Creator<MediaResourceMetadata>() {
            @Override
            public MediaResourceMetadata createFromParcel(Parcel source) {
                return new MediaResourceMetadata(source);
            }

            @Override
            public MediaResourceMetadata[] newArray(int size) {
                return new MediaResourceMetadata[size];
            }
        };
    }
}
