/*
 * Runs the redeem-code flow for a deep link whose "cpaction" query parameter is "redeem". Each
 * manager holds its activity weakly. startLoginFlow opens the account dialog for a logged-out
 * user, and startCampaign stores the code, subscribes to events and waits for either the dialog's
 * login result or a LoginWithMeEvent. Each of those posts the redeem popup after 100 ms and calls
 * reset. startCampaignWithoutDialog instead redeems the stored code after one second. The active
 * and completed flags let at most one start call succeed per manager, because only reset clears
 * active, and it also sets completed.
 */
package com.zentevia.asiaplay.promcode;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog;
import com.zentevia.asiaplay.controller.RedeemCodeControl;
import com.zentevia.asiaplay.event.LoginWithMeEvent;
import com.zentevia.asiaplay.event.LogoutEvent;
import com.zentevia.asiaplay.fragment.RedeemCodeFragment;
import com.zentevia.asiaplay.register.SignUpLoginFlowController;
import com.zentevia.asiaplay.tool.LoginTool;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drives the redeem code popup for a promotion campaign deep link.
 */
public class PromotionCampaignManager {
    /**
     * Held weakly so the manager does not keep the activity alive; every use checks get() for
     * null.
     */
    public WeakReference<FragmentActivity> activityRef;
    public WeakReference<AccountFlowDialog> dialogRef;
    public String pendingCode;
    public boolean completed;
    public boolean active;
    public boolean usesDialog;
    /**
     * Blocks a second popup from LoginWithMeEvent; the logout handler clears it again.
     */
    public boolean redeemShown;
    public boolean cleanedUp;

    public PromotionCampaignManager(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /** Returns 1 for a redeem deep link, otherwise 0. */
    public static int isRedeemAction(Context context, Uri deepLinkUri) {
        // The hierarchical check matters because Android's Uri.getQueryParameter throws on opaque
        // URIs such as "mailto:x". The context is only checked for null.
        if (context != null
                && deepLinkUri != null
                && deepLinkUri.isHierarchical()
                && TextUtils.equals(deepLinkUri.getQueryParameter("cpaction"), "redeem")) {
            return 1;
        }
        return 0;
    }

    public static String getRedeemCode(Uri deepLinkUri) {
        if (deepLinkUri != null && deepLinkUri.isHierarchical()) {
            // Returns null when the link has no "code" parameter.
            return deepLinkUri.getQueryParameter("code");
        }
        return null;
    }

    public static void redeemCode(FragmentActivity activity, String code) {
        new RedeemCodeControl(activity).handleRedeemCode(activity, code);
    }

    /**
     * Marks the campaign as completed and releases it.
     */
    public synchronized void reset() {
        active = false;
        completed = true;
        release();
    }

    public final void showRedeemPopup(String code) {
        new RedeemCodeFragment.Builder().setPopUpName("QRPromoPopUp")
                .setPageName("Page_SignUpLoginSelection").setCode(code).show(activityRef.get());
    }

    public final void onDialogResult(String code, boolean loggedIn) {
        if (loggedIn && activityRef.get() != null) {
            // The code comes from the lambda, not from pendingCode, because reset runs straight
            // away and release nulls pendingCode before the popup is shown.
            new Handler().postDelayed(() -> showRedeemPopup(code), 100);
            reset();
        }
    }

    public final void redeemPendingCode() {
        FragmentActivity activity = activityRef.get();
        if (activity != null) {
            redeemCode(activity, pendingCode);
        }
    }

    /**
     * Start redeem for campaign. If not login yet, start login flow.
     *
     * @param code redeem code
     */
    public void startLoginFlow(String code) {
        // call Account Flow
        FragmentActivity activity = activityRef.get();
        // Starts only for a logged-out user, and only when no campaign is running or finished on
        // this manager.
        if (activity != null && !active && !completed && !LoginTool.isLogin()) {
            startCampaign(code, SignUpLoginFlowController.INSTANCE.createDialog(
                    activity, null, null, null));
        }
    }

    public void release() {
        // After this the manager gets no more login or logout events, so the flags settle where
        // they are.
        EventBus.getDefault().unregister(this);
        cleanedUp = true;
        pendingCode = null;
    }

    public synchronized void startCampaign(String code, AccountFlowDialog dialog) {
        if (activityRef.get() == null) {
            return;
        }
        if (active) {
            return;
        }
        if (completed) {
            return;
        }

        active = true;
        cleanedUp = false;
        pendingCode = code;
        usesDialog = true;
        // Subscribing here is what lets a LoginWithMeEvent show the popup.
        EventBus.getDefault().register(this);

        if (dialog != null) {
            dialogRef = new WeakReference<>(dialog);
            // show Redeem Popup once the dialog reports its result
            dialog.setOnLoginResultListener(loggedIn -> onDialogResult(code, loggedIn));
        }
    }

    /**
     * Redeem without the account flow dialog, after a short delay.
     *
     * @param code redeem code
     */
    public synchronized void startCampaignWithoutDialog(String code) {
        if (active) {
            return;
        }
        if (completed) {
            return;
        }

        pendingCode = code;
        usesDialog = false;
        active = true;
        cleanedUp = false;
        // This path stays unsubscribed, so no LoginWithMeEvent can open a popup; the delayed
        // redeem is the only action.
        EventBus.getDefault().unregister(this);

        // redeemPendingCode reads pendingCode and the activity when it runs, one second later,
        // rather than now.
        new Handler().postDelayed(this::redeemPendingCode, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginWithMeEvent event) {
        // cleanedUp guards against events still queued for delivery after release.
        if (active && !cleanedUp && !completed) {
            FragmentActivity activity = activityRef.get();
            if (activity != null && !redeemShown && !RedeemCodeFragment.isShowing(activity)) {
                redeemShown = true;  // make sure redeem popup show only once
                String code = this.pendingCode;
                // The popup is posted 100 ms later on this thread's looper; reset and release
                // happen first.
                new Handler().postDelayed(() ->
                        new RedeemCodeFragment.Builder().setCode(code).setPopUpName("QRPromoPopUp")
                        .setPageName("Page_SignUpLoginSelection").show(activity), 100);
                reset();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        // Allows a later campaign login to show the popup again. This only runs while the manager
        // is still subscribed.
        redeemShown = false;
    }
}
