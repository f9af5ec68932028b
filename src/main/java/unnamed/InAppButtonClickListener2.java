/*
 * Dialog click listener that sends a click on one in-app notification button to its notification
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.clevertap.android.sdk.InAppNotificationActivity;
import com.clevertap.android.sdk.inapp.CTInAppNotificationButton;

public final class InAppButtonClickListener2 implements DialogInterface.OnClickListener {
    public final InAppNotificationActivity activity;
    public final CTInAppNotificationButton button;

    public InAppButtonClickListener2(InAppNotificationActivity inAppNotificationActivity, CTInAppNotificationButton cTInAppNotificationButton) {
        this.activity = inAppNotificationActivity;
        this.button = cTInAppNotificationButton;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean z = InAppNotificationActivity.G;
        InAppNotificationActivity inAppNotificationActivity = this.activity;
        // When N returns a handler, L gets that handler's handleButtonClick result for field C,
        // this button and the activity, along with true. When there is no handler, L gets null
        // with the same flag.
        InAppButtonHandler handler = inAppNotificationActivity.N();
        inAppNotificationActivity.L(handler != null ? handler.handleButtonClick(inAppNotificationActivity.C, this.button, inAppNotificationActivity) : null, true);
    }
}
