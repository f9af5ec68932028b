/*
 * Handles the parental-control switch. It debounces toggles, compares the new checked state with
 * the status in the view model's live data and picks one action. Enabling calls the view model
 * directly. Disabling and first-time PIN setup write a target status on a fresh switch-flow
 * context builder and then request the user profile, and setup also sends an event.
 */
package unnamed;

import android.widget.CompoundButton;

import com.zentevia.asiaplay.cloud.model3.GqlParentalControlOutput;
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus;
import com.zentevia.asiaplay.fragment.MyParentalFragment;
import com.zentevia.asiaplay.parental.context.ParentalContext;
import com.zentevia.asiaplay.parental.context.SwitchParentalContext;
import com.zentevia.asiaplay.viewmodel.MyParentalViewModel;
import com.zentevia.asiaplay.viewmodel.ParentalControlAction;
import com.zentevia.asiaplay.tool.ClickBlocker;
import kotlin.jvm.internal.Intrinsics;

public final class ParentalSwitchClickListener implements CompoundButton.OnCheckedChangeListener {
    public final MyParentalFragment fragment;

    public ParentalSwitchClickListener(MyParentalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(compoundButton, "buttonView");
        MyParentalFragment fragment = this.fragment;
        // While an earlier toggle still holds the lock, the switch is flipped back and nothing
        // else happens.
        if(ClickBlocker.isLocked(compoundButton)) {
            compoundButton.setChecked(!isChecked);
            return;
        }

        // Locking before any other work means toggles in the next 1000 ms are turned back by the
        // check above.
        ClickBlocker.lockClickable(compoundButton, 1_000);
        GqlParentalControlOutput current;
        ParentalControlStatus currentStatus;
        ParentalControlAction action;
        MyParentalViewModel viewModel = fragment.mMyParentalViewModel;
        if(viewModel == null) {
            // The Intrinsics call always throws, so an unset view model ends the handler here.
            Intrinsics.throwUninitializedPropertyAccessException("mMyParentalViewModel");
            throw null;
        }

        current = viewModel.getParentalControlLiveData().getValue();
        // A null live-data value leaves currentStatus null, which matches no branch, so action
        // stays NONE.
        currentStatus = null;
        if(current != null) {
            currentStatus = current.status;
        }

        // The pairs are NONE+on → SETUP_PIN, ENABLED+off → SET_DISABLED and DISABLED+on →
        // SET_ENABLED. A switch moved to the status already held, such as ENABLED and checked,
        // keeps NONE and only gets the lock and the new builder.
        action = ParentalControlAction.NONE;
        if(currentStatus == ParentalControlStatus.NONE) {
            if(isChecked) {
                action = ParentalControlAction.SETUP_PIN;
            }
        }
        else if(currentStatus == ParentalControlStatus.ENABLED) {
            if(!isChecked) {
                action = ParentalControlAction.SET_DISABLED;
            }
        }
        else if(currentStatus == ParentalControlStatus.DISABLED) {
            if(isChecked) {
                action = ParentalControlAction.SET_ENABLED;
            }
        }

        // The builder is set up for every unlocked toggle, even when action is NONE.
        SwitchParentalContext.Builder builder;
        builder = new SwitchParentalContext.Builder();
        builder.setTrackingPosition("myaccount");
        // A fresh switch-flow builder replaces the parental context builder on every accepted toggle.
        fragment.setParentalContextBuilder(builder);

        switch(action) {
            case SET_ENABLED: {
                fragment.showLoadingDialog();
                viewModel = fragment.mMyParentalViewModel;
                // Only this case leaves the parental context builder alone and does not request
                // the profile.
                viewModel.enableParentalControl();
                break;
            }
            case SET_DISABLED: {
                fragment.showLoadingDialog();
                // The requested status is recorded on the parental context builder before the view
                // model is asked for the change.
                ParentalContext.Builder state = fragment.getParentalContextBuilder();
                if (state != null) {
                    ParentalControlStatus targetStatus = ParentalControlStatus.DISABLED;
                    state.setParentalControlStatus(targetStatus);
                }

                viewModel = fragment.mMyParentalViewModel;
                viewModel.obtainUserProfile();
                break;
            }
            case SETUP_PIN: {
                fragment.showLoadingDialog();
                ParentalContext.Builder state = fragment.getParentalContextBuilder();
                if (state != null) {
                    // Setup records NONE, the status before setup, and then asks for the user
                    // profile just as disabling does.
                    ParentalControlStatus targetStatus = ParentalControlStatus.NONE;
                    state.setParentalControlStatus(targetStatus);
                }

                viewModel = fragment.mMyParentalViewModel;
                viewModel.obtainUserProfile();

                // The setup event carries the same "myaccount" position as the tracking builder.
                EventBundleBuilder bundleBuilder = new EventBundleBuilder();
                bundleBuilder.putParam("position", "myaccount");
                bundleBuilder.sendEvent(fragment.getActivity(), "ParentalCtrlSetUp");
                break;
            }
            default:
                break;
        }
    }
}
