/*
 * Finishes a login. processLoginFinish registers the device, posts LoginProcessDoneEvent, checks
 * notification permission, forwards any held third-party signup result and may schedule the
 * welcome and verification emails. One shared instance is kept, and getInstance replaces it,
 * unregistering the old one, whenever a different activity asks. register and unregister both
 * clear the pending signup state and guard against double EventBus registration. The subscriber
 * drops the registration when a payment page closes while a signup result is still held.
 */
package com.zentevia.asiaplay.register;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.event.LoginProcessDoneEvent;
import com.zentevia.asiaplay.event.PaymentPageCloseEvent;
import com.zentevia.asiaplay.event.ThirdPartySignupDoneEvent;
import com.zentevia.asiaplay.helper.EmailTriggerHelper;
import com.zentevia.asiaplay.helper.NotificationHelper;
import com.zentevia.asiaplay.helper.UserDeviceHelper;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.tool.RecordTool;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginEnsurer {
    /**
     * Static singleton; its activity is held only through a WeakReference, so it does not keep a
     * destroyed screen reachable.
     */
    public static LoginEnsurer instance;
    public WeakReference<FragmentActivity> activityRef;
    public Handler mainHandler;

    /**
     * Mirrors whether this object is subscribed to the default EventBus, so register and
     * unregister can be called repeatedly without double subscribing or unsubscribing an unknown
     * subscriber.
     */
    public boolean isRegistered;
    /**
     * Signup result waiting to be forwarded; nothing in this class sets it to a non-null value,
     * and register, unregister and processLoginFinish all clear it.
     */
    public JSONObject pendingSignupData;
    public boolean thirdPartySignupPending;

    public LoginEnsurer(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static LoginEnsurer getInstance(FragmentActivity activity) {

        // Compares by identity: a call from another activity, or after the old one was collected
        // so get() returns null, builds a fresh instance that starts unregistered.
        if (instance == null) {
            instance = new LoginEnsurer(activity);
        } else if (instance.activityRef.get() != activity){
            instance.unregister();
            instance = new LoginEnsurer(activity);
        }

        return instance;
    }

    public void processLoginFinish(final FragmentActivity activity, final boolean isThirdPartyLogin, final boolean isEmailVerifyNeeded) {
        CPLog.v("processLoginFinishAndConfirmQuestionAndDevice begin");
        // Leaves before any side effect if the screen is already gone.
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return;
        }

        String accountType = RecordTool.getUserAccountType();
        boolean isIndiHomeRegisterType = TextUtils.equals(accountType, "indihome");

        // Set here and reset a few lines later, so it only affects the forwarding check below.
        thirdPartySignupPending = isThirdPartyLogin && isEmailVerifyNeeded;

        UserDeviceHelper.registerCurrentDevice(activity);
        EventBus.getDefault().post(new LoginProcessDoneEvent());
        NotificationHelper.checkPermissionState(activity);
        // The held result goes out only for a third-party login that also needs email
        // verification; after this block it is discarded either way.
        if (thirdPartySignupPending && pendingSignupData != null) {
            ThirdPartySignupDoneEvent thirdPartySignupDoneEvent = new ThirdPartySignupDoneEvent();
            thirdPartySignupDoneEvent.setSignupResult(pendingSignupData);
            EventBus.getDefault().post(thirdPartySignupDoneEvent);
        }
        pendingSignupData = null;
        thirdPartySignupPending = false;
        if (isEmailVerifyNeeded) {
            // Indonesian accounts of type "indihome" get no emails; every other login needing
            // verification schedules them with a delay argument of 500.
            if (!(RegionSku.isIndonesia() && isIndiHomeRegisterType)) {
                EmailTriggerHelper.triggerWelcomeAndEmailVerificationDelayed(500, false);
            }

        }
    }

    public void register () {
        thirdPartySignupPending = false;
        pendingSignupData = null;
        if (!isRegistered) {
            EventBus.getDefault().register(this);
            isRegistered = true;
        }
    }

    public void unregister() {
        thirdPartySignupPending = false;
        pendingSignupData = null;
        if (isRegistered) {
            EventBus.getDefault().unregister(this);
            isRegistered = false;
        }
    }

    /**
     * Delivered on the main thread; drops the EventBus registration only while a third-party
     * signup result is still held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaymentPageCloseEvent event) {
        if (pendingSignupData != null && thirdPartySignupPending) {
            unregister();
        }
    }
}
