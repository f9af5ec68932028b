package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * The cell phone of a Hami user.
 */
public class UserCellPhone {
    @SerializedName("cellPhone")
    public String cellPhone;
}
