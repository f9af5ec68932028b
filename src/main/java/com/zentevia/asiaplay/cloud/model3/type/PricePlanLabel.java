package com.zentevia.asiaplay.cloud.model3.type;

/**
 * Labels that select price plans.
 */
public enum PricePlanLabel {
    INTRO,
    GOOGLE_IAP_UNSUPPORTED
}
