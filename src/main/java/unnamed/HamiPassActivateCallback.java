/*
 * Handles the result of Hami authentication for HamiPassManager. The presenter's activity must
 * still be alive. A successful Hami result clears the inactive flag, asks the partner API to
 * activate the pass and fetches user info. Any other result sets the inactive flag, reports false
 * state and fetches user info for deactivation handling. A successful result that is not Hami also
 * posts the phone number as a user activity.
 */
package unnamed;

import android.app.Activity;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.PartnerApiService;
import com.zentevia.asiaplay.cloud.model.UserCellPhone;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import retrofit2.Call;

public final class HamiPassActivateCallback implements HamiAuthClient.AuthCallback {
    public final HamiPassManager presenter;

    public HamiPassActivateCallback(HamiPassManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(final HamiAuthClient.AuthResult hamiAuthResult) {
        HamiPassManager presenter = this.presenter;
        Activity activity = presenter.activityRef.get();
        // Drops the result when the activity was collected, is finishing or is destroyed, so no
        // callbacks start against a dead screen.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (hamiAuthResult.isSuccess && hamiAuthResult.isHami) {
            int level = CPLog.level;
            HamiAuthClient.updateInactiveFlag(false);
            // Key-value pairs in alternating order, turned into request parameters by
            // ParamsBuilder.fromPairs.
            String[] params = {"transId", hamiAuthResult.transId, "subType", hamiAuthResult.subType, "subNo", hamiAuthResult.subNo, "sac", hamiAuthResult.sac};
            UserInfoCallback userInfoCallback = new UserInfoCallback(presenter);
            ServiceGenerator.createService(PartnerApiService.class).activateHamiPass(ParamsBuilder.fromPairs(params)).enqueue(new ApiCallbackAdapter(userInfoCallback));
            HamiAuthClient.fetchUserInfo(new ActivationResultCallback(presenter));
        } else {
            hamiAuthResult.toString();
            int level = CPLog.level;
            HamiAuthClient.updateInactiveFlag(true);
            presenter.updateState(Boolean.FALSE);
            HamiAuthClient.fetchUserInfo(new HamiPassDeactivateCallback(presenter, hamiAuthResult));
        }
        // This check is separate from the if/else above. A successful non-Hami result therefore
        // goes through the deactivation branch and also through this branch.
        if (hamiAuthResult.isSuccess && !hamiAuthResult.isHami) {
            String subNo = hamiAuthResult.subNo;
            UserCellPhone userCellPhone = new UserCellPhone();
            userCellPhone.cellPhone = subNo;
            Call call = ServiceGenerator.createService(PartnerApiService.class).postHamiUserActivities(userCellPhone);
            // Creates the shared no-op callback on first use; the response to this post is
            // ignored.
            if (NoOpApiCallback.instance == null) {
                NoOpApiCallback.instance = new NoOpApiCallback();
            }
            call.enqueue(NoOpApiCallback.instance);
        }
    }
}
