package unnamed;

import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;

/**
 * The Firebase in-app messaging display half of what DisplayRegistrarAdapter held: a component
 * registrar that builds the display through FirebaseInAppMessagingDisplayRegistrar.
 */
public final class InAppMessagingDisplayRegistrarAdapter implements ComponentRegistrar {
    public final Object registrar;

    /**
     * The held object must be a FirebaseInAppMessagingDisplayRegistrar, or create fails with
     * ClassCastException.
     */
    public InAppMessagingDisplayRegistrarAdapter(Object obj) {
        this.registrar = obj;
    }

    @Override // unnamed.ComponentRegistrar
    public Object create(DependencyContainer dependencyContainer) {
        return FirebaseInAppMessagingDisplayRegistrar.a((FirebaseInAppMessagingDisplayRegistrar) this.registrar, dependencyContainer);
    }
}
