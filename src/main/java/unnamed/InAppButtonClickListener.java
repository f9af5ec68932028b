/*
 * Bridges a dialog button click to the in-app notification activity. It passes the stored button
 * and false to the activity's O method. The dialog and the which index from the click are not
 * used.
 */
package unnamed;

import android.content.DialogInterface;

import com.clevertap.android.sdk.InAppNotificationActivity;
import com.clevertap.android.sdk.inapp.CTInAppNotificationButton;

public final class InAppButtonClickListener implements DialogInterface.OnClickListener {
    public final InAppNotificationActivity activity;
    public final CTInAppNotificationButton button;

    public InAppButtonClickListener(InAppNotificationActivity lifecycleReporterFactory, CTInAppNotificationButton ctInAppNotificationButton) {
        this.activity = lifecycleReporterFactory;
        this.button = ctInAppNotificationButton;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        boolean ignored = InAppNotificationActivity.G;
        this.activity.O(this.button, false);
    }
}
