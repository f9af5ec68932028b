/*
 * Unifies two error JSON shapes into one type: one shape uses code and message, the other uses
 * error and error_description. getInstanceFromJson fills the fields with Gson, and getErrorCode
 * and getErrorMessage then pick whichever member of each pair is present.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

public class ErrorResponse implements Parcelable {
    public String code;
    public String message;
    public String error;
    public String error_description;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(message);
        parcel.writeString(error);
        parcel.writeString(error_description);
    }

    public static final Creator<ErrorResponse> CREATOR = new Creator<ErrorResponse>() {
        public ErrorResponse createFromParcel(Parcel parcel) {
            return new ErrorResponse(parcel);
        }

        public ErrorResponse[] newArray(int size) {
            return new ErrorResponse[size];
        }
    };

    /**
     * Reads the four strings in the order in which writeToParcel writes them.
     */
    public ErrorResponse(Parcel parcel) {
        this.code = parcel.readString();
        this.message = parcel.readString();
        this.error = parcel.readString();
        this.error_description = parcel.readString();
    }

    /**
     * The whole JSON object is turned back into text and handed to Gson to fill the fields.
     */
    public static ErrorResponse getInstanceFromJson(JSONObject jObj) {
        return new Gson().fromJson(jObj.toString(), TypeToken.get(ErrorResponse.class));
    }

    /**
     * Prefers code, falls back to error, and returns an empty string when both are null. For
     * example, JSON with only error set to x yields x. An empty code string is still chosen over
     * error.
     */
    public String getErrorCode() {
        String errorCode = this.code ;
        if (errorCode == null){
            errorCode = this.error;
        }

        if (errorCode != null){
            return errorCode;
        }
        return "";
    }

    /**
     * Prefers message and falls back to error_description. Returns "" when both are absent.
     */
    public String getErrorMessage() {
        String errorMessage = this.message ;
        if (errorMessage == null){
            errorMessage = this.error_description;
        }

        if (errorMessage != null){
            return errorMessage;
        }
        return "";
    }

    @Override
    public String toString() {
        // Shows only the chosen code, so a payload with neither code nor error prints [error: ].
        return "[error: " + getErrorCode() + "]";
    }
}
