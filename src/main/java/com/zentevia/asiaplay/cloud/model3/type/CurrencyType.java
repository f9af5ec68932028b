package com.zentevia.asiaplay.cloud.model3.type;

/**
 * The currency of a price.
 */
public enum CurrencyType {
    TWD,
    SGD,
    IDR
}
