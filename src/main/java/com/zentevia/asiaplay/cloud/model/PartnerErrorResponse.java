/*
 * Holds an error body from a partner service: a status, an error_code and an error_info. Gson
 * writes these into private fields, and the class exposes them through read-only getters.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

public class PartnerErrorResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("error_code")
    private String errorCode;

    @SerializedName("error_info")
    private String errorInfo;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getStatus() {
        return status;
    }
}
