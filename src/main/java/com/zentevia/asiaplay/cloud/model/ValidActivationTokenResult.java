package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a sign-up or forgotten-password OTP matched.
 */
public class ValidActivationTokenResult {
    @SerializedName("valid")
    public boolean valid;

    public boolean isValid() {
        return valid;
    }
}
