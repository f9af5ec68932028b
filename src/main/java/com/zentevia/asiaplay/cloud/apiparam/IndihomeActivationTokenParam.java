package com.zentevia.asiaplay.cloud.apiparam;

/**
 * The mobile number to bind to an IndiHome id.
 */
public class IndihomeActivationTokenParam {
    public String mobile;
}
