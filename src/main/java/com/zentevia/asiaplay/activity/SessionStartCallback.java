package com.zentevia.asiaplay.activity;

import unnamed.DeviceRegistrationUtils;
import com.zentevia.asiaplay.MyProfileCacheStore;

public final class SessionStartCallback implements DeviceRegistrationUtils.DeviceIdCallback {
    @Override
    public final void onDeviceId(final String s) {
        MyProfileCacheStore.refresh(false, true);
        MyProfileCacheStore.clear();
        MyProfileCacheStore.invalidate(false);
    }
}
