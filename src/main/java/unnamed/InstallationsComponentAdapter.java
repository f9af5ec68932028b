/*
 * Groups three single-method implementations in one class. It forwards a transition to a listener,
 * returns the value of a ValueSource, and builds installations for a component container by
 * delegating to FirebaseInstallationsRegistrar.
 */
package unnamed;

import androidx.transition.Transition;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import kotlin.jvm.functions.Function3;

public final class InstallationsComponentAdapter implements ComponentRegistrar, Function3, Transition.g {
    @Override
    public void a(Transition.f listener, Transition transition, boolean z) {
        listener.f(transition);
    }

    @Override
    public Object apply(Object obj) {
        return ((ValueSource) obj).getValue();
    }

    @Override
    public Object createInstallations(ComponentLookup container) {
        return FirebaseInstallationsRegistrar.a(container);
    }


}
