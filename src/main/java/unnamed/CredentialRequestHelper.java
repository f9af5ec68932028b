/*
 * Turns on sending app info to the provider for a credential creation builder and returns that
 * same builder.
 */
package unnamed;

import android.credentials.CreateCredentialRequest;

public final class CredentialRequestHelper {
    public static CreateCredentialRequest.Builder alwaysSendAppInfo(CreateCredentialRequest.Builder builder) {
        return builder.setAlwaysSendAppInfoToProvider(true);
    }
}
