/*
 * Carries account-creation data through the nested Builder: its constructor takes the token,
 * cellphone and password, and chained setters fill the optional profile fields.
 */
package com.zentevia.asiaplay.cloud.apiparam;

public class CreateAccountParams {
    public String activationToken;
    public String password;
    public String cellPhone;
    public String nickName;
    public String email;
    /**
     * No builder method sets birthday, so it stays null unless the field is assigned directly.
     */
    public String birthday;
    public String billingAddress;
    public int gender;

    public static class Builder {
        CreateAccountParams createAccountParams;

        public Builder(String activationToken, String cellphone, String password) {
            createAccountParams = new CreateAccountParams();
            createAccountParams.cellPhone = cellphone;
            createAccountParams.activationToken = activationToken;
            createAccountParams.password = password;
        }

        public Builder name(String name) {
            createAccountParams.nickName = name;
            return this;
        }

        public Builder gender(int gender) {
            createAccountParams.gender = gender;
            return this;
        }

        public Builder email(String email) {
            createAccountParams.email = email;
            return this;
        }

        public Builder billingAddress(String billingAddress) {
            createAccountParams.billingAddress = billingAddress;
            return this;
        }

        /**
         * Returns the same instance the builder keeps editing, so a setter called after build
         * still changes the returned object.
         */
        public CreateAccountParams build() {
            return createAccountParams;
        }
    }
}
