/*
 * Handles the tap that logs out all devices. It shows a confirmation dialog whose confirm button
 * runs AllDevicesLogoutConfirmListener for the same fragment and whose cancel button only closes
 * the dialog. It then sends a DeviceAllLogoutSetUp analytics event tagged with position myaccount.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.fragment.DeviceManagerFragment;
import com.zentevia.asiaplay.viewmodel.DeviceManagerViewModel;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceLogoutClickListener implements View.OnClickListener {

    public final DeviceManagerFragment fragment;

    public DeviceLogoutClickListener(DeviceManagerFragment deviceManagerFragment) {
        this.fragment = deviceManagerFragment;
    }

    @Override
    public final void onClick(View view) {
        DeviceManagerFragment deviceManagerFragment = this.fragment;
        FragmentActivity fragmentActivity = deviceManagerFragment.getActivity();
        // Without a host activity no dialog is shown, yet the analytics event below is still built
        // and sent.
        if (fragmentActivity != null) {
            AlertDialog.Builder builder = new ActivityAlertDialogBuilder(fragmentActivity);
            String message = deviceManagerFragment.getString(R.string.DeviceManagement_All_LogOut_Hint);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.DeviceManagement_button_confirm, new AllDevicesLogoutConfirmListener(deviceManagerFragment)).setNegativeButton(R.string.DeviceManagement_button_cancel, null).show();
        }
        // Reading the view model before the fragment assigns it throws rather than yielding null,
        // so the event needs the view model in place.
        DeviceManagerViewModel deviceManagerViewModel = deviceManagerFragment.deviceManagerViewModel;
        if (deviceManagerViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceManagerViewModel");
            throw null;
        }
        List<String> deviceIds = deviceManagerViewModel.getDeviceIds();
        EventBundleBuilder analyticsEvent = new EventBundleBuilder();
        analyticsEvent.putParam("position", "myaccount");
        // Quantity is the number of device ids, e.g. four listed devices report 4.
        analyticsEvent.setQuantity(deviceIds.size());
        analyticsEvent.sendEvent(deviceManagerFragment.getActivity(), "DeviceAllLogoutSetUp");
    }
}
