/*
 * Defers one of four unrelated calls until run, using a kind code, a target and an argument stored
 * at construction. Note that the constructor takes them as (target, kind, argument). Each branch
 * casts target and argument to the types that kind expects. A mismatch throws ClassCastException
 * when the task runs, not when it is built.
 */
package unnamed;

import android.os.Bundle;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.fragment.RedeemCodeFragment;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DelayedTask(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        // Kinds 0 to 2 forward an event: codec parameters to a media3 audio listener, a credential
        // exception to the sign-in controller's h() result, and the DRM dispatcher's a and b
        // fields to n on the argument.
        switch (i) {
            case 0: {
                androidx.media3.exoplayer.audio.b.a eventDispatcher = (androidx.media3.exoplayer.audio.b.a) obj2;
                ow0 codecParameters = (ow0) obj;
                androidx.media3.exoplayer.audio.b listener = eventDispatcher.b;
                String str = z99.a_4;
                listener.onAudioCodecParametersChanged(codecParameters);
                break;
            }
            case 1: {
                CredentialProviderGetSignInIntentController credentialProviderGetSignInIntentController = (CredentialProviderGetSignInIntentController) obj2;
                GetCredentialException exception = (GetCredentialException) obj;
                credentialProviderGetSignInIntentController.h().a(exception);
                break;
            }
            case 2: {
                androidx.media3.exoplayer.drm.b.a eventDispatcher = (androidx.media3.exoplayer.drm.b.a) obj2;
                ((androidx.media3.exoplayer.drm.b) obj).n(eventDispatcher.a, eventDispatcher.b);
                break;
            }
            // Any kind from 3 upward opens the redeem-code screen for the code in argument.
            default: {
                AccountFlowController accountFlowController = (AccountFlowController) obj2;
                String str2 = (String) obj;
                FragmentActivity fragmentActivity = accountFlowController.activityRef.get();
                // If activityRef no longer yields an activity, the task does nothing.
                if (fragmentActivity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", str2);
                    // The code is marked to apply at once, and the screen and referral names go
                    // along with it.
                    bundle.putBoolean("apply", true);
                    bundle.putString("screen_name", "QRPromoPopUp");
                    bundle.putString("referral_source", "Page_SignUpLoginSelection");
                    RedeemCodeFragment redeemCodeFragment = new RedeemCodeFragment();
                    redeemCodeFragment.M0(bundle);
                    redeemCodeFragment.g1(fragmentActivity, RedeemCodeFragment.class.getName());
                }
                break;
            }
        }
    }
}
