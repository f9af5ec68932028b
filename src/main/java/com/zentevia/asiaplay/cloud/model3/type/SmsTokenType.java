package com.zentevia.asiaplay.cloud.model3.type;

/**
 * What an SMS token is sent for.
 */
public enum SmsTokenType {
    PARENTAL_CONTROLLED
}
