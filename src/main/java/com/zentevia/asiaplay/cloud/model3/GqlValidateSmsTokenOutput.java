/*
 * Holds the reply to an SMS token check: a response status, a description, a token string and two
 * period values. Gson fills these from JSON and they cross components as a Parcel. The constructor
 * and writeToParcel agree on one order: status, description, token, expiry period, retry period.
 */
package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentevia.asiaplay.cloud.model3.type.ParentalControlResponseStatus;

import com.google.gson.annotations.SerializedName;
import com.zentevia.asiaplay.cloud.utils.ParcelUtils;

public class GqlValidateSmsTokenOutput implements Parcelable {

    @SerializedName("status")
    public ParentalControlResponseStatus status;
    @SerializedName("description")
    public String description;
    @SerializedName("token")
    public String token;
    /**
     * The JSON key is expiryPeriod while the field is expiryPeriodDuration, so the field can be
     * renamed freely but the annotation string must match the server key. Both periods stay as
     * unparsed strings.
     */
    @SerializedName("expiryPeriod")
    public String expiryPeriodDuration;
    @SerializedName("retryPeriod")
    public String retryPeriodDuration;


    public GqlValidateSmsTokenOutput(Parcel in) {
        status = ParcelUtils.readEnum(ParentalControlResponseStatus.class, in);
        description = in.readString();
        // Token and the two periods are all strings, so misordering these reads would raise no
        // error and would silently swap their values.
        token = in.readString();
        expiryPeriodDuration = in.readString();
        retryPeriodDuration = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeEnum(status, dest);
        dest.writeString(description);
        dest.writeString(token);
        dest.writeString(expiryPeriodDuration);
        dest.writeString(retryPeriodDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GqlValidateSmsTokenOutput> CREATOR = new Creator<GqlValidateSmsTokenOutput>() {
        @Override
        public GqlValidateSmsTokenOutput createFromParcel(Parcel in) {
            return new GqlValidateSmsTokenOutput(in);
        }

        @Override
        public GqlValidateSmsTokenOutput[] newArray(int size) {
            return new GqlValidateSmsTokenOutput[size];
        }
    };
}
