/*
 * Handles the forgot-PIN click on the parental PIN screen. It guards against repeat clicks through
 * ClickBlocker and optionally sends a tracking event. It then reports the forgot-PIN flag to the
 * fragment's result handler.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.zentevia.asiaplay.fragment.parental.ParentalInputPinFragment;
import com.zentevia.asiaplay.tool.ClickBlocker;

public final class ForgotPinClickListener implements View.OnClickListener {

    public final ParentalInputPinFragment fragment;

    public ForgotPinClickListener(ParentalInputPinFragment parentalInputPinFragment) {
        this.fragment = parentalInputPinFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ParentalInputPinFragment parentalInputPinFragment = this.fragment;
        // If ClickBlocker reports d0 as locked, the click is dropped; otherwise d0 is locked
        // before any further work.
        if (ClickBlocker.isLocked(parentalInputPinFragment.d0)) {
            return;
        }
        ClickBlocker.lockClickable(parentalInputPinFragment.d0);
        // The ParentalCtrlForgotPin event is sent only when the fragment has a tracking position,
        // which becomes its position parameter.
        if (parentalInputPinFragment.trackingPosition != null) {
            EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
            eventBundleBuilder.putParam("position", parentalInputPinFragment.trackingPosition);
            eventBundleBuilder.sendEvent(com.zentevia.asiaplay.R(), "ParentalCtrlForgotPin");
        }
        // The result bundle carries parental_is_forgot_pin as true for sendResultToManager.
        Bundle bundle = new Bundle();
        bundle.putBoolean("parental_is_forgot_pin", true);
        parentalInputPinFragment.sendResultToManager(bundle);
    }
}
