package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.cloud.model3.GqlDevice;
import com.zentevia.asiaplay.fragment.DeviceManagerFragment;
import com.zentevia.asiaplay.tool.RecordTool;

import java.util.Collections;

/**
 * Confirms logging one of the member's other devices out: clears pendingRefresh (the page then
 * reports a single-device log-out) and asks the view model to log that device out.
 */
public final class DeviceLogoutConfirmListener implements DialogInterface.OnClickListener {
    public final DeviceManagerFragment fragment;
    public final GqlDevice device;

    public DeviceLogoutConfirmListener(DeviceManagerFragment fragment, GqlDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        fragment.setPendingRefresh(false);
        fragment.deviceManagerViewModel.logoutDevices(fragment.requireContext(), RecordTool.getAccessToken(), Collections.singletonList(device.id));
    }
}
