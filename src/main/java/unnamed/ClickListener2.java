/*
 * Routes a click to one of three handlers, chosen by the type code given at construction. The
 * stored target is cast to the class that handler expects: type 0 expects the player activity,
 * type 1 the parental OTP fragment, and any other value the search fragment. A target of the wrong
 * class fails with a ClassCastException only when the click arrives.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.fragment.SearchFragment;
import com.zentevia.asiaplay.fragment.parental.ParentalOTPVerificationFragment;
import com.zentevia.asiaplay.player.AutoCloseTimer;
import com.zentevia.asiaplay.player.BasePlayerActivity;
import com.zentevia.asiaplay.tool.ClickBlocker;

public final class ClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickListener2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BasePlayerActivity basePlayerActivity = (BasePlayerActivity) this.target;
                // The timer may be null, so only the restart is guarded; the overlay is hidden and
                // the analytics event is sent either way.
                AutoCloseTimer autoCloseTimer = basePlayerActivity.autoCloseTimer;
                if (autoCloseTimer != null) {
                    autoCloseTimer.restart();
                }
                // 8 is View.GONE, so the overlay also stops taking up layout space.
                basePlayerActivity.overlayView.setVisibility(8);
                AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
                builder.setItemId(basePlayerActivity.getContentId());
                builder.setItemName(basePlayerActivity.getEpisodeId());
                builder.setItemVariant(basePlayerActivity.getPlatformName());
                builder.sendEvent(basePlayerActivity, "PlayEvent");
                return;
            case 1:
                ParentalOTPVerificationFragment parentalOTPVerificationFragment = (ParentalOTPVerificationFragment) this.target;
                // The view is locked before sendOtp runs, so further clicks while it stays locked
                // are ignored and the OTP is not requested twice.
                if (!ClickBlocker.isLocked(view)) {
                    ClickBlocker.lockClickable(view);
                    parentalOTPVerificationFragment.sendOtp();
                    return;
                }
                return;
            default:
                SearchFragment searchFragment = (SearchFragment) this.target;
                // Acts only while the fragment is attached to an activity; otherwise the click
                // does nothing.
                if (searchFragment.getActivity() != null) {
                    searchFragment.getActivity().getOnBackPressedDispatcher().c();
                    return;
                }
                return;
        }
    }
}
