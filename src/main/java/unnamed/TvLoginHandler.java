/*
 * Builds a dialog from the authorize-login strings, with a cancel button and an authorize button,
 * but only while the activity is alive. The authorize button's listener wraps a TaskRunner built
 * from the activity, the code 1 and the session id. Two analytics events are then sent.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;

public final class TvLoginHandler implements ValueSupplier {
    public final MainActivity activity;
    public final String sessionId;

    public TvLoginHandler(MainActivity mainActivity, String sessionId) {
        this.activity = mainActivity;
        this.sessionId = sessionId;
    }

    @Override
    public final Object run() {
        MainActivity mainActivity = this.activity;
        String sessionId = this.sessionId;
        // The runner is built before the liveness check but is used only by the positive button's
        // listener.
        TaskRunner taskRunner = new TaskRunner(mainActivity, 1, sessionId);
        if (!PageLifeUtils.isActivityDestroyed(mainActivity)) {
            ActivityAlertDialogBuilder dialogBuilder = new ActivityAlertDialogBuilder(mainActivity);
            dialogBuilder.d(R.string.account_authorize_login_title);
            dialogBuilder.a(R.string.account_authorize_login_desc);
            // A null listener means cancel has no handler of its own.
            dialogBuilder.setNegativeButton(R.string.account_cancel, (DialogInterface.OnClickListener) null);
            dialogBuilder.setPositiveButton(R.string.account_authorize_login_CTA, new TaskClickListener(taskRunner, 0)).e();
        }
        // Both events go out on every call, even when the activity is destroyed:
        // LoginSessionUpdate carries the session id, and TVLoginDialog carries position QRcode.
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.putParam("session_id", sessionId);
        eventBundleBuilder.sendEvent(mainActivity, "LoginSessionUpdate");
        EventBundleBuilder eventBundleBuilder2 = new EventBundleBuilder();
        eventBundleBuilder2.putParam("position", "QRcode");
        eventBundleBuilder2.sendEvent(mainActivity, "TVLoginDialog");
        return UnitResult.INSTANCE;
    }
}
