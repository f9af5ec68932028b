package com.zentevia.asiaplay.cloud.model;

import unnamed.bt7;

/**
 * Wraps the partner error object found under "response".
 */
public class ErrorInfo {

    @bt7("response")
    public PartnerErrorResponse partnerErrorresponse;


}
