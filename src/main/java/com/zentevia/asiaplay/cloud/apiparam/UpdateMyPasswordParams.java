package com.zentevia.asiaplay.cloud.apiparam;

import unnamed.JsonName;

public class UpdateMyPasswordParams {
    @JsonName("oldPassword")
    public String oldPassword;
    @JsonName("newPassword")
    public String newPassword;

    /**
     * Takes the old password first, then the new one; swapping them compiles silently.
     */
    public UpdateMyPasswordParams(String oldPwd, String newPwd) {
        oldPassword = oldPwd;
        newPassword = newPwd;
    }
}
