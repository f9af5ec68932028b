/*
 * Bridges remote-config events to two collaborators. Successful updates pass their set of changed
 * keys to the update listener. Errors are turned into a readable code name and reported through
 * the fetcher as a single message.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.HashSet;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigUpdateHandler implements RemoteConfigCallback {

    public final RemoteConfigUpdateListener updateListener;

    public final RemoteConfigFetcher fetcher;

    public ConfigUpdateHandler(RemoteConfigUpdateListener updateListener, RemoteConfigFetcher fetcher) {
        this.updateListener = updateListener;
        this.fetcher = fetcher;
    }

    @Override
    public final void onUpdate(ConfigUpdateInfo configUpdate) {
        HashSet updatedKeys = configUpdate.updatedKeys;
        // Throws if the update carries no key set, so onKeysUpdated never receives null.
        Intrinsics.checkNotNullExpressionValue(updatedKeys, "getUpdatedKeys(...)");
        this.updateListener.onKeysUpdated(updatedKeys);
    }

    @Override
    public final void onError(FirebaseRemoteConfigException exception) {
        String str;
        // Codes 1 to 5 map to fixed names, and any other value yields the text "null". For
        // example, code 3 reports "Config update error with code: CONFIG_UPDATE_MESSAGE_INVALID".
        int code = exception.v;
        if (code == 1) {
            str = "UNKNOWN";
        } else if (code == 2) {
            str = "CONFIG_UPDATE_STREAM_ERROR";
        } else if (code == 3) {
            str = "CONFIG_UPDATE_MESSAGE_INVALID";
        } else if (code == 4) {
            str = "CONFIG_UPDATE_NOT_FETCHED";
        } else {
            if (code != 5) {
                str = "null";
            } else {
                str = "CONFIG_UPDATE_UNAVAILABLE";
            }
        }
        this.fetcher.reportError("Config update error with code: ".concat(str));
    }
}
