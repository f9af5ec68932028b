/*
 * Runnable that reports a fixed failure code to an update-device failure listener.
 */
package unnamed;

import com.zentevia.asiaplay.helper.UserDeviceHelper;

public final class DeviceUnavailableRunnable implements Runnable {
    public final UserDeviceHelper.OnUpdateDeviceFailureListener callback;
    public DeviceUnavailableRunnable(UserDeviceHelper.OnUpdateDeviceFailureListener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        UserDeviceHelper.OnUpdateDeviceFailureListener registrationListener = this.callback;
        // A null callback makes run do nothing; otherwise onFailure receives the string "100016"
        // on every run.
        if (registrationListener != null) {
            registrationListener.onFailure("100016");
        }
    }
}
