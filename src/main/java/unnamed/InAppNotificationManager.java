/*
 * Keeps a JSON array of notifications in an InAppStore, decrypting it from storage on first use
 * and caching it on the store. getInAppNotifications fills that cache, and addInAppNotifications
 * appends to the same array before writing it back. With no store, reads give a fresh empty array
 * and additions are not saved.
 */
package unnamed;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.Logger;

import org.json.JSONArray;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class InAppNotificationManager {
    public final CleverTapInstanceConfig config;
    public final StoreRegistry cacheHolder;

    public InAppNotificationManager(CleverTapInstanceConfig cleverTapInstanceConfig, StoreRegistry storeRegistry) {
        this.config = cleverTapInstanceConfig;
        this.cacheHolder = storeRegistry;
    }

    public final synchronized void addInAppNotifications(JSONArray newNotifications) {
        // This can be the cached array itself, so the appends change the cache in place before
        // storeInApps runs. The method is synchronized so two additions do not interleave.
        JSONArray inAppNotifications = getInAppNotifications();
        for (int i = 0; i < newNotifications.length(); i++) {
            try {
                inAppNotifications.put(newNotifications.getJSONObject(i));
            } catch (Exception e) {
                // Entries that are not JSON objects are logged and skipped; the remaining entries
                // are still added.
                Logger.d(this.config.getAccountId(), "InAppController: Malformed InApp notification: " + e.getMessage());
            }
        }
        InAppStore inAppStore = this.cacheHolder.inAppStore;
        if (inAppStore != null) {
            inAppStore.storeInApps(inAppNotifications);
            Unit unit = Unit.INSTANCE;
        }
    }

    public final JSONArray getInAppNotifications() {
        InAppStore inAppStore = this.cacheHolder.inAppStore;
        if (inAppStore == null) {
            return new JSONArray();
        }
        JSONArray cached = inAppStore.inAppCache;
        if (cached != null) {
            return cached;
        }
        // Missing, blank, undecryptable or unparsable data all give an empty array.
        String encrypted = inAppStore.storage.readString("inApp", "");
        JSONArray notifications;
        if (encrypted != null && !StringsKt.isBlank(encrypted)) {
            try {
                // AES_GCM is a static field, so reading it through a null reference is legal Java
                // and is never dereferenced.
                notifications = new JSONArray(inAppStore.crypto.decrypt(encrypted, ((CryptoSupport.Algorithm) null).AES_GCM));
            } catch (Exception unused) {
                notifications = new JSONArray();
            }
        } else {
            notifications = new JSONArray();
        }
        // Even an empty result is cached, so later calls skip storage until the store's cache is
        // replaced.
        inAppStore.inAppCache = notifications;
        return notifications;
    }
}
