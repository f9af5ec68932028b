/*
 * Runnable whose action code picks both the work and the target's type. Code 0 reports a selector
 * launch failure to a sign-in intent controller, code 1 syncs an accessibility view holder with
 * its dropdown popup, and any other code switches a PaymentDetailFragment from the price and next
 * buttons to the OK button.
 */
package unnamed;

import android.view.View;

import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController;

import com.zentevia.asiaplay.fragment.payment.PaymentDetailFragment;

public final class MultiActionRunnable3 implements Runnable {
    /**
     * Any value other than 0 or 1 falls to the payment fragment branch, so the target must be a
     * PaymentDetailFragment there.
     */
    public final int action;
    public final Object target;

    public MultiActionRunnable3(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // The failure reaches whatever h() returns through its a method, as a
            // GetCredentialUnknownException whose text hints at passing an Activity context.
            case 0:
                ((CredentialProviderGetSignInIntentController) this.target).h().a(new GetCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                return;
            case 1:
                AccessibilityViewHolder accessibilityViewHolder = (AccessibilityViewHolder) this.target;
                boolean isPopupShowing = accessibilityViewHolder.dropdownView.isPopupShowing();
                // Both the checked state and the popupShowing field mirror the popup as it stands
                // when this runs.
                accessibilityViewHolder.setChecked(isPopupShowing);
                accessibilityViewHolder.popupShowing = isPopupShowing;
                return;
            default:
                PaymentDetailFragment paymentDetailFragment = (PaymentDetailFragment) this.target;
                View view = paymentDetailFragment.calculatedPrice;
                // Each view is null-checked on its own; 8 is View.GONE and 0 is View.VISIBLE.
                if (view != null) {
                    view.setVisibility(8);
                }
                View view2 = paymentDetailFragment.nextButton;
                if (view2 != null) {
                    view2.setVisibility(8);
                }
                View view3 = paymentDetailFragment.okButton;
                if (view3 != null) {
                    view3.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
