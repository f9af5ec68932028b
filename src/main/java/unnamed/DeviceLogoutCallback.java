/*
 * Handles a finished single-device logout. It hides the fragment's loading state, posts a
 * DeviceLogoutEvent and shows a snackbar with a go-to action while an activity is attached. It
 * then sends a DeviceSingleLogoutSuccess analytics event with the view model's device count and
 * shows the route button.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.dialog.DeviceManagerDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceLogoutCallback implements Function1 {
    public final DeviceManagerDialogFragment fragment;

    public DeviceLogoutCallback(DeviceManagerDialogFragment deviceManagerDialogFragment) {
        this.fragment = deviceManagerDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        DeviceManagerDialogFragment deviceManagerDialogFragment = this.fragment;
        deviceManagerDialogFragment.dismissLoading();
        EventBus2.getDefault().post(new DeviceLogoutEvent());
        String title = deviceManagerDialogFragment.getString(R.string.DeviceManagement_One_Device_BeLoggedOut_Title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        FragmentActivity activity = deviceManagerDialogFragment.getActivity();
        // A detached fragment has no activity, so the snackbar is skipped, but the analytics and
        // route-button steps below still run.
        if (activity != null) {
            // A duration of -1 is Snackbar.LENGTH_SHORT.
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), title, -1);
            String actionText = deviceManagerDialogFragment.getString(R.string.DeviceManagement_One_Device_BeLoggedOut_Hint_GoTo);
            CastClickListener goToClickListener = new CastClickListener(activity, 1);
            // The first child is cast to SnackbarContentLayout to reach its action button.
            SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) snackbar.i.getChildAt(0);
            Button actionView = snackbarContentLayout.getActionView();
            // Empty action text hides the button (8 is View.GONE) and drops its listener;
            // otherwise the button is shown (0 is View.VISIBLE) with the text and a wrapped click
            // listener.
            if (TextUtils.isEmpty(actionText)) {
                actionView.setVisibility(8);
                actionView.setOnClickListener(null);
                snackbar.B = false;
            } else {
                snackbar.B = true;
                actionView.setVisibility(0);
                actionView.setText(actionText);
                actionView.setOnClickListener(new ClickListenerWrapper(snackbar, goToClickListener, 1));
            }
            snackbar.h();
        }
        DeviceManagerViewModel deviceManagerViewModel = deviceManagerDialogFragment.viewModel;
        // An unset view model makes the call below throw, so the throw null after it is never
        // reached.
        if (deviceManagerViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceManagerViewModel");

            throw null;
        }
        List<String> devices = deviceManagerViewModel.getDevices();
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.putParam("position", "dialogue");
        // The quantity is the number of devices the view model lists at this moment.
        analyticsEvent.setQuantity(devices.size());
        FragmentActivity activity2 = deviceManagerDialogFragment.getActivity();
        // activity2 may be null when the fragment is detached.
        analyticsEvent.sendEvent(activity2, "DeviceSingleLogoutSuccess");
        deviceManagerDialogFragment.showRouteButton();
        return Unit.INSTANCE;
    }
}
