/*
 * Plain Gson request object with six public string fields, each serialized under the JSON key of
 * the same name; callers assign the fields directly, and unassigned fields stay null.
 */
package com.zentevia.asiaplay.cloud.model3;

import com.google.gson.annotations.SerializedName;

public class CreateOrderInput {
    @SerializedName(value = "programId")
    public String programId;
    @SerializedName(value = "pricePlanKey")
    public String pricePlanKey;
    @SerializedName(value = "paymentMethodId")
    public String paymentMethodId;
    @SerializedName(value = "promotionCode")
    public String promotionCode;
    @SerializedName(value = "iapPackageName")
    public String iapPackageName;
    @SerializedName(value = "sessionId")
    public String sessionId;
}
