/*
 * One entry of a user's continue-watch list: a list id, up to two program objects, the elapsed
 * time, the log date, whether playback finished, and the purchased orders. Gson fills it from JSON
 * through the SerializedName keys, and it is passed between components as a Parcelable. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.zentevia.asiaplay.cloud.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model.PurchasedOrder;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserContinueWatchListElement implements Parcelable {

    @SerializedName("continueWatchListId")
    public String continueWatchListId;
    /**
     * Filled from the "episodeBO" key. Nothing in this class requires that only one of episodeBO
     * and videoBO is set, so callers should check both for null.
     */
    @SerializedName("episodeBO")
    public Program episodeBO;
    @SerializedName("videoBO")
    public Program videoBO;
    @SerializedName("timeElapsed")
    public int timeElapsed;
    @SerializedName("logDate")
    public String logDate;
    @SerializedName("playFinished")
    public boolean playFinished;
    @SerializedName("purchasedOrderList")
    public List<PurchasedOrder> purchasedOrders;

    /**
     * Each nested Program is read with Program's class loader, as writeParcelable stored it. The
     * boolean comes from one byte, where nonzero means true, and the purchased orders are rebuilt
     * through PurchasedOrder's CREATOR.
     */
    public UserContinueWatchListElement(Parcel in) {
        continueWatchListId = in.readString();
        episodeBO = in.readParcelable(Program.class.getClassLoader());
        videoBO = in.readParcelable(Program.class.getClassLoader());
        timeElapsed = in.readInt();
        logDate = in.readString();
        playFinished = in.readByte() != 0;
        purchasedOrders = in.createTypedArrayList(PurchasedOrder.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(continueWatchListId);
        // writeParcelable records null for a missing program, so readParcelable in the constructor
        // returns null for it as well.
        dest.writeParcelable(episodeBO, flags);
        dest.writeParcelable(videoBO, flags);
        dest.writeInt(timeElapsed);
        dest.writeString(logDate);
        dest.writeByte((byte) (playFinished ? 1 : 0));
        // A null purchasedOrders list is written as a null marker and is read back as null rather
        // than as an empty list.
        dest.writeTypedList(purchasedOrders);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserContinueWatchListElement> CREATOR = new Creator<UserContinueWatchListElement>() {
        @Override
        public UserContinueWatchListElement createFromParcel(Parcel in) {
            return new UserContinueWatchListElement(in);
        }

        @Override
        public UserContinueWatchListElement[] newArray(int size) {
            return new UserContinueWatchListElement[size];
        }
    };
}
