/*
 * Creates a platform credential request builder from a Bundle of request data.
 */
package unnamed;

import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public final class CredentialRequestFactory {
    public static GetCredentialRequest.Builder createRequestBuilder(Bundle bundle) {
        return new GetCredentialRequest.Builder(bundle);
    }
}
