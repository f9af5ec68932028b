package unnamed;

import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * The device-registration listener of a play request: it holds the request's emitter, which
 * receives the registered device id or the reason the device can't play. (The Firebase in-app
 * messaging registrar that shared this class is InAppMessagingDisplayRegistrarAdapter.)
 */
public final class DisplayRegistrarAdapter implements DeviceRegistrationUtils.RegistrationListener {
    public final SingleEmitter<String> registrar;

    public DisplayRegistrarAdapter(SingleEmitter<String> emitter) {
        this.registrar = emitter;
    }
}
