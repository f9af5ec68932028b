/*
 * Immutable AutoValue value carrying one token string from the JSON key forgetPasswordToken;
 * generated code supplies the concrete subclass and its Parcelable methods.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import com.google.gson.annotations.SerializedName;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;

/**
 * {
 "forgetPasswordToken": "<token>"
 }
 */
@AutoValue
public abstract class ForgetPasswordActivationToken implements Parcelable {
    /**
     * Gson needs this generated adapter to build instances, since the abstract class itself cannot
     * be instantiated.
     */
    public static TypeAdapter<ForgetPasswordActivationToken> typeAdapter(Gson gson) {
        return new $AutoValue_ForgetPasswordActivationToken.GsonTypeAdapter(gson);
    }

    @SerializedName("forgetPasswordToken")
    public abstract String forgetPasswordToken();
}
