package unnamed;

import com.zentevia.asiaplay.mediarequest.handler.RequireDeviceRegistrationIfPlayableHandler;

public final class DeviceUnavailableRunnable implements Runnable {
    public final DeviceRegistrationUtils.RegistrationListener callback;
    public DeviceUnavailableRunnable(DeviceRegistrationUtils.RegistrationListener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        DeviceRegistrationUtils.RegistrationListener registrationListener = this.callback;
        // A null callback makes this a no-op.
        if (registrationListener != null) {
            ((DisplayRegistrarAdapter) registrationListener).registrar.onError(new RequireDeviceRegistrationIfPlayableHandler.DeviceUnAvailableException("100016"));
        }
    }
}
