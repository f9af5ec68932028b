/*
 * Handles a tap on a curation call-to-action. The upgrade type opens the intro payment dialog, the
 * sign-up type opens sign-in for login, and any other type only logs. Every tap then sends a
 * TabUpsellClick event tagged with the source tab.
 */
package unnamed;

import com.zentevia.asiaplay.navigation.SignInNavigation;

import android.text.TextUtils;
import android.view.View;

import com.zentevia.asiaplay.cloud.models.type.GenericCurationCtaType;
import com.zentevia.asiaplay.fragment.GenericFeatureFragment;
import com.zentevia.asiaplay.helper.PaymentControl;

public final class UpgradeCtaClickListener implements View.OnClickListener {
    public final String ctaType;
    public final GenericFeatureFragment fragment;
    public final String source;

    public UpgradeCtaClickListener(GenericFeatureFragment fragment, String ctaType, String source) {
        this.fragment = fragment;
        this.ctaType = ctaType;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        // Matching uses TextUtils.equals, so a null ctaType causes no exception.
        if (TextUtils.equals(this.ctaType, GenericCurationCtaType.UPGRADE.getType())) {
            new PromoCodeDialogHelper().message = null;
            PaymentControl.showIntroPaymentDialog(this.fragment.R(), null, null);
        } else if (TextUtils.equals(this.ctaType, GenericCurationCtaType.SIGN_UP.getType())) {
            SignInNavigation.navigateToSignIn(this.fragment.R(), null, SignInNavigation.SignInPurpose.LOGIN, null, null);
        }
        // Sent after either branch and for unmatched types alike.
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.setTab(this.source);
        eventBundleBuilder.sendEvent(this.fragment.R(), "TabUpsellClick");
    }
}
