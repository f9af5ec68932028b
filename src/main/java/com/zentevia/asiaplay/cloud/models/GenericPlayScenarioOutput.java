/*
 * Holds the result of a play scenario check, including the behavior type, a ticket, a reason,
 * three flags, parental-control data and the program to play. It copies all of this through a
 * Parcel. writeToParcel and the Parcel constructor handle the nine fields in one fixed order. The
 * enum uses ParcelUtils, the three flags are single bytes, and the nested objects go through
 * readParcelable.
 */
package com.zentevia.asiaplay.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.GqlMyListProgramSummary;
import com.zentevia.asiaplay.cloud.model3.PricePlanScenarioReason;
import com.zentevia.asiaplay.cloud.model3.PricePlanScenarioTicket;
import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType;

import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

/**
 * Every field is public and set directly by callers, and the object and enum fields may be null.
 */
public class GenericPlayScenarioOutput implements Parcelable
{
    public PricePlanScenarioBehaviorType behaviorType;
    public String                        description;
    public PricePlanScenarioTicket       ticket;
    public boolean                       upgrade;
    public boolean                       rent;
    public boolean                       preview;
    public PricePlanScenarioReason       reason;
    public GenericParentalControl        parentalControl;
    public GqlMyListProgramSummary playProgram;

    public GenericPlayScenarioOutput()
    {

    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order is behaviorType, description, ticket, the three flags, reason,
        // parentalControl, then playProgram. The constructor must read in this same order.
        ParcelUtils.writeEnum(this.behaviorType, dest);
        dest.writeString(this.description);
        dest.writeParcelable(this.ticket, flags);
        // Each flag takes one byte, 1 for true and 0 for false, and is read back by comparing it
        // with 0. The three flags must stay in the same order on both sides.
        dest.writeByte(this.upgrade ? (byte) 1 : (byte) 0);
        dest.writeByte(this.rent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.preview ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.reason, flags);
        dest.writeParcelable(this.parentalControl, flags);
        dest.writeParcelable(this.playProgram, flags);
    }

    /**
     * Rebuilds the output by reading each slot in the order it was written. Nested objects come
     * back as null where null was written.
     */
    public GenericPlayScenarioOutput(Parcel in)
    {
        this.behaviorType = ParcelUtils.readEnum(PricePlanScenarioBehaviorType.class, in);
        this.description = in.readString();
        this.ticket = in.readParcelable(PricePlanScenarioTicket.class.getClassLoader());
        this.upgrade = in.readByte() != 0;
        this.rent = in.readByte() != 0;
        this.preview = in.readByte() != 0;
        this.reason = in.readParcelable(PricePlanScenarioReason.class.getClassLoader());
        this.parentalControl = in.readParcelable(GenericParentalControl.class.getClassLoader());
        this.playProgram = in.readParcelable(GenericMyListProgramSummary.class.getClassLoader());
    }

    public static final Creator<GenericPlayScenarioOutput> CREATOR = new Creator<GenericPlayScenarioOutput>()
    {
        @Override
        public GenericPlayScenarioOutput createFromParcel(Parcel source)
        {
            return new GenericPlayScenarioOutput(source);
        }

        @Override
        public GenericPlayScenarioOutput[] newArray(int size)
        {
            return new GenericPlayScenarioOutput[size];
        }
    };
}
