/*
 * Keeps one process-wide manager that checks whether a Hami pass applies for logged-in users whose
 * territory code is TW. It also shows a first-time popup when a subscription's created and updated
 * dates are equal. getInstance rebinds the singleton to a new activity once the old one is
 * destroyed or unregistered, and registers each new instance on the event dispatcher. shouldCheck
 * allows one eligibility check until a FlagPair event resets it. lastState remembers the last
 * validity so that updateState posts a state-changed event only on a change.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.cloud.model.HamiUserInfo;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.HamiReminderDialog;
import com.zentevia.asiaplay.services.HamiCreditRePassService;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

public final class HamiPassManager {
    /**
     * Shared singleton, read and replaced in this class only inside the synchronized getInstance.
     */
    public static HamiPassManager instance = null;
    /**
     * Held weakly so the manager does not keep a finished activity alive; get() may return null
     * once it is collected.
     */
    public final WeakReference<FragmentActivity> activityRef;
    public final Context appContext;
    public boolean unregistered;
    public final EventDispatcher eventBus;
    public boolean shouldCheck = true;
    /**
     * null means no validity has been recorded yet; updateState treats it as false.
     */
    public volatile Boolean lastState;

    public HamiPassManager(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.appContext = activity.getApplicationContext();
        this.eventBus = EventDispatcher.getDefault();
    }

    public static synchronized HamiPassManager getInstance(FragmentActivity activity) {
        if (instance == null) {
            instance = new HamiPassManager(activity);
            isTaiwanUser();
            int logLevel = CPLog.LOG_LEVEL;
            // Registration lets the handler methods below receive LoginEvent, FlagPair and
            // UserHolder posts.
            instance.eventBus.register(instance);
        } else if (instance.unregistered || PageLifeUtils.isActivityDestroyed(instance.activityRef.get())) {
            // 若老的 Activity 已被銷毀，重新綁定到新的 Activity
            HamiPassManager oldInstance = instance;
            try {
                // The old instance is unregistered and marked so its later checks return early;
                // failures here are ignored so rebinding still proceeds.
                oldInstance.eventBus.unregister(oldInstance);
                oldInstance.unregistered = true;
            } catch (Exception ignored) {
            }
            instance = new HamiPassManager(activity);
            isTaiwanUser();
            int logLevel = CPLog.LOG_LEVEL;
            instance.eventBus.register(instance);
        }
        return instance;
    }

    public static boolean isTaiwanUser() {
        return RecordTool.hasTerritoryIsoCode() && TextUtils.equals("TW", RecordTool.getTerritoryIsoCode());
    }

    public final void checkEligibility() {
        if (unregistered) return;

        isTaiwanUser();
        LoginTool.isLogin();
        int logLevel = CPLog.LOG_LEVEL;
        if (!isTaiwanUser() || !shouldCheck || !LoginTool.isLogin()) {
            return;
        }
        // Cleared before the network call, so repeated UserHolder events cannot start a second
        // check until FlagPair sets it again.
        shouldCheck = false;

        TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService("phone");
        ArrayList checks = OperatorCheck.checks;
        String simOperator = "";
        // The SIM operator is read only when the last registered OperatorCheck is a SimCheck;
        // otherwise simOperator stays empty and the user-info branch is taken.
        if (!checks.isEmpty() && CollectionUtils.last(checks) instanceof OperatorCheck.SimCheck) {
            // Builds the MCC/MNC string of the configuration; the value is not used
            Configuration configuration = appContext.getResources().getConfiguration();
            if (configuration != null) {
                // With mcc 466 and mnc 5 this builds 466 followed by 05, since single low mnc
                // values get a leading zero.
                StringBuilder builder = new StringBuilder().append(configuration.mcc).append("");
                int mnc = configuration.mnc;
                builder.append(mnc < 9 ? (Object) ("0" + configuration.mnc) : (Object) Integer.valueOf(mnc)).toString();
            }
            simOperator = telephonyManager.getSimOperator();
        }
        // A SIM operator equal to either listed code sends an auth request; any other value,
        // including the empty string, fetches user info instead.
        if (TextUtils.equals(simOperator, "46692")
                || TextUtils.equals(simOperator, "46611")) {
            HamiPassActivateCallback authCallback = new HamiPassActivateCallback(this);

            try {
                HamiAuthClient.sendAuthRequest(false, authCallback);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            HamiStatusCallback statusCallback = new HamiStatusCallback(this);
            HamiAuthClient.fetchUserInfo(statusCallback);
        }
    }
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        isTaiwanUser();
        int logLevel = CPLog.LOG_LEVEL;
    }

    public final void firstTimeJoinedPopup(boolean isFirstTimeJoined, HamiUserInfo hamiSubscription) {
        if (isFirstTimeJoined) {
            String activation = hamiSubscription.createdDate;
            String update = hamiSubscription.updatedDate;
            Date createdDate = ParseDateUtils.parseDate(activation);
            Date updateDate = ParseDateUtils.parseDate(update);
            int logLevel = CPLog.LOG_LEVEL;

            // The popup fires only when both dates parse and are exactly equal; a difference of
            // even one millisecond skips it.
            if (createdDate != null && updateDate != null && Math.abs(updateDate.getTime() - createdDate.getTime()) == 0) {
                FragmentActivity activity = activityRef.get();
                if (!PageLifeUtils.isActivityDestroyed(activity)) {
                    if (activity instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) activity;
                        FirstTimePopupTask popupTask = new FirstTimePopupTask(mainActivity);
                        PendingTaskHandler taskHandler = mainActivity.pendingTaskHandler;
                        // A missing or released task handler drops the popup; otherwise the task
                        // waits in pendingTasks until the handler is started and resumed, and
                        // after that it goes out at once as message 1.
                        if (taskHandler != null && !taskHandler.released) {
                            // Queue the popup until the activity is ready
                            if (!taskHandler.started || !taskHandler.resumed) {
                                taskHandler.pendingTasks.add(popupTask);
                            } else {
                                Handler handler = taskHandler.handler;
                                if (handler != null) {
                                    Message message = handler.obtainMessage(1, popupTask);
                                    handler.sendMessage(message);
                                }
                            }
                        }
                    } else {
                        // Activities other than MainActivity get the reminder dialog directly
                        // instead of a queued task.
                        HamiReminderDialog.showReminder(activity, activity.getString(R.string.HamiPass_Popup_FirstTimeSubscriber), false);
                    }
                }
            }
        }
    }
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagPair event) {
        int logLevel = CPLog.LOG_LEVEL;
        // Resetting shouldCheck and lastState lets the next UserHolder event run a fresh check,
        // and makes the next updateState count a true value as a change.
        shouldCheck = true;
        lastState = null;
        HamiPassStateChangedEvent stateChangedEvent = new HamiPassStateChangedEvent();
        EventDispatcher.getDefault().post(stateChangedEvent);
        appContext.stopService(new Intent(appContext, HamiCreditRePassService.class));
    }


    public final void updateState(Boolean validFlag) {
        // With lastState null and validFlag false, prev is false, so no event is posted but
        // lastState becomes false; with lastState true and validFlag false, one event is posted.
        boolean prev = lastState != null && lastState;
        boolean changed = (prev != validFlag);
        lastState = validFlag;

        if (changed) {
            lastState.booleanValue();
            int logLevel = CPLog.LOG_LEVEL;
            HamiPassStateChangedEvent stateChangedEvent = new HamiPassStateChangedEvent();
            EventDispatcher.getDefault().post(stateChangedEvent);
        }
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserHolder userHolder) {
        if (unregistered) return;
        isTaiwanUser();
        int logLevel = CPLog.LOG_LEVEL;
        // Calls checkEligibility only while the flag is still set; that method re-checks the flag
        // along with the login state.
        if (isTaiwanUser() && shouldCheck) {
            checkEligibility();
        }
    }
}
