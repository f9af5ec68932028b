package com.zentevia.asiaplay.cloud.model3.type;

/**
 * Whether parental control is set up (NONE: no PIN yet) and switched on.
 */
public enum ParentalControlStatus {
    NONE,
    ENABLED,
    DISABLED
}
