/*
 * Builds a password credential request whose two Bundles both list the user IDs in
 * UserIdSet.INSTANCE, passed along with two false flags and 1000.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;

public final class CredentialRequestBuilder extends CredentialRequest {
    public CredentialRequestBuilder(AppCallbacks appCallbacks) {
        super("android.credentials.TYPE_PASSWORD_CREDENTIAL", createAllowedUserIdsBundle(UserIdSet.INSTANCE), createAllowedUserIdsBundle(UserIdSet.INSTANCE), false, false, UserIdSet.INSTANCE, 1000);
    }

    /**
     * Copies the IDs into an ArrayList because putStringArrayList requires one.
     */
    private static Bundle createAllowedUserIdsBundle(Collection<String> collection) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS", new ArrayList<>(collection));
        return bundle;
    }
}
