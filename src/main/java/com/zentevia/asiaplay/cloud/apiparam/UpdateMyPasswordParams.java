/*
 * Password-change body holding the old and new password, both set by the constructor and written
 * under their annotated keys.
 */
package com.zentevia.asiaplay.cloud.apiparam;

import com.google.gson.annotations.SerializedName;

public class UpdateMyPasswordParams {
    @SerializedName("oldPassword")
    public String oldPassword;
    @SerializedName("newPassword")
    public String newPassword;

    public UpdateMyPasswordParams(String oldPwd, String newPwd) {
        oldPassword = oldPwd;
        newPassword = newPwd;
    }
}
