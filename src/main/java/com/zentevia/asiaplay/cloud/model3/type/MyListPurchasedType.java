package com.zentevia.asiaplay.cloud.model3.type;

/**
 * How a my-list program was obtained.
 */
public enum MyListPurchasedType {
    PURCHASED,
    REDEEMED
}
