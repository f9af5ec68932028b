package com.zentevia.asiaplay.cloud.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a reason result made of a code, a message and a list of name/value arguments, taken from
 * JSON. It is parcelled as two strings followed by a typed list, and it can be printed through
 * toString.
 */
public class PricePlanScenarioReason implements Parcelable {

    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

    @SerializedName("arguments")
    public List<GqlNameValuePair> arguments;


    public PricePlanScenarioReason(Parcel in) {
        code = in.readString();
        message = in.readString();
        // The arguments are rebuilt through GqlNameValuePair.CREATOR from the list that
        // writeTypedList wrote last, and a null list comes back as null.
        arguments = in.createTypedArrayList(GqlNameValuePair.CREATOR);
    }

    @Override
    public String toString() {
        // String concatenation prints null as text. For code "A", message null and arguments null
        // the output is "PricePlanScenarioReason{code='A', message='null', arguments=null}", and a
        // non-null list prints through each element's own toString.
        return "PricePlanScenarioReason{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", arguments=" + arguments +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(message);
        dest.writeTypedList(arguments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PricePlanScenarioReason> CREATOR = new Creator<PricePlanScenarioReason>() {
        @Override
        public PricePlanScenarioReason createFromParcel(Parcel in) {
            return new PricePlanScenarioReason(in);
        }

        @Override
        public PricePlanScenarioReason[] newArray(int size) {
            return new PricePlanScenarioReason[size];
        }
    };
}
