package com.zentevia.asiaplay.cloud.model3.type;

/**
 * The status of an order; only ACTIVE orders give rights.
 */
public enum GqlOrderStatus {
    ACTIVE,
    RENEW_PENDING,
    RENEW_FAILED,
    SUSPENDED,
    FAILED,
    EXPIRED
}
