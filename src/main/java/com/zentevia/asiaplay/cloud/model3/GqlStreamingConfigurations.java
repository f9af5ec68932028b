/*
 * Collects streaming settings: playability, multi-audio support, allowed play speed rates, a title
 * and message, watch-log settings, two trailer auto-play counts and channel info. Gson fills most
 * fields by their Java names, since only channelInfo has an explicit key. writeToParcel and the
 * Parcel constructor copy all nine fields in one order. Nested lists and objects are handled by
 * their own Parcelable code.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GqlStreamingConfigurations implements Parcelable {
    /**
     * With no SerializedName, Gson matches this field and the next seven by their exact Java
     * names, so renaming one changes the JSON key it reads.
     */
    public boolean playable;
    public boolean multipleAudioSupported;
    public List<GqlPlaySpeedRate> playSpeedRates;
    public String title;
    public String message;
    public GqlWatchlogConfigurations watchLog;
    /**
     * Both trailer counts are ints and default to 0 when the JSON omits them.
     */
    public int autoPlayTrailerTimes;
    public int autoPlayTrailerTimesOnItem;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared after describeContents, but written and read last, after the two trailer counts.
     */
    @SerializedName("channelInfo")
    public GqlChannelInfoConfigurations channelInfo;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both flags go out as bytes of 1 or 0, before the list and the strings.
        dest.writeByte(this.playable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.multipleAudioSupported ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.playSpeedRates);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeParcelable(this.watchLog, flags);
        dest.writeInt(this.autoPlayTrailerTimes);
        dest.writeInt(this.autoPlayTrailerTimesOnItem);
        // Written after the two ints, matching the final read in the constructor.
        dest.writeParcelable(this.channelInfo, flags);
    }

    /**
     * Mirrors the write order field for field; the play speed rates are rebuilt through
     * GqlPlaySpeedRate.CREATOR.
     */
    public GqlStreamingConfigurations(Parcel in) {
        this.playable = in.readByte() != 0;
        this.multipleAudioSupported = in.readByte() != 0;
        this.playSpeedRates = in.createTypedArrayList(GqlPlaySpeedRate.CREATOR);
        this.title = in.readString();
        this.message = in.readString();
        this.watchLog = in.readParcelable(GqlWatchlogConfigurations.class.getClassLoader());
        this.autoPlayTrailerTimes = in.readInt();
        this.autoPlayTrailerTimesOnItem = in.readInt();
        this.channelInfo = in.readParcelable(GqlChannelInfoConfigurations.class.getClassLoader());
    }

    public static final Creator<GqlStreamingConfigurations> CREATOR = new Creator<GqlStreamingConfigurations>() {
        @Override
        public GqlStreamingConfigurations createFromParcel(Parcel source) {
            return new GqlStreamingConfigurations(source);
        }

        @Override
        public GqlStreamingConfigurations[] newArray(int size) {
            return new GqlStreamingConfigurations[size];
        }
    };
}
