package unnamed;

import com.zentevia.asiaplay.helper.UserDeviceHelper;
import com.zentevia.asiaplay.mediarequest.handler.RequireDeviceRegistrationIfPlayableHandler;

import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * The device-registration listener of a play request: it holds the request's emitter, which
 * receives the registered device id or the reason the device can't play. (The Firebase in-app
 * messaging registrar that shared this class is InAppMessagingDisplayRegistrarAdapter.)
 */
public final class DisplayRegistrarAdapter implements UserDeviceHelper.OnUpdateDeviceFailureListener {
    public final SingleEmitter<String> registrar;

    public DisplayRegistrarAdapter(SingleEmitter<String> emitter) {
        this.registrar = emitter;
    }

    /**
     * The error code is the reason: "100016" (territory not allowed), "270001" (device not found or
     * over the limit).
     */
    @Override
    public void onFailure(String errorCode) {
        registrar.onError(new RequireDeviceRegistrationIfPlayableHandler.DeviceUnAvailableException(errorCode));
    }
}
