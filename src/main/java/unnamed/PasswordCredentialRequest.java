/*
 * Password credential request tagged with the platform password credential type. An empty password
 * throws IllegalArgumentException, and a null one fails on the length call.
 */
package unnamed;

import android.os.Bundle;

public final class PasswordCredentialRequest extends zd1 {
    public final String id;
    public final String password;

    public PasswordCredentialRequest(String str, String str2, Bundle bundle) {
        super(bundle, "android.credentials.TYPE_PASSWORD_CREDENTIAL");
        this.id = str;
        this.password = str2;
        if (str2.length() <= 0) {
            throw new IllegalArgumentException("password should not be empty");
        }
    }
}
