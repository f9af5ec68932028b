/*
 * Relays each create-device callback to the listener of the wrapped task, passing status codes and
 * results through unchanged.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlDevice;
import com.zentevia.asiaplay.commonlib.util.CPLog;

public final class DeviceCallbackForwarder implements GqlInboxRequests.CreateDeviceListener {
    public final CreateDeviceTask task;

    public DeviceCallbackForwarder(CreateDeviceTask task) {
        this.task = task;
    }

    @Override
    public final void onStatus(int i) {
        this.task.listener.onStatus(i);
    }

    @Override
    public final void onFailure() {
        this.task.listener.onFailure();
    }

    @Override
    public final void onSuccess(GqlDevice gqlDevice) {
        // A null device is dropped: the listener gets no success call, though onComplete is still
        // forwarded when it arrives.
        if (gqlDevice != null) {
            this.task.listener.onSuccess(gqlDevice);
            int i = CPLog.LOG_LEVEL;
        }
    }

    @Override
    public final void onComplete() {
        this.task.listener.onComplete();
    }
}
