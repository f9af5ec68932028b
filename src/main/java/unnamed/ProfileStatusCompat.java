/*
 * Thin wrappers over two platform calls: a class-checked Bundle read of the profileStatus entry
 * and registration of a back-invoked callback.
 */
package unnamed;

import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.zentevia.asiaplay.model.social.PrivacyStatus;

public final class ProfileStatusCompat {
    /**
     * Returns null when the key is missing; the class argument lets the platform check the stored
     * type.
     */
    public static Object getProfileStatus(Bundle bundle) {
        return bundle.getParcelable("profileStatus", PrivacyStatus.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // PRIORITY_OVERLAY runs this callback ahead of default-priority ones.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
