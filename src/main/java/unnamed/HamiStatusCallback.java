/*
 * Reacts to a partner user-info result by sorting its status into active, inactive or other. Other
 * sets the manager's state to false. Inactive also sets false, and on first notice sets the
 * inactive flag and shows a reminder dialog. Active refreshes current orders, requests the user
 * info again and sets the state to true. Failures are ignored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.PartnerApiService;
import com.zentevia.asiaplay.cloud.model.HamiUserInfo;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.HamiReminderDialog;

public final class HamiStatusCallback implements HamiAuthClient.UserInfoCallback {
    public final HamiPassManager presenter;

    public HamiStatusCallback(HamiPassManager hamiPassManager) {
        this.presenter = hamiPassManager;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(HamiUserInfo hamiUserInfo) {
        if (TextUtils.equals(hamiUserInfo.status, "active")) {
        }
        // 0 = active, 1 = inactive, 2 = any other status
        int status = 0;
        // TextUtils.equals treats a null status as equal to neither literal, so null lands in
        // status 2.
        if (!TextUtils.equals(hamiUserInfo.status, "active")) {
            if (TextUtils.equals(hamiUserInfo.status, "inactive")) {
                status = 1;
            } else {
                status = 2;
            }
        }
        // The reminder path runs only when this flag is 0; any other value stops after
        // updateState.
        int i = hamiUserInfo.inactiveFlag;
        int logLevel = CPLog.LOG_LEVEL;
        HamiPassManager hamiPassManager = this.presenter;
        if (status != 0) {
            if (status != 1) {
                if (status == 2) {
                    hamiPassManager.updateState(Boolean.FALSE);
                    return;
                }
                return;
            }
            hamiPassManager.updateState(Boolean.FALSE);
            if (i != 0) {
                return;
            }
            // Runs before the activity check, so the flag is set even when no dialog is shown.
            HamiAuthClient.updateInactiveFlag(true);
            FragmentActivity fragmentActivity = (FragmentActivity) hamiPassManager.activityRef.get();
            // The activity from activityRef is checked before the dialog uses it, because it may
            // be gone by the time the callback arrives.
            if (PageLifeUtils.isActivityDestroyed(fragmentActivity)) {
                return;
            }
            HamiReminderDialog.showReminder(fragmentActivity, fragmentActivity.getString(R.string.HamiPass_Popup_UnknownFreeMember), false);
            return;
        }
        PaymentOrderRepository paymentOrderRepository = PaymentOrderRepository.INSTANCE;
        Context context = hamiPassManager.appContext;
        // Both order callbacks get false and the same user info; errors from the order request go
        // to a no-op handler.
        HamiPassBenefitChecker hamiPassBenefitChecker = new HamiPassBenefitChecker(hamiPassManager, false, hamiUserInfo);
        NoOpErrorHandler errorHandler2 = new NoOpErrorHandler();
        HamiUserInfoUpdater hamiUserInfoUpdater = new HamiUserInfoUpdater(hamiPassManager, false, hamiUserInfo);
        PaymentOrderRepository.getCurrentOrders2(context, null, hamiPassBenefitChecker, errorHandler2, hamiUserInfoUpdater);
        // A second user-info request is issued, its result going to ResultConsumer(15).
        ServiceGenerator.createService(PartnerApiService.class).getHamiUserInfo().B(new ResultConsumer(15));
        // Reached only for active users, after both requests have been issued.
        hamiPassManager.updateState(Boolean.TRUE);
    }
}
