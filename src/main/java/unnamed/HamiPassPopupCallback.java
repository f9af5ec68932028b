/*
 * Shows a reminder dialog after a user-info request, choosing the text by the stored AuthResult's
 * isSuccess flag rather than by the user info it receives.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model.HamiUserInfo;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.HamiReminderDialog;

import java.lang.ref.Reference;

public final class HamiPassPopupCallback implements HamiAuthClient.UserInfoCallback {
    public final HamiAuthClient.AuthResult options;
    public final HamiPassManager holder;

    public HamiPassPopupCallback(HamiPassManager holder, HamiAuthClient.AuthResult options) {
        this.holder = holder;
        this.options = options;
    }

    @Override
    public final void onSuccess(HamiUserInfo userInfo) {
        // The activity is held through a Reference, so it is read again and checked before a
        // dialog is shown; a destroyed activity means no dialog.
        Reference activityRef = this.holder.activityRef;
        // Success shows the no-longer-free-member text with true; otherwise the system-error text
        // is shown with false.
        if (this.options.isSuccess) {
            FragmentActivity activity = (FragmentActivity) activityRef.get();
            if (!PageLifeUtils.isActivityDestroyed(activity)) {
                int i = CPLog.LOG_LEVEL;
                HamiReminderDialog.showReminder(activity, activity.getString(R.string.HamiPass_Popup_NoLongerFreeMember), true);
                return;
            }
        }
        else {
            FragmentActivity activity2 = (FragmentActivity) activityRef.get();
            if (!PageLifeUtils.isActivityDestroyed(activity2)) {
                int i = CPLog.LOG_LEVEL;
                HamiReminderDialog.showReminder(activity2, activity2.getString(R.string.HamiPass_Popup_SystemErrorFreeMember), false);
            }
        }
    }

    /**
     * Failure shows nothing.
     */
    @Override
    public final void onFailure() {
        int i = CPLog.LOG_LEVEL;
    }
}
