package com.zentevia.asiaplay.cloud.model3.type;

/**
 * The kind of a price plan.
 */
public enum GqlPricePlanType {
    RENEWABLE_SUBSCRIPTION,
    NON_RENEWABLE_SUBSCRIPTION,
    TICKET_PACK_AUTO_RENEWED,
    SVOD_LITE_RENEWABLE_SUBSCRIPTION,
    SVOD_LITE_NON_RENEWABLE_SUBSCRIPTION
}
