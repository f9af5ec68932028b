/*
 * Read-only Gson model holding a cell phone string and an account type string, both exposed
 * through getters and null when absent.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

public class AccountTypeResult {
    @SerializedName("cellPhone")
    String cellPhone;

    @SerializedName("type")
    String type;

    public String getCellPhone() {
        return cellPhone;
    }

    public String getType() {
        return type;
    }
}
