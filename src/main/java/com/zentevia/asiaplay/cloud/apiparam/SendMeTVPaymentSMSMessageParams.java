package com.zentevia.asiaplay.cloud.apiparam;

import unnamed.JsonName;

/**
 * Body holding just the url to send by SMS.
 */
public class SendMeTVPaymentSMSMessageParams {
    @JsonName("url")
    public String url;

    public SendMeTVPaymentSMSMessageParams(String url){
        this.url = url;
    }
}
