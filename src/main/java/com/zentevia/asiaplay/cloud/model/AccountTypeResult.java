package com.zentevia.asiaplay.cloud.model;

import unnamed.bt7;

/**
 * No setters exist; outside this package the fields are read-only.
 */
public class AccountTypeResult {
    @bt7("cellPhone")
    String cellPhone;

    @bt7("type")
    String type;

    public String getCellPhone() {
        return cellPhone;
    }

    public String getType() {
        return type;
    }
}
