package unnamed;

import android.widget.CompoundButton;

import com.zentevia.asiaplay.cloud.model3.GqlParentalControlOutput;
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus;
import com.zentevia.asiaplay.fragment.MyParentalFragment;
import com.zentevia.asiaplay.tool.ClickBlocker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class ParentalSwitchClickListener implements CompoundButton.OnCheckedChangeListener {
    public final MyParentalFragment fragment;

    public ParentalSwitchClickListener(MyParentalFragment myParentalFragmentThis) {
        this.fragment = myParentalFragmentThis;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(compoundButton, "buttonView");
        MyParentalFragment myParentalFragmentThis = this.fragment;
        // While locked, the switch is flipped back so it keeps showing the state it had before the
        // blocked tap.
        if(ClickBlocker.isLocked(compoundButton)) {
            compoundButton.setChecked(!isChecked);
            return;
        }

        // Later toggles are blocked for the given period, so repeated taps do not start
        // overlapping requests.
        ClickBlocker.lockClickable(compoundButton, 1_000);
        GqlParentalControlOutput current;
        ParentalControlStatus currentStatus;
        ParentalSwitchAction action;
        MyParentalViewModel viewModel = myParentalFragmentThis.viewModel;
        // A view model that was never set ends the handler with an exception.
        if(viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMyParentalViewModel");
            throw null;
        }

        current = (GqlParentalControlOutput)viewModel.parentalControlOutput.d();
        currentStatus = null;
        if(current != null) {
            currentStatus = current.status;
        }

        // Only a toggle that changes the current status yields an action. A null status, or a
        // toggle matching the status, leaves NONE.
        action = ParentalSwitchAction.NONE;
        if(currentStatus == ParentalControlStatus.NONE) {
            if(isChecked) {
                action = ParentalSwitchAction.SETUP_PIN;
            }
        }
        else if(currentStatus == ParentalControlStatus.ENABLED) {
            if(!isChecked) {
                action = ParentalSwitchAction.SET_DISABLED;
            }
        }
        else if(currentStatus == ParentalControlStatus.DISABLED) {
            if(isChecked) {
                action = ParentalSwitchAction.SET_ENABLED;
            }
        }

        ParentalControlTracking.Builder builder;
        builder = new ParentalControlTracking.Builder();
        builder.position = "myaccount";
        // A fresh tracking builder replaces the page callback on every accepted toggle.
        myParentalFragmentThis.pageCallback = builder;

        switch(action) {
            case SET_ENABLED: {
                myParentalFragmentThis.showLoadingDialog();
                viewModel = myParentalFragmentThis.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMyParentalViewModel");
                    throw null;
                }

                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EnableParentalControlCoroutine(viewModel, null));
                break;
            }
            case SET_DISABLED: {
                myParentalFragmentThis.showLoadingDialog();
                // The requested status is recorded on the page callback before the view model is
                // asked for the change.
                ParentalControlState.Builder state = myParentalFragmentThis.pageCallback;
                if (state != null) {
                    ParentalControlStatus targetStatus = ParentalControlStatus.DISABLED;
                    Intrinsics.checkNotNullParameter(targetStatus, "parentalControlStatus");
                    state.parentalControlStatus = targetStatus;
                }

                viewModel = myParentalFragmentThis.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMyParentalViewModel");
                    throw null;
                }
                viewModel.onStatusChangeRequested();
                break;
            }
            // Setting up a PIN starts from status NONE and also logs a setup event with the same
            // position.
            case SETUP_PIN: {
                myParentalFragmentThis.showLoadingDialog();
                ParentalControlState.Builder state = myParentalFragmentThis.pageCallback;
                if (state != null) {
                    ParentalControlStatus targetStatus = ParentalControlStatus.NONE;
                    Intrinsics.checkNotNullParameter(targetStatus, "parentalControlStatus");
                    state.parentalControlStatus = targetStatus;
                }

                viewModel = myParentalFragmentThis.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMyParentalViewModel");
                    throw null;
                }
                viewModel.onStatusChangeRequested();

                EventBundleBuilder bundleBuilder = new EventBundleBuilder();
                bundleBuilder.x("position", "myaccount");
                bundleBuilder.A(com.zentevia.asiaplay.R(), "ParentalCtrlSetUp");
                break;
            }
            default:
                break;
        }
    }
}
