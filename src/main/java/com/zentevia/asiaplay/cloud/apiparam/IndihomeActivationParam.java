package com.zentevia.asiaplay.cloud.apiparam;

/**
 * The mobile number and the password it received, which verify an IndiHome binding.
 */
public class IndihomeActivationParam {
    public String mobile;
    public String password;
}
