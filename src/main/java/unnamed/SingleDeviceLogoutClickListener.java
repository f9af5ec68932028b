/*
 * Handles a click on one device in the device manager list. If the fragment still has an activity,
 * a dialog names the device and asks to confirm logging it out. Then a DeviceSingleLogoutSetUp
 * event is sent with position "myaccount" and the device list size as quantity.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.DataItemClickListener;
import com.zentevia.asiaplay.cloud.model3.GqlDevice;
import com.zentevia.asiaplay.fragment.DeviceManagerFragment;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SingleDeviceLogoutClickListener implements DataItemClickListener<GqlDevice> {
    public final DeviceManagerFragment fragment;
    public final List devices;

    public SingleDeviceLogoutClickListener(DeviceManagerFragment deviceManagerFragment, List list) {
        this.fragment = deviceManagerFragment;
        this.devices = list;
    }

    @Override
    public final void onItemClick(View view, GqlDevice device, int i) {
        // A null device fails here, before any dialog or event.
        Intrinsics.checkNotNull(device);
        DeviceManagerFragment deviceManagerFragment = this.fragment;
        FragmentActivity activity = deviceManagerFragment.getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new ActivityAlertDialogBuilder(activity);
            String str = device.name;
            builder.setMessage(deviceManagerFragment.getString(R.string.DeviceManagement_Current_LogOut_Hint, str));
            // Confirm hands the fragment and device to DeviceLogoutConfirmListener. Cancel has no
            // listener, so it only closes the dialog.
            builder.setPositiveButton(R.string.DeviceManagement_button_confirm, new DeviceLogoutConfirmListener(deviceManagerFragment, device)).setNegativeButton(R.string.DeviceManagement_button_cancel, null).show();
        }
        // The event is built and sent whether or not the dialog was shown.
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.putParam("position", "myaccount");
        eventBundleBuilder.setQuantity(SingleDeviceLogoutClickListener.this.devices.size());
        eventBundleBuilder.sendEvent(deviceManagerFragment.getActivity(), "DeviceSingleLogoutSetUp");
    }
}
