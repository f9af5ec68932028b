package com.zentevia.asiaplay.cloud.model3;

import unnamed.bt7;

/**
 * Order request fields. All are public and nullable, and nothing here checks them.
 */
public class CreateOrderInput {
    @bt7(value = "programId")
    public String programId;
    @bt7(value = "pricePlanKey")
    public String pricePlanKey;
    @bt7(value = "paymentMethodId")
    public String paymentMethodId;
    @bt7(value = "promotionCode")
    public String promotionCode;
    @bt7(value = "iapPackageName")
    public String iapPackageName;
    @bt7(value = "sessionId")
    public String sessionId;
}
