package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * A session another device can be signed in with (shown as a QR code), validated later by its id.
 */
public class AccountSession {
    @SerializedName("sessionId")
    public String sessionId;
}
