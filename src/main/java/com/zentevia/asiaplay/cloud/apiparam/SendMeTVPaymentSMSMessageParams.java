/*
 * Request body holding a single url string, written by Gson under the key url.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import com.google.gson.annotations.SerializedName;

public class SendMeTVPaymentSMSMessageParams {
    @SerializedName("url")
    public String url;

    public SendMeTVPaymentSMSMessageParams(String url){
        this.url = url;
    }
}
