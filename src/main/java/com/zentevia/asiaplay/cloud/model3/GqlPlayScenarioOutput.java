/*
 * Bundles a scenario behavior type and description with a ticket, three flags (upgrade, rent,
 * preview), a reason, a GqlParentalControl and a program summary, and parcels them in declaration
 * order. Nested objects go through writeParcelable, so each may be null, each flag takes one byte,
 * and the enum goes through ParcelUtils.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType;

import com.google.gson.annotations.SerializedName;
import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

public class GqlPlayScenarioOutput implements Parcelable {
    @SerializedName("behaviorType")
    public PricePlanScenarioBehaviorType behaviorType;
    @SerializedName("description")
    public String description;
    @SerializedName("ticket")
    public PricePlanScenarioTicket ticket;
    @SerializedName("upgrade")
    public boolean upgrade;
    @SerializedName("rent")
    public boolean rent;
    @SerializedName("preview")
    public boolean preview;
    @SerializedName("reason")
    public PricePlanScenarioReason reason;
    /**
     * When this object is written, the nested GqlParentalControl parcels its own enum and two
     * strings inside this parcel.
     */
    @SerializedName("parentalControl")
    public GqlParentalControl parentalControl;
    @SerializedName("playProgram")
    public GqlMyListProgramSummary playProgram;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // behaviorType is written first by ParcelUtils, and the constructor reads it first
        // with the same enum class.
        ParcelUtils.writeEnum(this.behaviorType, dest);
        dest.writeString(this.description);
        dest.writeParcelable(this.ticket, flags);
        // The three flags are written as consecutive bytes in the order upgrade, rent, preview;
        // swapping two reads in the constructor would silently exchange their values rather than
        // fail.
        dest.writeByte(this.upgrade ? (byte) 1 : (byte) 0);
        dest.writeByte(this.rent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.preview ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.reason, flags);
        dest.writeParcelable(this.parentalControl, flags);
        dest.writeParcelable(this.playProgram, flags);
    }

    public GqlPlayScenarioOutput(Parcel in) {
        this.behaviorType = ParcelUtils.readEnum(PricePlanScenarioBehaviorType.class, in);
        this.description = in.readString();
        this.ticket = in.readParcelable(PricePlanScenarioTicket.class.getClassLoader());
        this.upgrade = in.readByte() != 0;
        this.rent = in.readByte() != 0;
        this.preview = in.readByte() != 0;
        this.reason = in.readParcelable(PricePlanScenarioReason.class.getClassLoader());
        this.parentalControl = in.readParcelable(GqlParentalControl.class.getClassLoader());
        // This is the last value read, so anything added to writeToParcel after playProgram must
        // be read after this line.
        this.playProgram = in.readParcelable(GqlMyListProgramSummary.class.getClassLoader());
    }

    public static final Creator<GqlPlayScenarioOutput> CREATOR = new Creator<GqlPlayScenarioOutput>() {
        @Override
        public GqlPlayScenarioOutput createFromParcel(Parcel source) {
            return new GqlPlayScenarioOutput(source);
        }

        @Override
        public GqlPlayScenarioOutput[] newArray(int size) {
            return new GqlPlayScenarioOutput[size];
        }
    };
}
