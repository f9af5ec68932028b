/*
 * Names five purchase kinds, from consumable to free, plus UNKNOWN.
 */
package com.zentevia.asiaplay.cloud.model3.type;

public enum PurchaseType {
    CONSUMABLE,
    NON_CONSUMABLE,
    RENEWABLE_SUBSCRIPTION,
    NON_RENEWABLE_SUBSCRIPTION,
    FREE,
    UNKNOWN;
}
