package com.zentevia.asiaplay.cloud.model3.type;

/**
 * What the server allows the user to do with a program: play it, or what stands in the way.
 */
public enum PricePlanScenarioBehaviorType {
    PLAYABLE,
    PAY_REQUIRED,
    LOGIN_REQUIRED,
    REDEEMABLE,
    UNAVAILABLE,
    NOT_SUPPORTED
}
