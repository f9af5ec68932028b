/*
 * Holds the client configuration decoded by Gson: geo data, service sites, streaming settings,
 * sign-up and login pages, promotions, a notification popup, the guest's first destination,
 * component toggles, recommendations, label price plans, external links and a free-form custom
 * JSON object. It moves between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the fourteen fields in one shared order, and the custom object crosses as
 * JSON text. toString renders the whole object as JSON.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

public class GqlClientConfigurations implements Parcelable {
    @SerializedName("geo")
    public GqlGeoInfo geo;

    @SerializedName("services")
    public GqlSites services;

    @SerializedName("streaming")
    public GqlStreamingConfigurations streaming;

    @SerializedName("signupPage")
    public GqlSignInPageDetails signupDetails;

    @SerializedName("loginPage")
    public GqlSignInPageDetails loginDetails;

    @SerializedName("signupPromotion")
    public GqlSignUpPromotion signupPromotion;

    @SerializedName("firstWelcomePage")
    public GqlWelcomePageDetails welcomePageDetails;

    @SerializedName("notificationPopup")
    public GqlNotificationPopup notificationPopup;

    @SerializedName("guestInitialDestination")
    public GqlInitialDestination guestInitialDestination;

    @SerializedName("componentToggleConfiguration")
    public List<GqlComponentToggleConfiguration> componentToggleConfigurationList;

    @SerializedName("recommended")
    public GqlRecommendedConfigurations recommended;

    /**
     * Free-form JSON kept as a tree; it has no Parcelable form of its own, so it is carried in a
     * parcel as its string form.
     */
    @SerializedName("custom")
    public JsonObject custom;

    @SerializedName("labelPricePlans")
    public List<GqlLabelPricePlansConfiguration> labelPricePlans;

    @SerializedName("externalLinks")
    public GqlExternalLinks externalLinks;

    @Override
    public String toString() {
        // The text is built by Gson from this object instead of from a field list.
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is the contract with the Parcel constructor: adding, removing or
        // moving a write without the matching read shifts every later field. signupDetails and
        // loginDetails share a type, so only their position tells them apart.
        dest.writeParcelable(this.geo, flags);
        dest.writeParcelable(this.services, flags);
        dest.writeParcelable(this.streaming, flags);
        dest.writeParcelable(this.signupDetails, flags);
        dest.writeParcelable(this.loginDetails, flags);
        dest.writeParcelable(this.signupPromotion, flags);
        dest.writeParcelable(this.welcomePageDetails, flags);
        dest.writeParcelable(this.notificationPopup, flags);
        dest.writeParcelable(this.guestInitialDestination, flags);
        // A null toggle list is marked and read back as null, and each element is written through
        // its own writeToParcel.
        dest.writeTypedList(this.componentToggleConfigurationList);
        dest.writeParcelable(this.recommended, flags);
        // A null custom object is written as a null string, which the constructor reads back as
        // unset.
        dest.writeString(this.custom != null ? this.custom.toString() : null);
        dest.writeTypedList(this.labelPricePlans);
        dest.writeParcelable(this.externalLinks, flags);
    }

    /**
     * Empty constructor that leaves every field null.
     */
    public GqlClientConfigurations() {
    }

    public GqlClientConfigurations(Parcel in) {
        // Each nested read uses the expected type's class loader so that the class name stored by
        // writeParcelable can be resolved.
        this.geo = in.readParcelable(GqlGeoInfo.class.getClassLoader());
        this.services = in.readParcelable(GqlSites.class.getClassLoader());
        this.streaming = in.readParcelable(GqlStreamingConfigurations.class.getClassLoader());
        this.signupDetails = in.readParcelable(GqlSignInPageDetails.class.getClassLoader());
        this.loginDetails = in.readParcelable(GqlSignInPageDetails.class.getClassLoader());
        this.signupPromotion = in.readParcelable(GqlSignUpPromotion.class.getClassLoader());
        this.welcomePageDetails = in.readParcelable(GqlWelcomePageDetails.class.getClassLoader());
        this.notificationPopup = in.readParcelable(GqlNotificationPopup.class.getClassLoader());
        this.guestInitialDestination = in.readParcelable(GqlInitialDestination.class.getClassLoader());
        this.componentToggleConfigurationList = in.createTypedArrayList(GqlComponentToggleConfiguration.CREATOR);
        this.recommended = in.readParcelable(GqlRecommendedConfigurations.class.getClassLoader());
        // A null string means custom was unset. Otherwise the string is parsed back into a
        // JsonObject through Gson.
        String jsonStr = in.readString();
        if (jsonStr != null) {
            try {
                this.custom = new Gson().fromJson(jsonStr, TypeToken.get(JsonObject.class));
            } catch (Exception e) {
                // unparsable custom config is left unset
            }
        }
        // The string for custom is always read before this line, even when it was null or failed
        // to parse, so the lists and links keep the positions that writeToParcel gave them.
        this.labelPricePlans = in.createTypedArrayList(GqlLabelPricePlansConfiguration.CREATOR);
        this.externalLinks = in.readParcelable(GqlExternalLinks.class.getClassLoader());
    }

    public static final Parcelable.Creator<GqlClientConfigurations> CREATOR = new Parcelable.Creator<GqlClientConfigurations>() {
        @Override
        public GqlClientConfigurations createFromParcel(Parcel source) {
            return new GqlClientConfigurations(source);
        }

        @Override
        public GqlClientConfigurations[] newArray(int size) {
            return new GqlClientConfigurations[size];
        }
    };
}
