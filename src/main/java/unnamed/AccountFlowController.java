/*
 * Shows an account-flow dialog for a logged-out user unless one is already up or the flow has
 * completed. While the dialog is up, a UserHolder event on the main thread hands the pending code
 * to a delayed runnable and closes the flow. The flags are checked once without the lock and again
 * inside it, and EventBus registration starts with the dialog and ends on completion. The
 * suppressed flag blocks another completion until a FlagPair event clears it.
 */
package unnamed;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog;
import com.zentevia.asiaplay.fragment.RedeemCodeFragment;
import com.zentevia.asiaplay.tool.LoginTool;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public final class AccountFlowController {
    public WeakReference<FragmentActivity> activityRef;
    public boolean dialogShowing;
    public boolean dismissed;
    public boolean completed;
    public boolean suppressed;
    public String pendingCode;

    public final void showAccountFlow(String code) {
        FragmentActivity activity = activityRef.get();
        // Cheap early exit before the dialog is built. The same flags are checked again under the
        // lock, because another caller may set them in between.
        if (activity == null || dialogShowing || completed || LoginTool.isLogin()) return;

        AccountFlowDialog dialog = AccountFlowDialog.Companion.newInstance(activity, null, null, null, 32);

        // The activity may have been collected while the dialog was being built, and a concurrent
        // call may already have claimed the flow, so both are checked again before any state
        // changes.
        synchronized (this) {
            if (activityRef.get() == null) return;
            if (dialogShowing || completed) return;

            dialogShowing = true;
            dismissed = false;
            pendingCode = code;
            // Registration happens only after dialogShowing is set, so a second call returns
            // before this point and does not register twice.
            EventBus.getDefault().register(this);
            new WeakReference(dialog);

            dialog.dismissListener = new AccountFlowDismissListener(this, code);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserHolder event) {
        if (!dialogShowing || dismissed || completed) return;
        FragmentActivity activity = activityRef.get();
        if (activity == null || suppressed) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm != null) {
            Fragment f = fm.findFragmentByTag(RedeemCodeFragment.class.getName());
            // While the redeem-code fragment is attached, the event is ignored and the flow stays
            // open.
            if (f != null && f.isAdded()) return;
        }
        // This is set before posting so that repeated UserHolder events are dropped until a
        // FlagPair event resets it.
        suppressed = true;
        String code = pendingCode;
        // The code is captured first because pendingCode is cleared below. A Handler built without
        // a Looper uses the current thread's Looper, which is the main thread under
        // ThreadMode.MAIN.
        new Handler().postDelayed(new PendingCodeRunnable(activity, code), 100L);
        synchronized (this) {
            dialogShowing = false;
            completed = true;
            EventBus.getDefault().unregister(this);
            dismissed = true;
            pendingCode = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagPair event) {
        suppressed = false;
    }
}
