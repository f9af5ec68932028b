/*
 * Gson target that reads the JSON member response into a PartnerErrorResponse.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

public class ErrorInfo {

    @SerializedName("response")
    public PartnerErrorResponse partnerErrorresponse;


}
