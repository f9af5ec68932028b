package unnamed;

import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;

public final class DisplayRegistrarAdapter implements ComponentRegistrar, DeviceRegistrationUtils.RegistrationListener {
    public final Object registrar;

    /**
     * The held object must be a FirebaseInAppMessagingDisplayRegistrar, or create fails with
     * ClassCastException.
     */
    public DisplayRegistrarAdapter(Object obj) {
        this.registrar = obj;
    }

    @Override // unnamed.ComponentRegistrar
    public Object create(DependencyContainer dependencyContainer) {
        return FirebaseInAppMessagingDisplayRegistrar.a((FirebaseInAppMessagingDisplayRegistrar) this.registrar, dependencyContainer);
    }
}
