/*
 * Receives EventBus events on the main thread and acts on the PlayerActivity given to the
 * constructor. A connectivity change either shows or hides an offline overlay or closes
 * picture-in-picture playback. A logout from another device, while still logged in, either sends
 * the task back or stops playback and shows a forced-logout dialog.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.lifecycle.Lifecycle;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.asiaplay.event.InternetEvent;
import com.zentevia.asiaplay.event.LogoutByOtherDeviceEvent;
import com.zentevia.asiaplay.event.LogoutEvent;
import com.zentevia.asiaplay.tool.LoginTool;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public final class PlayerEventHandler {
    public final PlayerActivity activity;

    public PlayerEventHandler(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    /**
     * A logout closes the player. Teardown order (releaseAndFinish): the player is released
     * before the session, the activity finishes, and the close is reported last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent logoutEvent) {
        this.activity.releaseAndFinish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InternetEvent internetConnectionEvent) {
        PlayerActivity playerActivity = this.activity;
        String callingPackage = playerActivity.getCallingPackage();
        boolean connected = internetConnectionEvent.getConnected();
        // Going offline in picture-in-picture closes the player outright; coming back online there
        // falls through to the overlay branches.
        if (!connected && PictureInPictureUtils.isInPictureInPictureMode(playerActivity)) {
            playerActivity.releaseAndFinish();
        } else if (TextUtils.equals(callingPackage, playerActivity.getPackageName())) {
            ViewStub offlineCoverStub = (ViewStub) playerActivity.findViewById(R.id.offline_cover_stub);
            View offlineCover = playerActivity.findViewById(R.id.offline_cover);
            // A cover that is already inflated is only toggled.
            if (offlineCover != null) {
                offlineCover.setVisibility(connected ? View.GONE : View.VISIBLE);
                offlineCover.setClickable(true);
            } else if (offlineCoverStub != null && !connected) {
                try {
                    View cover = offlineCoverStub.inflate();
                    cover.setVisibility(View.VISIBLE);
                    cover.setClickable(true);
                } catch (Exception e) {
                }
            }
        } else {
            // While the stub is still in the layout it is inflated on any event, even a connected
            // one; an inflated ViewStub leaves the hierarchy, so later events only toggle
            // off_internet.
            ViewStub noInternetStub = (ViewStub) playerActivity.findViewById(R.id.no_internet_stub);
            if (noInternetStub != null) {
                noInternetStub.inflate();
            }
            View offInternet = playerActivity.findViewById(R.id.off_internet);
            if (offInternet != null) {
                offInternet.setVisibility(connected ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutByOtherDeviceEvent event) {
        // The event is ignored if the user is no longer logged in.
        if (LoginTool.isLogin()) {
            PlayerActivity playerActivity = this.activity;
            // In picture-in-picture the task is only moved to the back, and no dialog is shown.
            if (PictureInPictureUtils.isInPictureInPictureMode(playerActivity)) {
                playerActivity.moveTaskToBack(true);
            } else if (playerActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                playerActivity.stopPlaybackInternal();
                LoginTool.displayForceLogoutDialog(playerActivity, playerActivity.getString(R.string.DeviceManagement_Device_BeLoggedOut_Push_Title), playerActivity.getString(R.string.DeviceManagement_Device_BeLoggedOut_Push_Desc), playerActivity.getString(R.string.DeviceManagement_Device_BeLoggedOut_Confirm), new PlayerDialogClickListener(playerActivity), new PlayerCancelListener(playerActivity));
            }
        }
    }
}
