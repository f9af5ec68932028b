/*
 * Describes one playback entitlement for a video: ids, a play token, an expiry, the resume
 * position, a finished flag and a nested ad-info object. Instances are built from a server JSON
 * object by Gson, which maps keys through the @SerializedName names, and are passed between
 * components as a Parcelable. writeToParcel and the Parcel constructor share a fixed field order,
 * with avodInfo nested as its own Parcelable.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class MyPlay implements Parcelable {
    @SerializedName("brighcoveVideoID")
    public String brighcoveVideoID;
    @SerializedName("zenteviaVideoId")
    public String zenteviaVideoId;
    @SerializedName("expireDate")
    public String expireDate;
    @SerializedName("playToken")
    public String playToken;
    @SerializedName("purchaseOrderId")
    public String purchaseOrderId;
    @SerializedName("timeElapsed")
    public int timeElapsed;
    @SerializedName("playFinished")
    public boolean playFinished;
    @SerializedName("vcmsAccessToken")
    public String vcmsAccessToken;
    @SerializedName("avodInfo")
    public AvodInfo avodInfo;
    @SerializedName("reportId")
    public String reportId;

    public MyPlay() {
    }

    /**
     * Turns the org.json object back into text and has a new Gson parse it into MyPlay. Gson skips
     * keys it does not know, and any field whose key is missing keeps its Java default (null, 0 or
     * false). A null jsonObject throws NullPointerException at toString.
     */
    public static MyPlay getInstanceFromJson(JSONObject jsonObject) {
        Gson gson = new Gson();
        TypeToken<MyPlay> classTypeToken = TypeToken.get(MyPlay.class);
        return gson.fromJson(jsonObject.toString(), classTypeToken);
    }

    /**
     * Builds a one-line debug string of every field; avodInfo is printed through its own toString,
     * or as null.
     */
    @Override
    public String toString() {
        return new StringBuilder("MyPlay{")
                .append("brighcoveVideoID='").append(brighcoveVideoID).append('\'')
                .append(", zenteviaVideoId='").append(zenteviaVideoId).append('\'')
                .append(", expireDate='").append(expireDate).append('\'')
                .append(", playToken='").append(playToken).append('\'')
                .append(", purchaseOrderId='").append(purchaseOrderId).append('\'')
                .append(", timeElapsed=").append(timeElapsed)
                .append(", playFinished=").append(playFinished)
                .append(", vcmsAccessToken='").append(vcmsAccessToken).append('\'')
                .append(", avodInfo=").append(avodInfo)
                .append(", reportId =")
                .append(reportId)
                .append('}')
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brighcoveVideoID);
        dest.writeString(this.zenteviaVideoId);
        dest.writeString(this.expireDate);
        dest.writeString(this.playToken);
        dest.writeString(this.purchaseOrderId);
        // timeElapsed is written as a full int between string values, so the reader must call
        // readInt at the same position.
        dest.writeInt(this.timeElapsed);
        // playFinished is packed into one byte, 1 or 0, and read back with != 0.
        dest.writeByte(this.playFinished ? (byte) 1 : (byte) 0);
        dest.writeString(this.vcmsAccessToken);
        // writeParcelable records the nested object's class name before its data, so
        // readParcelable can find its creator; a null avodInfo is allowed.
        dest.writeParcelable(this.avodInfo, flags);
        dest.writeString(this.reportId);
    }

    public MyPlay(Parcel in) {
        this.brighcoveVideoID = in.readString();
        this.zenteviaVideoId = in.readString();
        this.expireDate = in.readString();
        this.playToken = in.readString();
        this.purchaseOrderId = in.readString();
        this.timeElapsed = in.readInt();
        this.playFinished = in.readByte() != 0;
        this.vcmsAccessToken = in.readString();
        // Passing the AvodInfo class loader lets the framework resolve the nested type's CREATOR
        // while unparceling.
        this.avodInfo = in.readParcelable(AvodInfo.class.getClassLoader());
        this.reportId = in.readString();
    }

    /**
     * The Android framework uses this creator to rebuild MyPlay instances from a parcel and to
     * allocate typed arrays of them.
     */
    public static final Parcelable.Creator<MyPlay> CREATOR = new Parcelable.Creator<MyPlay>() {
        @Override
        public MyPlay createFromParcel(Parcel source) {
            return new MyPlay(source);
        }

        @Override
        public MyPlay[] newArray(int size) {
            return new MyPlay[size];
        }
    };
}
