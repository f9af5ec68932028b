/*
 * Callback that picks its behavior by kind and returns Unit.INSTANCE. Kind 0 treats owner as a
 * CpPayPaymentPlanState and the argument as a Bundle. It marks the state's flow controller as
 * navigating, then asks that controller's callback to navigate, with the bundle, to the fragment
 * tag for ProxyBase. Any other kind treats owner as a SocialProfileEditorFragment and calls
 * popIfTop with it on its activity, cast to MainActivity.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FragmentCallback implements Callback {
    public final int kind;

    public final Object owner;

    public FragmentCallback (final Object owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call(Object obj) {
        switch (kind) {
            case 0: {
                final CpPayPaymentPlanState state = (CpPayPaymentPlanState) this.owner;
                final Bundle bundle = (Bundle) obj;
                Intrinsics.checkNotNullParameter(bundle, "data");
                PaymentFlowController pFlowController = state.flowController;
                // isNavigating is set before navigate is called; checkNotNull throws if no
                // callback has been set.
                pFlowController.isNavigating = true;
                NavigationCallback callback = pFlowController.callback;
                Intrinsics.checkNotNull(callback);
                callback.navigate(FragmentTagFactory.of(ProxyBase.class), bundle);
                return Unit.INSTANCE;
            }
            default :{
                final SocialProfileEditorFragment fragment = (SocialProfileEditorFragment) this.owner;

                // The View argument is only null-checked and not otherwise used.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((MainActivity) fragment.G0()).popIfTop(fragment);
                return Unit.INSTANCE;
            }
        } // switch
    }
}
