/*
 * Event naming the kind of purchase that happened. productId is not set by the constructor and
 * stays null until assigned.
 */
package com.zentevia.asiaplay.event;

public class PurchaseHappenEvent {

    public enum PurchaseType{
        REDEEM_VIDEO,
        PAY_VIDEO,
        PAY_PLAN,
        UNKNOWN
    }

    public PurchaseType purchaseType;
    public String productId;

    public PurchaseHappenEvent(PurchaseType aType) {
        purchaseType = aType;
    }
}
