/*
 * Handles the confirm button of a log-out-all-devices dialog. It flags the fragment for a refresh,
 * asks the fragment's view model to log out every device id it currently holds using the stored
 * access token, and then sends an analytics event whose quantity is that id count.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.fragment.DeviceManagerFragment;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.viewmodel.DeviceManagerViewModel;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AllDevicesLogoutConfirmListener implements DialogInterface.OnClickListener {
    public final DeviceManagerFragment fragment;

    public AllDevicesLogoutConfirmListener(DeviceManagerFragment deviceManagerFragment) {
        this.fragment = deviceManagerFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DeviceManagerFragment deviceManagerFragment = this.fragment;
        deviceManagerFragment.setPendingRefresh(true);
        DeviceManagerViewModel deviceManagerViewModel = deviceManagerFragment.deviceManagerViewModel;
        // A null view model means the lateinit property was never assigned, so Kotlin's helper
        // throws and the following throw null is never reached.
        if (deviceManagerViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceManagerViewModel");
            throw null;
        }
        List<String> deviceIds = deviceManagerViewModel.getDeviceIds();
        DeviceManagerViewModel viewModel = deviceManagerFragment.deviceManagerViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceManagerViewModel");
            throw null;
        }
        viewModel.logoutDevices(deviceManagerFragment.requireContext(), RecordTool.getAccessToken(), deviceIds);
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.putParam("position", "myaccount");
        // Quantity is the number of ids sent to logoutDevices, so three listed devices give 3.
        eventBundleBuilder.setQuantity(deviceIds.size());
        eventBundleBuilder.sendEvent(deviceManagerFragment.getActivity(), "DeviceAllLogoutClick");
    }
}
