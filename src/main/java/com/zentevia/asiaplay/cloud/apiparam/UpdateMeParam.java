/*
 * Profile update body built by chaining with-prefixed setters on a new instance. Each setter
 * writes one field and returns this, and Gson writes the fields under the annotated keys.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import com.google.gson.annotations.SerializedName;

public class UpdateMeParam {
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("cellPhone")
    public String cellPhone;
    @SerializedName("email")
    public String email;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("billingAddress")
    public String billingAddress;
    /**
     * This is an int, so gender is 0 when withGender is never called, unlike the String fields,
     * which stay null.
     */
    @SerializedName("gender")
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
