/*
 * Callback for remote config updates, reporting either the update or its failure exception.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public interface RemoteConfigCallback {
    void onFailure(FirebaseRemoteConfigException exception);
    void onSuccess(ConfigUpdate configUpdate);
}
