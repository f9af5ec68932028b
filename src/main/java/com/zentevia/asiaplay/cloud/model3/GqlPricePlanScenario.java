/*
 * Describes one price plan scenario: the behavior that applies, a description, an attached ticket
 * and reason object, and whether it is an upgrade or a rental. Gson maps the JSON keys onto the
 * fields. The Parcel constructor and writeToParcel copy those fields in one matching order so an
 * instance can be passed between Android components.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType;

import com.google.gson.annotations.SerializedName;
import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

public class GqlPricePlanScenario implements Parcelable {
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
    @SerializedName("reason")
    public PricePlanScenarioReason reason;

    public GqlPricePlanScenario(Parcel in) {
        // This pairs with ParcelUtils.writeEnum in writeToParcel, and both calls must name the
        // same enum class.
        behaviorType = ParcelUtils.readEnum(PricePlanScenarioBehaviorType.class, in);
        description = in.readString();
        ticket = in.readParcelable(PricePlanScenarioTicket.class.getClassLoader());
        // The two flags are single bytes, read upgrade first and then rent. Swapping the order
        // here but not in writeToParcel would silently swap their values, since nothing in the
        // parcel tells them apart.
        upgrade = in.readByte() != 0;
        rent = in.readByte() != 0;
        reason = in.readParcelable(PricePlanScenarioReason.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeEnum(behaviorType, dest);
        dest.writeString(description);
        // writeParcelable stores the ticket's class name with it, and readParcelable needs that
        // name to find the matching creator.
        dest.writeParcelable(ticket, flags);
        dest.writeByte((byte) (upgrade ? 1 : 0));
        dest.writeByte((byte) (rent ? 1 : 0));
        dest.writeParcelable(reason, flags);
    }

    public static final Creator<GqlPricePlanScenario> CREATOR = new Creator<GqlPricePlanScenario>() {
        @Override
        public GqlPricePlanScenario createFromParcel(Parcel in) {
            return new GqlPricePlanScenario(in);
        }

        @Override
        public GqlPricePlanScenario[] newArray(int size) {
            return new GqlPricePlanScenario[size];
        }
    };
}
