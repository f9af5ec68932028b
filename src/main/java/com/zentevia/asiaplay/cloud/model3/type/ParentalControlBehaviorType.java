package com.zentevia.asiaplay.cloud.model3.type;

/**
 * What parental control requires before a program plays.
 */
public enum ParentalControlBehaviorType {
    PIN_CODE_REQUIRED,
    PARENTAL_CONTROL_NOT_CONFIGURED,
    AGE_RESTRICTED
}
