package com.zentevia.asiaplay.cloud.apiparam;

import unnamed.JsonName;

/**
 * Unset strings stay null. gender stays 0, which cannot be told apart from an explicit 0.
 */
public class UpdateMeParam {
    @JsonName("nickName")
    public String nickName;
    @JsonName("cellPhone")
    public String cellPhone;
    @JsonName("email")
    public String email;
    @JsonName("birthday")
    public String birthday;
    @JsonName("billingAddress")
    public String billingAddress;
    @JsonName("gender")
    public int gender;

    public UpdateMeParam withNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public UpdateMeParam withCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
        return this;
    }

    public UpdateMeParam withEmail(String email) {
        this.email = email;
        return this;
    }

    public UpdateMeParam withBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public UpdateMeParam withBillingAddress(String billingAddress) {
        this.billingAddress = billingAddress;
        return this;
    }

    public UpdateMeParam withGender(int gender) {
        this.gender = gender;
        return this;
    }

}
