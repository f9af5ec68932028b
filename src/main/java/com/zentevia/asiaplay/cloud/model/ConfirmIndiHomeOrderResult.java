/*
 * Gson target holding the one string read from the JSON member result.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

public class ConfirmIndiHomeOrderResult {

    @SerializedName("result")
    public String result;
}
