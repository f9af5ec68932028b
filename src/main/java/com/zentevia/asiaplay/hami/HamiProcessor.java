/*
 * Runs a membership check for logged-in users in the Taiwan territory and tracks whether the user
 * is a Hami Pass member. On launch it asks the carrier check (touchHamiUser) when on a CHT mobile
 * network, and otherwise reads the stored user info. Depending on the result it activates or
 * deactivates the pass, records a tri-state membership value and shows reminder dialogs. A single
 * shared instance is tied weakly to an activity and subscribed to the default EventBus. Results
 * arrive through listener callbacks that chain further calls: activation leads to a current-order
 * query, whose outcome picks either a benefit reminder or a first-time-subscriber check.
 */
package com.zentevia.asiaplay.hami;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.PartnerApiService;
import com.zentevia.asiaplay.cloud.callback.EmptyCallback;
import com.zentevia.asiaplay.cloud.model.HamiUserInfo;
import com.zentevia.asiaplay.cloud.model.UserCellPhone;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.modelutils.OrderModelUtils;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.controller.InformationReminderController;
import com.zentevia.asiaplay.dialog.HamiReminderDialog;
import com.zentevia.asiaplay.event.HamiPassIdentityEvent;
import com.zentevia.asiaplay.event.LoginEvent;
import com.zentevia.asiaplay.event.LoginWithMeEvent;
import com.zentevia.asiaplay.event.LogoutEvent;
import com.zentevia.asiaplay.event.MyProfileEvent;
import com.zentevia.asiaplay.payment.PaymentApiHelper;
import com.zentevia.asiaplay.services.HamiCreditRePassService;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HamiProcessor {
    /**
     * Held weakly so the shared static instance does not keep a finished activity alive; get() can
     * return null once the activity is collected, and the dialog paths check the activity's state
     * before showing anything.
     */
    public WeakReference<FragmentActivity> activityRef;

    /**
     * One-shot guard for launchHamiProcess: it is cleared when a check starts and set back to true
     * only by resetLaunchState on logout.
     */
    public boolean canLaunch = true;

    public EventBus eventBus;

    /**
     * Set after a successful unregister. getOrCreateInstance then builds a fresh processor, and
     * the launch and login-with-me paths do nothing on this object.
     */
    public boolean unregistered;

    /**
     * Read and replaced only inside the synchronized static accessors below.
     */
    public static HamiProcessor instance;

    public Context appContext;

    /**
     * Tri-state: null means not yet determined (also after logout), true means member and false
     * means not a member. It is volatile so that a write from a callback is visible to readers on
     * other threads.
     */
    public volatile Boolean hamiUserState;

    public HamiProcessor(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
        // The application context is kept for services, flags and network calls, so these do not
        // depend on the activity staying alive.
        appContext = activity.getApplicationContext();
        eventBus = EventBus.getDefault();
    }

    public static void checkHamiOnLogin(Context context, String description) {
        HamiProcessor hamiProcessor = getInstance();
        // The touch check runs with no listener, so it only refreshes state. It runs only for the
        // TW territory, when a processor exists, that processor reports enabled, and a user is
        // logged in.
        boolean canCheck = isTaiwanTerritory(context) && hamiProcessor != null && hamiProcessor.isHamiUserEnabled() && LoginTool.isLogin();
        if (canCheck) {
            HamiUtils.touchHamiUser(context, false, null);
        }
    }

    public static void runPaymentCheck(HamiProcessor hamiProcessor, HamiUserInfo userInfo, boolean activationDate) {
        hamiProcessor.queryPaymentOrders(userInfo, activationDate);
    }

    public static String getBenefitPopupMessage(Resources res, Date date, Locale timeZoneLocale) {
        // A null date yields an empty placeholder instead of the text "null".
        String dateString = date != null? ZenteViaDateFormatUtils.formatFullDate(date, timeZoneLocale) : "";
        return String.format(res.getString(R.string.HamiPass_Benefit_PopUp_Msg), dateString);
    }

    public static String getFirstTimeSubscriberMessage(Resources res, Date date, Locale timeZoneLocale) {
        String formattedDate = ZenteViaDateFormatUtils.formatFullDate(date, timeZoneLocale);
        // A null result from the formatter is replaced by an empty string before it is placed into
        // the resource text.
        String dateString = formattedDate == null? "" : formattedDate;
        return res.getString(R.string.HamiPass_Popup_FirstTimeSubscriber, dateString);
    }

    public static synchronized HamiProcessor getInstance() {
        return instance;
    }

    /**
     * The existing processor is reused unless it was unregistered or its activity is destroyed. In
     * that case the old one is taken off the bus before a new one is created and registered, so
     * the old object no longer receives login or logout events.
     */
    public static synchronized HamiProcessor getOrCreateInstance(FragmentActivity fragmentActivity) {
        if (instance == null) {
            instance = new HamiProcessor(fragmentActivity);
            instance.registerEventBus();
        } else {
            Activity refActivity = instance.activityRef.get();
            boolean useNew = instance.unregistered || PageLifeUtils.isActivityDestroyed(refActivity);
            if (useNew) {
                instance.unregisterEventBus();
                instance = new HamiProcessor(fragmentActivity);
                instance.registerEventBus();
            }
        }
        return instance;
    }

    public static boolean isTaiwanTerritory(Context context) {
        // Requires a stored territory code that equals "TW" exactly. TextUtils.equals compares
        // case-sensitively and accepts null.
        return RecordTool.hasTerritoryIsoCode() && isTaiwanIsoCode(RecordTool.getTerritoryIsoCode());
    }

    public static boolean isTaiwanIsoCode(String isoCode) {
        return TextUtils.equals("TW", isoCode);
    }

    public static void logDebug(String s) {
        CPLog.v("HamiProcessor " + s);
    }

    /**
     * The dialog text is built from the period (end) date. The start date is not placed in the
     * message.
     */
    public static void showHamiReminderIfAlive(FragmentActivity activity, Date startActivationDate, Date period) {
        if (!PageLifeUtils.isActivityDestroyed(activity)) {
            String msg = getBenefitPopupMessage(activity.getResources(), period, Locale.getDefault());
            HamiReminderDialog.showReminder(activity, msg, false);
        }
    }

    /**
     * Acts only when hamiDateNeeded is true, which the activation path passes and the identified
     * path does not. A first-time reminder is shown only when both timestamps parse and are
     * identical. For example, equal created and updated strings give a diff of 0 and show the
     * reminder, a 1 ms gap shows nothing, and an unparsable date shows nothing.
     */
    public final void handleActivationDate(boolean hamiDateNeeded,
                                      Date nowOrPeriodDate,
                                      HamiUserInfo hamiUserInfo) {
        if (hamiDateNeeded) {
            String createdDate = hamiUserInfo.createdDate;
            String updatedDate = hamiUserInfo.updatedDate;
            Date rawCreated = ParseDateUtils.parseDate(createdDate);
            Date rawUpdated = ParseDateUtils.parseDate(updatedDate);

            logDebug("startActivationHamiPass: " + createdDate + " " + updatedDate + "  ");

            if (rawCreated != null && rawUpdated != null) {
                // Taking the absolute value makes the order of the two timestamps irrelevant; only
                // equality matters for the check below.
                long diff = Math.abs(rawUpdated.getTime() - rawCreated.getTime());
                logDebug("startActivationHamiPass: diff " + diff);
                boolean remind = diff == 0;
                if (remind) {
                    showNewUserReminder(activityRef.get(), nowOrPeriodDate);
                }
            }
        }
    }

    public void showSystemErrorReminder(FragmentActivity activity) {
        if (!PageLifeUtils.isActivityDestroyed(activity)) {
            logDebug("showHamiUserUnidentifiedSystemError: ");
            HamiReminderDialog.showReminder(activity, activity.getString(R.string.HamiPass_Popup_SystemErrorFreeMember), false);
        }
    }

    /**
     * On MainActivity the dialog is queued through addInformationReminder, and its dated message
     * is built only when onRemind runs. On any other activity the dialog is shown at once.
     */
    public void showNewUserReminder(FragmentActivity activity,
                                    Date startActivationDate) {
        if (!PageLifeUtils.isActivityDestroyed(activity)) {
            logDebug("showNewHamiUserRemider: ");
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).addInformationReminder(new InformationReminderController.InformationRemindable() {
                    @Override
                    public void onRemind() {
                        String msg = getFirstTimeSubscriberMessage(activity.getResources(), startActivationDate, Locale.getDefault());
                        HamiReminderDialog.showReminder(activity, msg, false);
                    }
                });
            } else {
                // Here the raw resource string is passed without a date argument.
                HamiReminderDialog.showReminder(activity, activity.getString(R.string.HamiPass_Popup_FirstTimeSubscriber), false);
            }
        }
    }

    public void showNoLongerMemberReminder(FragmentActivity activity) {
        if (!PageLifeUtils.isActivityDestroyed(activity)) {
            logDebug("showNotHamiUserRemider: ");
            // This is the only reminder here that passes true as the last argument of
            // showReminder.
            HamiReminderDialog.showReminder(activity, activity.getString(R.string.HamiPass_Popup_NoLongerFreeMember), true);
        }
    }

    public void showUnknownMemberReminder(FragmentActivity activity) {
        if (!PageLifeUtils.isActivityDestroyed(activity)) {
            HamiReminderDialog.showReminder(activity, activity.getString(R.string.HamiPass_Popup_UnknownFreeMember), false);
        }
    }

    /**
     * The local inactivated flag is cleared before the remote call. On success the order check
     * runs with hamiDateNeeded set to true, and then the state becomes true, which posts an
     * identity event if it changed. A failure leaves the state untouched.
     */
    public void activateHamiPass(HamiUtils.HamiTouchResult hamiTouchResult) {
        logDebug("startActivationHamiPass ####################");

        HamiUtils.updateHamiInactivatedFlag(appContext, false);

        String transId = hamiTouchResult.transId;
        String subType = hamiTouchResult.subType;
        String subNo = hamiTouchResult.subNo;
        String sac = hamiTouchResult.sac;

        HamiUtils.activateHamiPass2(appContext, transId, subType, subNo, sac, new HamiUtils.HamiPassStatusAndCreditListener() {
            @Override
            public void onSuccess(HamiUserInfo hamiUserInfo) {
                runPaymentCheck(HamiProcessor.this, hamiUserInfo, true);
                setHamiUserState(true);
            }

            @Override public void onFailure() {

            }
        });
    }

    /**
     * A result that arrives after the activity has finished or been destroyed is ignored.
     */
    public void checkHamiByCht() {
        logDebug("startGoToCheckHamiByCHTCheck");

        HamiUtils.touchHamiUser(appContext, false, new HamiUtils.HamiTouchListener() {

            @Override
            public void onResult(HamiUtils.HamiTouchResult hamiTouchResult) {
                if (isActivityAlive()) {
                    if (hamiTouchResult.isSuccess && hamiTouchResult.isHami) {
                        activateHamiPass(hamiTouchResult);

                        // Called right after activateHamiPass returns, without waiting for the
                        // activation callback; it reads the stored credit independently.
                        rePassActivate();
                    } else {
                        // Any result that is not both successful and a member goes here, including
                        // failed touches.
                        startNotActivatedFlow(hamiTouchResult);
                    }

                    // A successful non-member result therefore runs both the not-activated flow
                    // above and this phone-number post.
                    if (hamiTouchResult.isSuccess && !hamiTouchResult.isHami) {
                        postUserActivity(hamiTouchResult.subNo);
                    }

                }
            }
        });
    }

    /**
     * statusToCode splits the stored status into three codes. Code 0 runs the order check without
     * the date step, increases the credit and sets the state to true. Code 1 sets the state to
     * false and may warn. Code 2 only sets the state to false. Any other code changes nothing, and
     * failures are ignored.
     */
    public void runIdentifiedProcess() {
        logDebug("startIdentifiedProcess");

        HamiUtils.obtainHamiUserInfo(appContext, new HamiUtils.HamiPassStatusAndCreditListener() {

            @Override public void onSuccess(HamiUserInfo hamiUserInfo) {
                String res = hamiUserInfo.status;
                boolean identified = TextUtils.equals("active", res);

                int inclusive = HamiUtils.statusToCode(res);
                int flag = hamiUserInfo.inactiveFlag;
                logDebug("startIdentifiedProcess: " + inclusive);

                if (inclusive == 0) { // To increase the user credit as possible.
                    logDebug("startIdentifiedProcess increaseHamiCreditCount: ");
                    runPaymentCheck(HamiProcessor.this, hamiUserInfo, false);

                    HamiUtils.increaseHamiCreditCount(appContext, null);
                    setHamiUserState(true);
                } else if (inclusive == 1) {
                    setHamiUserState(false);

                    logDebug("startIdentifiedProcess check inactive flag: " + flag);
                    // The unknown-member reminder appears only when the server's inactive flag is
                    // 0. The local flag is set before the reminder is shown.
                    if (flag == 0) {
                        HamiUtils.updateHamiInactivatedFlag(appContext, true);

                        showUnknownMemberReminder(activityRef.get());
                    }

                } else if (inclusive == 2) {
                    setHamiUserState(false);
                }
            }

            @Override public void onFailure() { }
        });
    }

    /**
     * The local flag and a false state are set before asking the server. If the server still
     * reports code 0 (active), the pass is deactivated remotely using the same touch identifiers.
     */
    public void startNotActivatedFlow(HamiUtils.HamiTouchResult hamiTouchResult) {
        logDebug("startNotActivationHamiPass: " + hamiTouchResult);

        HamiUtils.updateHamiInactivatedFlag(appContext, true);

        setHamiUserState(false);

        HamiUtils.obtainHamiUserInfo(appContext, new HamiUtils.HamiPassStatusAndCreditListener() {

            @Override
            public void onSuccess(HamiUserInfo hamiUserInfo) {
                String res = hamiUserInfo.status;
                int inclusive = HamiUtils.statusToCode(res);
                logDebug("startNotActivationHamiPass: " + res + " " + inclusive);

                if (inclusive == 0) {
                    deactivateHamiPass(hamiTouchResult);
                }
            }

            @Override public void onFailure() { }
        });
    }

    /**
     * The re-pass service starts only for a positive remaining credit, so zero or negative credit
     * does nothing.
     */
    public void rePassActivate() {
        logDebug("startRePassActivateProcess");

        HamiUtils.obtainHamiUserInfo(appContext, new HamiUtils.HamiPassStatusAndCreditListener() {

            @Override
            public void onSuccess(HamiUserInfo hamiUserInfo) {
                logDebug("startRePassActivateProcess remains: " + hamiUserInfo.hamiPassCredit);
                int credit = hamiUserInfo.hamiPassCredit;

                if (credit > 0) {
                    startRePassService(credit);
                }
            }

            @Override public void onFailure() { }
        });
    }

    public void stopRePassService() {
        Intent intent = new Intent(appContext, HamiCreditRePassService.class);
        appContext.stopService(intent);
    }

    /**
     * null counts as false when comparing, but the stored value keeps null. For example, going
     * from null to false posts nothing, while going from null to true posts a true identity event.
     * Only real changes are broadcast.
     */
    public void setHamiUserState(Boolean userState) {
        boolean before = hamiUserState != null ? hamiUserState : false;
        boolean after = userState != null ? userState : false;
        boolean usedAtBefore = before != after;
        hamiUserState = userState;

        if (usedAtBefore) {
            notifyHamiPassStatus(hamiUserState);
        }
    }

    /**
     * The first callback handles the returned order list, the error callback does nothing, and the
     * third callback runs handleNoOrders. Both the list and third paths can end in
     * handleActivationDate.
     */
    public final void queryPaymentOrders(HamiUserInfo hamiUserInfo, boolean hamiDateNeeded) {
        PaymentApiHelper paymentApiHelper = PaymentApiHelper.INSTANCE;
        paymentApiHelper.fetchCurrentOrders(
                appContext,
                null,
                currentOrders -> {
                    return handleOrderList(hamiDateNeeded, hamiUserInfo, currentOrders);
                },
                throwable -> Unit.INSTANCE,
                () -> handleNoOrders(hamiDateNeeded, hamiUserInfo));
    }

    /**
     * After this call unregistered is true, so the next getOrCreateInstance builds a new
     * processor.
     */
    public void releaseProcessor() {
        unregisterEventBus();
        stopRePassService();
    }

    public void registerEventBus() {
        logDebug("detectEnable : " + isTaiwanTerritory(appContext));
        // Registering subscribes the three onMessageEvent handlers on the main thread.
        eventBus.register(this);
    }

    public void deactivateHamiPass(HamiUtils.HamiTouchResult hamiTouchResult) {
        logDebug("executeDeactivation.. make remote inactive ####################: " + hamiTouchResult.isSuccess);

        String transId = hamiTouchResult.transId;
        String subType = hamiTouchResult.subType;
        String subNo = hamiTouchResult.subNo;
        String sac = hamiTouchResult.sac;

        // When the remote deactivation succeeds, the reminder is chosen by the original touch
        // result: a successful touch shows the no-longer-member text and a failed touch shows the
        // system-error text. A remote failure is only logged.
        HamiUtils.deactivateHamiPass2(appContext, transId, subType, subNo, sac, new HamiUtils.HamiPassStatusAndCreditListener() {
            @Override public void onSuccess(HamiUserInfo hamiUserInfo) {
                if (hamiTouchResult.isSuccess) {
                    showNoLongerMemberReminder(activityRef.get());
                } else {
                    showSystemErrorReminder(activityRef.get());
                }
            }

            @Override public void onFailure() {
                logDebug("executeDeactivation.. onFailure");
            }
        });
    }

    public boolean isActivityAlive() {
        Activity refActivity = activityRef.get();

        // Alive means still referenced, not finishing and not destroyed; a collected activity
        // counts as dead.
        return refActivity != null && !refActivity.isFinishing() && !refActivity.isDestroyed();
    }

    public boolean isHamiUserEnabled() {
        return LoginTool.isLogin()
                && isTaiwanTerritory(appContext)
                && hamiUserState != null ? hamiUserState : false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        logDebug("onEventMainThread: LogoutEvent : ");

        // resetLaunchState reopens the launch guard and sets the state back to null. The false
        // identity event is posted directly instead of through setHamiUserState, so it is sent
        // even when the state was already unknown.
        resetLaunchState();
        notifyHamiPassStatus(false);
        stopRePassService();
    }

    /**
     * Picks the first current order that carries one of the two listed price plans, is neither
     * suspended nor pending renewal, and is active. The raw list is cast to GqlOrder elements.
     */
    public final Unit handleOrderList(boolean hamiDateNeeded, HamiUserInfo hamiUserInfo, List currentOrders) {
        GqlOrder hamiFreeOrder = null;
        for (GqlOrder currentOrder : (List<GqlOrder>) currentOrders) {
            boolean hasHamiOrders = OrderModelUtils.hasPricePlan(currentOrder, "hami.14days2022.nr.tw") || OrderModelUtils.hasPricePlan(currentOrder, "hami.7days2019.nr.tw");
            boolean dontConcern = OrderModelUtils.isSuspendedOrRenewPending(currentOrder);
            boolean isOrderActive = OrderModelUtils.isOrderActive(currentOrder);

            if (hasHamiOrders && !dontConcern && isOrderActive) {
                hamiFreeOrder = currentOrder;
                break;
            }
        }

        // Evaluated once after the scan. Without a match, the activation-date path runs.
        // The first matching order shows the benefit reminder and posts a profile
        // refresh.
        if (hamiFreeOrder != null) {
            // The start date is parsed but only the end date reaches the dialog text.
            Date startActivationDate = ParseDateUtils.parseDate(hamiFreeOrder.startDate);
            Date period = ParseDateUtils.parseDate(hamiFreeOrder.endDate);

            showHamiReminderIfAlive(activityRef.get(), startActivationDate, period);

            // The profile refresh goes out on the same default bus this processor listens on.
            MyProfileEvent event = new MyProfileEvent(MyProfileEvent.Kind.ALL, true, null);
            eventBus.post(event);
        } else {
            handleActivationDate(hamiDateNeeded, null, hamiUserInfo);
        }

        return Unit.INSTANCE;
    }

    public final Unit handleNoOrders(boolean hamiDateNeeded, HamiUserInfo hamiUserInfo) {
        handleActivationDate(hamiDateNeeded, null, hamiUserInfo);
        return Unit.INSTANCE;
    }

    // Runs at most once until the launch state is reset on logout.
    public void launchHamiProcess() {
        // An unregistered processor ignores launch requests entirely.
        if (!unregistered) {
            logDebug("launchHamiProcess : " + isTaiwanTerritory(appContext) + " " + canLaunch + " " + LoginTool.isLogin());

            boolean readyToInquiry = isTaiwanTerritory(appContext)
                    && canLaunch
                    && LoginTool.isLogin();
            if (readyToInquiry) {

                // The guard is cleared before any asynchronous work, so repeated login-with-me
                // events cannot start a second check until logout resets it.
                canLaunch = false;

                // A CHT mobile network allows the carrier touch check; otherwise the stored
                // server-side user info decides.
                boolean isCHTMobielNetwork = HamiUtils.isChtMobileNetwork(appContext);
                logDebug("launchHamiProcess : isCHTMobielNetwork: " + isCHTMobielNetwork);

                if (isCHTMobielNetwork) {
                    checkHamiByCht();
                } else {
                    runIdentifiedProcess();
                }
            }
        }
    }

    /**
     * The credit is passed in the "hami_credit" extra. startService can throw
     * IllegalStateException when the app may not start background services; in that case no
     * service starts and the exception is dropped.
     */
    public void startRePassService(int credit) {
        try {
            Intent intent = new Intent(appContext, HamiCreditRePassService.class);
            intent.putExtra("hami_credit", credit);
            appContext.startService(intent);
        } catch (IllegalStateException e) {
        }
    }

    public void notifyHamiPassStatus(boolean isMember) {
        logDebug("notifyIsHamiPassUserOrNot:" + isMember);

        HamiPassIdentityEvent event = new HamiPassIdentityEvent(isMember);
        // EventBus.getDefault() is the same bus stored in eventBus by the constructor.
        EventBus.getDefault().post(event);
    }

    /**
     * Fire-and-forget: the response is handed to the shared EmptyCallback.
     */
    public void postUserActivity(String cellPhone) {
        UserCellPhone userCellPhone = new UserCellPhone();
        userCellPhone.cellPhone = cellPhone;

        ServiceGenerator.createService(PartnerApiService.class)
                .postHamiUserActivities(userCellPhone)
                .enqueue(EmptyCallback.getInstance());
    }

    public void unregisterEventBus() {
        try {
            eventBus.unregister(this);
            // The flag is set only when unregister returns normally. Any exception is swallowed
            // and leaves the flag unchanged.
            unregistered = true;
        } catch (Exception ignored) { }
    }

    public void resetLaunchState() {
        canLaunch = true;
        hamiUserState = null;
    }

    /**
     * A plain login only logs; the check is started by LoginWithMeEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        logDebug("onEventMainThread: LoginEvent: " + isTaiwanTerritory(appContext) + " " + canLaunch);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginWithMeEvent event) {
        if (!unregistered) {
            logDebug("onEventMainThread: LoginWithMeEvent: " + isTaiwanTerritory(appContext) + " " + canLaunch);
            // The territory and the guard are checked here, and launchHamiProcess checks them
            // again together with the login state.
            if (isTaiwanTerritory(appContext) && canLaunch) {
                launchHamiProcess();
            }
        }
    }
}
