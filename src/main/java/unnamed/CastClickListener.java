/*
 * Handles a click in one of two ways, chosen by the int given at construction. Type 0 seeks the
 * cast media forward, but only when the CastActivity's CastManager and its media client exist and
 * it reports a connection. Any other type opens the device management screen in this app and sends
 * a DeviceManagementClick event tagged with position dialogue.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.activity.CastActivity;
import com.zentevia.asiaplay.commonlib.util.CPLog;

public final class CastClickListener implements View.OnClickListener {

    public final int type;
    public final FragmentActivity activity;

    public CastClickListener(FragmentActivity fragmentActivity, int i) {
        type = i;
        activity = fragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Context context = this.activity;
        // Only 0 is a distinct case; any other value, negatives included, takes the device
        // management branch. Type 0 requires the activity to be a CastActivity, or the cast throws
        // ClassCastException.
        switch (type) {
            case 0:
                {
                    // Skip ahead ten seconds, but never past the end of the media
                    CastActivity castActivity = (CastActivity) context;
                    int defaultState = CastActivity.DEFAULT_STATE;
                    try {
                        CastManager castManager = castActivity.castManager;
                        if (castManager != null && castManager.mediaClient != null && castManager.isConnected()) {
                            // With position 95000 and duration 100000, 105000 is not below the
                            // end, so it seeks to 100000; with position 30000 it seeks to 40000.
                            if (castManager.position + 10000 >= castManager.getDuration()) {
                                CastMediaClient mediaClient = castManager.mediaClient;
                                long target = castManager.getDuration();
                                mediaClient.seek(new SeekRequest(target, false));
                            } else {
                                CastMediaClient mediaClient = castManager.mediaClient;
                                long target = castManager.position + 10000;
                                mediaClient.seek(new SeekRequest(target, false));
                            }
                        }
                    } catch (IllegalStateException e) {
                        // The IllegalStateException is caught, so the click ends without a seek
                        // instead of crashing.
                        int logLevel = CPLog.LOG_LEVEL;
                    }
                    return;
                }
            default:
                {
                    Intent intent = new Intent("com.zentevia.asiaplay.action.SHOW_DEVICE_MANAGEMENT");
                    // setPackage limits delivery of the action to this app's own components.
                    intent.setPackage(context.getPackageName());
                    intent.addFlags(805306368);
                    context.startActivity(intent);
                    // The event is sent only after startActivity returns, so it is skipped if
                    // starting the screen throws.
                    EventBundleBuilder builder = new EventBundleBuilder();
                    builder.putParam("position", "dialogue");
                    builder.sendEvent(context, "DeviceManagementClick");
                    return;
                }
        }
    }
}
