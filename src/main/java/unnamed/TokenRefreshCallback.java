/*
 * Reacts to a device id by refreshing the cached profile, orders and ticket; the id passed in is
 * not used.
 */
package unnamed;

import com.zentevia.asiaplay.MyProfileCacheStore;

public final class TokenRefreshCallback implements DeviceRegistrationUtils.DeviceIdCallback {
    @Override
    public final void onDeviceId(String str) {
        MyProfileCacheStore.INSTANCE.getClass();
        MyProfileCacheStore.refreshProfile(false, false);
        MyProfileCacheStore.refreshOrders();
        MyProfileCacheStore.updateTicket(false);
    }
}
