/*
 * Runnable that carries out one of three deferred actions chosen by caseId, casting the two stored
 * objects to the types that case expects.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController;

import com.zentevia.asiaplay.widget.TargetBackgroundShadowView;

public final class DeferredAction6 implements Runnable {
    public final int caseId;
    public final Object first;
    public final Object second;

    /**
     * The arguments come in the order first object, case id, second object, not in field order.
     */
    public DeferredAction6(Object obj, int caseId, Object obj2) {
        this.caseId = caseId;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        // The caller must pair each caseId with objects of the matching types, or the casts below
        // throw ClassCastException.
        switch (this.caseId) {
            case 0:
                // Case 0 passes the stored error value to the sign-in controller's callback.
                CredentialProviderBeginSignInController signInController = (CredentialProviderBeginSignInController) this.first;
                ValueRef error = (ValueRef) this.second;
                ((SignInCallback) signInController.g()).onError(error.value);
                return;
            case 1:
                // Case 1 acts only while the operation is still in the controller's b_3
                // collection, and then uses the fragment's view, which must not be null.
                androidx.fragment.app.i controller = (androidx.fragment.app.i) this.first;
                androidx.fragment.app.i.c operation = (androidx.fragment.app.i.b) this.second;
                if (controller.b_3.contains(operation)) {
                    androidx.fragment.app.i.c.b state = operation.a_4;
                    View view = operation.c_3.d0;
                    KotlinChecks.requireValue("operation.fragment.mView", view);
                    state.d(view, controller.a_4);
                    return;
                }
                return;
            default:
                // Any other caseId finds the shadow view's target by id under the decor view and
                // binds it; if no view has that id, nothing changes.
                ViewGroup decorView = (ViewGroup) this.first;
                TargetBackgroundShadowView shadowView = (TargetBackgroundShadowView) this.second;
                View targetView = decorView.findViewById(shadowView.targetViewId);
                if (targetView != null) {
                    shadowView.setTargetView(targetView);
                    return;
                }
                return;
        }
    }
}
