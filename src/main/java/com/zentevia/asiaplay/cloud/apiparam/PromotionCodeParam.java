package com.zentevia.asiaplay.cloud.apiparam;

/**
 * A promotion code applied to an order.
 */
public class PromotionCodeParam {
    public String promotionCode;
}
