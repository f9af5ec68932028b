/*
 * Once the user info arrives, sends a deactivation request for an active pass. The status maps to
 * 0 for "active", 1 for "inactive" and 2 otherwise. Only 0 leads to the request, whose JSON body
 * is built from the stored auth result and whose response is routed to a HamiPassPopupCallback.
 */
package unnamed;

import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.PartnerApiService;
import com.zentevia.asiaplay.cloud.model.HamiUserInfo;
import com.zentevia.asiaplay.commonlib.util.CPLog;

public final class HamiPassDeactivateCallback implements HamiAuthClient.UserInfoCallback {
    public final HamiPassManager repository;
    public final HamiAuthClient.AuthResult request;

    public HamiPassDeactivateCallback(HamiPassManager hamiPassManager, HamiAuthClient.AuthResult authResult) {
        this.repository = hamiPassManager;
        this.request = authResult;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(HamiUserInfo hamiUserInfo) {
        String status = hamiUserInfo.status;
        // TextUtils.equals accepts null, so a missing status maps to 2 and nothing is sent.
        int state = TextUtils.equals(status, "active") ? 0 : (TextUtils.equals(status, "inactive") ? 1 : 2);
        int logLevel = CPLog.LOG_LEVEL;
        if (state == 0) {
            // The array alternates key and value, giving buildJsonRequestBody four pairs.
            String[] fields = new String[]{"transId", this.request.transId, "subType", this.request.subType, "subNo", this.request.subNo, "sac", this.request.sac};
            HamiPassPopupCallback hamiPassPopupCallback = new HamiPassPopupCallback(this.repository, this.request);
            JsonRequestBody requestBody = JsonAndDrawableHelper.buildJsonRequestBody(fields);
            // The call is asynchronous: this method returns before any response, which reaches
            // DeactivateResponseCallback.
            ServiceGenerator.createService(PartnerApiService.class).deactivateHamiPass(requestBody).enqueue(new DeactivateResponseCallback(hamiPassPopupCallback));
        }
    }
}
