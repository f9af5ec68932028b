/*
 * Callable that refreshes push tokens in two passes over the push manager. First it asks every
 * provider to request a token. Then, for every push type, it finds the matching provider and
 * refreshes its token with the flag true. A failure for one provider or type is logged through the
 * config and does not stop the loop; the call returns null.
 */
package unnamed;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PushTokenRefresher implements Callable {
    public final PushManager pushManager;

    public PushTokenRefresher(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public final Object call() throws Exception {
        PushManager pushManager = this.pushManager;
        ArrayList<PushProvider> arrayList = pushManager.pushProviders;
        CleverTapInstanceConfig cleverTapInstanceConfig = pushManager.config;
        for (PushProvider pushProvider : arrayList) {
            try {
                pushProvider.requestToken();
            } catch (Throwable e) {
                cleverTapInstanceConfig.log("PushProvider", "Token Refresh error " + pushProvider, e);
            }
        }
        ArrayList<PushTokenEntry> arrayList2 = pushManager.pushTypes;
        for (PushTokenEntry pushType : arrayList2) {
            try {
                pushManager.refreshToken(pushManager.findProvider(pushType), true, pushType);
            } catch (Throwable e) {
                cleverTapInstanceConfig.log("PushProvider", "Token Refresh error " + pushType, e);
            }
        }
        return null;
    }
}
