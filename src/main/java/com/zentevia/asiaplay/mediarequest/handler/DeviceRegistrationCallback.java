package com.zentevia.asiaplay.mediarequest.handler;

import io.reactivex.rxjava3.core.SingleEmitter;

import unnamed.DeviceRegistrationUtils;

/**
 * Adapts the device id callback to a result emitter.
 */
public final class DeviceRegistrationCallback implements DeviceRegistrationUtils.DeviceIdCallback {
    public final SingleEmitter<String> callback;

    public DeviceRegistrationCallback(final SingleEmitter<String> callback) {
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
