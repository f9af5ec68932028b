package com.zentevia.asiaplay.cloud.apiparam;

/**
 * The IndiHome set-top box this account is bound to.
 */
public class IndihomeSTBInfoParam {
    public String indiHomeId;
    public String stbId;
}
