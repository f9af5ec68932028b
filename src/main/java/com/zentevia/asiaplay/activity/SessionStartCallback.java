package com.zentevia.asiaplay.activity;

import com.zentevia.asiaplay.MyProfileCacheStore;
import com.zentevia.asiaplay.helper.UserDeviceHelper;

/**
 * Once the stored device id is confirmed, the member's profile, current orders and hot-pick tickets
 * are loaded again (MyProfileCacheStore.refreshAccount, as after a new login).
 */
public final class SessionStartCallback implements UserDeviceHelper.OnUpdateDeviceSuccessListener {
    @Override
    public final void onSuccess() {
        onSuccess(null);
    }

    @Override
    public final void onSuccess(final String navDeviceId) {
        MyProfileCacheStore.getInstance().refreshAccount(true);
    }
}
