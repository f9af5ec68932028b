/*
 * Media details for one video, which can be passed through Android's Parcel as a Parcelable.
 * writeToParcel and the Parcel constructor must visit the fields in the same order and with
 * matching types, because a Parcel stores no field names. Adding a field means inserting it at the
 * same position in both methods. The map helpers write a count followed by key-value pairs, and
 * CREATOR lets the framework rebuild instances.
 */
package com.zentevia.vcms.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.vcms.base.License;
import com.zentevia.vcms.base.VideoType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class CPMediaInfo implements Parcelable {

    public String videoId;
    /**
     * The video type.
     */
    public VideoType videoType = VideoType.VOD;
    public int duration;
    public String videoUrl;
    public OfflineInfo offline;
    @Deprecated
    public Map<String, String> signedCdnToken;
    public String ratingCardUrl;
    /**
     * The list of subtitles.
     */
    public List<SubtitleInfo> subtitleInfo;
    public License license;
    public int maxBitrate;
    public int maxResolution;
    @SerializedName("reportId")
    public String reportId;
    public MediaInfoDefaultLanguage mediaInfoDefaultLanguage;
    public int terminate;
    public CoverCardInfo cards;
    public String videoQuality;
    public String adTagUrl;
    public String thumbnailUrl;
    /**
     * videoType stays VOD and every other field keeps its Java default until it is assigned.
     */
    public CPMediaInfo() {

    }

    /**
     * Reads the layout that writeHashMapToParcel produces: an int count, then that many pairs of
     * strings. It always returns a new map, which is empty when the count is 0 or negative. So a
     * null map on the write side comes back as an empty map, not null.
     */
    public static HashMap<String, String> readHashMapFromParcel(Parcel in) {
        HashMap<String, String> map = new HashMap<>();
        //==get the number of data to read==
        int numOfMapData = in.readInt();
        //==get the data==
        for (int i = 0; i < numOfMapData; ++i) {
            String key = in.readString();
            String value = in.readString();
            map.put(key, value);
        }
        return map;
    }

    public static void writeHashMapToParcel(Map<String, String> map, Parcel dest) {
        // A null map is written with a count of 0, so the reader still finds an int at this
        // position and stays aligned with the later fields.
        int numOfMapData = (map != null) ? map.size() : 0;
        //====== save the number of data to parcel first =======
        dest.writeInt(numOfMapData);
        //====== save each key and value cell one at a time ======
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoId);
        // The enum is stored by name(), not by its key: VOD is written as "VOD", which is what
        // VideoType.valueOf expects on read. A null type is written as a null string.
        if (this.videoType != null) {
            dest.writeString(this.videoType.name());
        } else {
            dest.writeString(null);
        }
        dest.writeInt(this.duration);
        dest.writeString(this.videoUrl);
        // writeParcelable records the class name, so the matching readParcelable needs a class
        // loader that can find OfflineInfo. The same holds for license, mediaInfoDefaultLanguage
        // and cards.
        dest.writeParcelable(this.offline, flags);
        //Deprecated
        writeHashMapToParcel(signedCdnToken, dest);
        dest.writeString(this.ratingCardUrl);
        // writeTypedList also handles a null list, and createTypedArrayList on the read side turns
        // that back into null.
        dest.writeTypedList(this.subtitleInfo);
        dest.writeParcelable(this.license, flags);
        dest.writeInt(this.maxBitrate);
        dest.writeInt(this.maxResolution);
        dest.writeParcelable(this.mediaInfoDefaultLanguage, flags);
        dest.writeInt(this.terminate);
        dest.writeParcelable(this.cards, flags);
        // adTagUrl is written before videoQuality, the reverse of their declaration order. What
        // matters is that the constructor reads them in this same order.
        dest.writeString(this.adTagUrl);
        dest.writeString(this.videoQuality);
        dest.writeString(this.reportId);
        dest.writeString(this.thumbnailUrl);
    }

    public CPMediaInfo(Parcel in) {
        this.videoId = in.readString();
        String videoTypeStr = in.readString();
        // A null name keeps the VOD initializer instead of setting null, so a null type written
        // out reads back as VOD. An unknown name makes valueOf throw; the exception is swallowed,
        // and the type likewise stays VOD.
        if (videoTypeStr != null) {
            try {
                this.videoType = VideoType.valueOf(videoTypeStr);
            } catch (Exception e) {
                //unknown type
            }
        }
        this.duration = in.readInt();
        this.videoUrl = in.readString();
        this.offline = in.readParcelable(OfflineInfo.class.getClassLoader());
        //Deprecated
        this.signedCdnToken = readHashMapFromParcel(in);
        this.ratingCardUrl = in.readString();
        this.subtitleInfo = in.createTypedArrayList(SubtitleInfo.CREATOR);
        this.license = in.readParcelable(License.class.getClassLoader());
        this.maxBitrate = in.readInt();
        this.maxResolution = in.readInt();
        this.mediaInfoDefaultLanguage = in.readParcelable(MediaInfoDefaultLanguage.class.getClassLoader());
        this.terminate = in.readInt();
        this.cards = in.readParcelable(CoverCardInfo.class.getClassLoader());
        this.adTagUrl = in.readString();
        this.videoQuality = in.readString();
        this.reportId = in.readString();
        this.thumbnailUrl = in.readString();
    }

    /**
     * The framework finds this factory by the name CREATOR to rebuild instances from a Parcel.
     * newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<CPMediaInfo> CREATOR = new Parcelable.Creator<CPMediaInfo>() {
        @Override
        public CPMediaInfo createFromParcel(Parcel source) {
            return new CPMediaInfo(source);
        }

        @Override
        public CPMediaInfo[] newArray(int size) {
            return new CPMediaInfo[size];
        }
    };


}
