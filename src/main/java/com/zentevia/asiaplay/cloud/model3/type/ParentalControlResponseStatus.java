package com.zentevia.asiaplay.cloud.model3.type;

/**
 * The result of a PIN or SMS token check.
 */
public enum ParentalControlResponseStatus {
    SUCCESSFUL,
    FAILED
}
