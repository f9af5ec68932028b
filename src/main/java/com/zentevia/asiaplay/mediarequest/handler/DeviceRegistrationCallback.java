package com.zentevia.asiaplay.mediarequest.handler;

import unnamed.DeviceRegistrationUtils;
import unnamed.ResultSource;

/**
 * Adapts the device id callback to a result emitter.
 */
public final class DeviceRegistrationCallback implements DeviceRegistrationUtils.DeviceIdCallback {
    public final ResultSource.Emitter callback;

    public DeviceRegistrationCallback(final ResultSource.Emitter callback) {
        this.callback = callback;
    }

    @Override
    public void onDeviceId(String validDeviceId) {
        // A null id means no registered device and is reported as DeviceUnAvailableException.
        if (validDeviceId != null) {
            this.callback.onSuccess(validDeviceId);
        }
        else {
            this.callback.onError(new RequireDeviceRegistrationIfPlayableHandler.DeviceUnAvailableException(null));
        }
    }
}
