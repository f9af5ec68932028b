package com.zentevia.asiaplay.cloud.apiparam;

/**
 * The partner web sign-in session whose device code is to be granted.
 */
public class ObtainDeviceCodeBySessionIdParams {
    public String sessionId;

    public ObtainDeviceCodeBySessionIdParams(String sessionId) {
        this.sessionId = sessionId;
    }
}
