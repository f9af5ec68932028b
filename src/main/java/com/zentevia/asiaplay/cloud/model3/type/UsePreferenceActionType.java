package com.zentevia.asiaplay.cloud.model3.type;

/**
 * A change to a user preference.
 */
public enum UsePreferenceActionType {
    SET,
    RESET,
    TURN_ON,
    TURN_OFF
}
