/*
 * Adapts UserDeviceHelper's device-update success callback to an RxJava Single. A device id
 * completes the Single with that id, and a missing id fails it with DeviceUnAvailableException.
 */
package com.zentevia.asiaplay.mediarequest.handler;

import io.reactivex.rxjava3.core.SingleEmitter;

import com.zentevia.asiaplay.helper.UserDeviceHelper;

public final class DeviceRegistrationCallback implements UserDeviceHelper.OnUpdateDeviceSuccessListener {
    public final SingleEmitter<String> callback;

    public DeviceRegistrationCallback(final SingleEmitter<String> callback) {
        this.callback = callback;
    }

    /**
     * A success without a device id is no registered device.
     */
    @Override
    public void onSuccess() {
        onSuccess(null);
    }

    @Override
    public void onSuccess(String validDeviceId) {
        // Both overloads end here, so the no-argument success always takes the error branch.
        if (validDeviceId != null) {
            this.callback.onSuccess(validDeviceId);
        }
        else {
            this.callback.onError(new RequireDeviceRegistrationIfPlayableHandler.DeviceUnAvailableException(null));
        }
    }
}
