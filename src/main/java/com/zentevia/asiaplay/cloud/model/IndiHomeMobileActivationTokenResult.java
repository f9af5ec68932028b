/*
 * Gson fills newPassword from the JSON key of the same name; it stays null when absent.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

public class IndiHomeMobileActivationTokenResult {
    @SerializedName("newPassword")
    public String newPassword;
}
