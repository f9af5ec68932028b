/*
 * Fetches a JSON version config over HTTP, compares its latest and force-required version codes
 * with the installed package's version code, and shows an upgrade dialog when needed.
 * checkAppUpdateAvailable does the fetch and comparison on a new thread, then posts the outcome to
 * the given handler after 100 ms. processVersionUpdateConfirm uses the reminder state read through
 * RecordTool (reminded version code, next remind time, count and config version) to choose among
 * showing the dialog now, waiting, or resetting the state. Each soft-dialog button press calls
 * updateNextRemindTime, which moves that schedule forward. Versions are compared as plain
 * integers.
 */
package com.zentevia.asiaplay.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityAlertDialogBuilder;
import unnamed.AnalyticsTracker2;
import unnamed.AppLifecycleDispatcher;
import unnamed.StorageRegistry;
import unnamed.VersionCodeReader;
import unnamed.VersionUpdateReminderKey;

public class VersionUpdateUtils {
    /**
     * Request codes that launchUpgradeApp passes to startActivityForResult: this one for a soft
     * upgrade, the next one for a forced upgrade.
     */
    public static final int REQUEST_CODE_COMMON_UPGRDE_OPEN_APP_PAGE = 0xf101;
    public static final int REQUEST_CODE_FORCE_UPGRDE_OPEN_APP_PAGE = 0xf102;

    private static final String TAG = "VersionUpdateUtils";
    private static final boolean DEBUG = false;
    private static final boolean IS_LOCAL_TEST = false;
    /**
     * One day in milliseconds, so each remind period entry counts days; for example a period of 3
     * gives 259,200,000 ms.
     */
    private static final long PERIOD_UNIT = 24 * 60 * 60 * 1000L; //day unit

    private static final String ZENTEVIA_VERSION_CONFIG_TEST_URL = "https://appupdates.streaming.example/android/test_upgrade.json";
    /**
     * IS_LOCAL_TEST is a compile-time false, so the second URL is the one used.
     */
    private static final String ZENTEVIA_VERSION_CONFIG_URL =
            IS_LOCAL_TEST ? ZENTEVIA_VERSION_CONFIG_TEST_URL :
                    "https://appupdates.streaming.example/android/upgrade.json";

    private static final int ONE_MIN_MINI_SECOND = 60 * 1000; // 1min mini sec
    private static final int ONE_DAY_MINI_SECOND = 24 * 60 * ONE_MIN_MINI_SECOND; // 1 day mini sec

    /**
     * Raw values parsed from the config. The code strings default to "" when their keys are
     * absent, and remindPeriod stays null unless remind.version is positive and every period entry
     * is non-negative.
     */
    public static class VersionInfo {
        public int remindVersion;
        public int[] remindPeriod;
        public String versionCode = "";
        public String forceVersionCode = "";

        @Override
        public String toString() {
            return "[version: " + versionCode + "], [forceVersion: " + forceVersionCode + "]";
        }
    }

    /**
     * An integer version code. isForceUpdate is set only on the force-required version built from
     * the config.
     */
    public static class AppVersion implements Comparable<AppVersion> {
        public int versionCode;
        public boolean isForceUpdate;

        public static AppVersion getAppVersion(final String versionName) {
            AppVersion appVersion = new AppVersion();
            // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text,
            // such as the "" left by a missing JSON key, so callers get an exception rather than a
            // zero version.
            appVersion.versionCode = Integer.parseInt(versionName);
            return appVersion;
        }

        public String toDisplayString() {
            StringBuilder sb = new StringBuilder();
            sb.append(versionCode);

            if (isForceUpdate)
                sb.append(" (ForceUpdate)");
            return sb.toString();
        }

        @Override
        public String toString() {
            return String.valueOf(versionCode);
        }

        @Override
        public int compareTo(AppVersion appVersion) {
            // The sign of the difference gives the order; for example local 120 against new 125
            // gives -5, meaning the local build is older.
            return versionCode - appVersion.versionCode;
        }
    }

    /**
     * The private constructor means only loadUpdatedVersionByJson creates these, copying both
     * codes and the remind settings from a VersionInfo.
     */
    public static class UpdatedVersionInfo {
        public AppVersion newAppVersion;
        public AppVersion forceUpdatedAppVersion;
        public int[] remindPeriod;
        public int remindVersion;

        private UpdatedVersionInfo() {
        }

        @Override
        public String toString() {
            return "[newVersion: " + newAppVersion + "], [forceUpdateVersion: " + forceUpdatedAppVersion + "]";
        }
    }

    public static UpdatedVersionInfo loadUpdatedVersion() throws IOException, JSONException {
        return loadUpdatedVersionByJson();
    }

    /**
     * Reads the whole response body, parses it, and turns both code strings into AppVersion
     * objects. Any IOException, JSONException or NumberFormatException reaches the caller, and the
     * finally block disconnects on every path.
     */
    private static UpdatedVersionInfo loadUpdatedVersionByJson() throws IOException, JSONException {
        VersionInfo zenteviaVersionInfo = new VersionInfo();
        URL url = new URL(ZENTEVIA_VERSION_CONFIG_URL);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
            StringBuilder builder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, and that is harmless here because JSON whitespace
                // between tokens carries no meaning.
                builder.append(line);
            }
            printLog("loadUpdatedVersionByJson: " + builder.toString());
            zenteviaVersionInfo = getVersionInfoFromJson(builder.toString());
            UpdatedVersionInfo updatedVersionInfo = new UpdatedVersionInfo();
            updatedVersionInfo.newAppVersion = AppVersion.getAppVersion(zenteviaVersionInfo.versionCode);
            updatedVersionInfo.forceUpdatedAppVersion = AppVersion.getAppVersion(zenteviaVersionInfo.forceVersionCode);
            // Marks the force version so that toDisplayString appends " (ForceUpdate)" to it.
            updatedVersionInfo.forceUpdatedAppVersion.isForceUpdate = true;
            updatedVersionInfo.remindPeriod = zenteviaVersionInfo.remindPeriod;
            updatedVersionInfo.remindVersion = zenteviaVersionInfo.remindVersion;
            return updatedVersionInfo;
        } finally {
            urlConnection.disconnect();
        }
    }


    /**
     * Expects
     * {"data":[{"details":[{"versionCode":..,"forceVersionCode":..}]}],"remind":{"version":n,"period":[..]}}
     * and reads only the first data entry and its first detail. For example remind
     * {"version":2,"period":[0,3,7]} gives remindVersion 2 and remindPeriod {0,3,7}.
     */
    public static VersionInfo getVersionInfoFromJson(String jsonString) throws JSONException {
        VersionInfo versionInfo = new VersionInfo();
        JSONObject json = new JSONObject(jsonString);

        JSONArray array = json.optJSONArray("data");
        if (array != null && array.length() > 0) {
            JSONObject jsonObject = array.getJSONObject(0);
            if (jsonObject != null) {
                JSONArray detailArray = jsonObject.optJSONArray("details");
                if (detailArray != null) {
                    // getJSONObject(0) throws JSONException if details is empty or its first
                    // element is not an object.
                    JSONObject jsonDetailObject = detailArray.getJSONObject(0);
                    versionInfo.versionCode = jsonDetailObject.optString("versionCode");
                    versionInfo.forceVersionCode = jsonDetailObject.optString("forceVersionCode");
                }
            }
        }
        JSONObject remindObj = json.optJSONObject("remind");
        if (remindObj != null) {
            versionInfo.remindVersion = remindObj.optInt("version", 0);
            // A missing or non-positive remind version leaves remindPeriod null, so the period
            // list is ignored.
            if (versionInfo.remindVersion > 0) {
                JSONArray remindPeriodArray = remindObj.optJSONArray("period");
                if (remindPeriodArray != null && remindPeriodArray.length() > 0) {
                    versionInfo.remindPeriod = new int[remindPeriodArray.length()];
                    for (int i = 0; i < remindPeriodArray.length(); i++) {
                        // optInt returns -1 for a non-numeric entry, and any negative entry
                        // discards the whole array; for example [1,-2] or [1,"x"] leaves
                        // remindPeriod null.
                        versionInfo.remindPeriod[i] = remindPeriodArray.optInt(i, -1);
                        if (versionInfo.remindPeriod[i] < 0) {
                            versionInfo.remindPeriod = null;
                            break;
                        }
                    }
                }
            }
        }
        return versionInfo;
    }

    /**
     * The reminder schedule handed to the dialog logic. It is usable only when isValid holds,
     * meaning a positive version and at least one period entry.
     */
    public static class RemindConfig {
        public int version;
        public int[] period;

        private String toPeriod() {
            StringBuffer buffer = new StringBuffer();
            if (period != null) {
                buffer.append("[");
                for (int p : period)
                    buffer.append(p).append(",");
                buffer.append("]");

            } else {
                buffer.append("null");
            }
            return buffer.toString();
        }

        public boolean isValid() {
            return version > 0 && period != null && period.length > 0;
        }

        @Override
        public String toString() {
            return "period: " + toPeriod() + " version: " + version;
        }
    }

    /**
     * Called on the thread of the handler given to checkAppUpdateAvailable, and only while the
     * activity is still alive.
     */
    public interface AppUpdateAvailableCallback {
        public void updateAvailable(AppVersion localVersion, AppVersion newVersion, boolean updatable, boolean isForce, RemindConfig remindConfig);
    }


    public static void logMessage(String msg) {
        printLog(msg);
    }

    public static void logCheckError(Exception e) {
        printLog("checkAppUpdateAvailable", e);
    }

    /**
     * Check whether any new updates are available to the app.
     *
     * @see #checkAppUpdateAvailableAndLaunchDialogIfNeed(Activity)
     */
    public static void checkAppUpdateAvailable(final Activity activity, final Handler mainHandler, final String packageName, final AppUpdateAvailableCallback callback) {
        // Runs off the calling thread because the config fetch does blocking network I/O.
        Thread checkThread = new Thread() {
            @Override
            public void run() {
                if (PageLifeUtils.isActivityDestroyed(activity)) {
                    return;
                }

                String localVersion = null;

                // Get the version code of the app installed locally
                try {
                    PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
                    // The version code is turned into a string so that it goes through the same
                    // AppVersion.getAppVersion parsing as the remote values.
                    localVersion = packageInfo != null ? String.valueOf(VersionCodeReader.getVersionCode(packageInfo)) : null;
                } catch (Exception e) {
                    // Don't worry if the app isn't installed since should not happen
                }

                if (localVersion != null) {
                    // Check whether there are any new updates available

                    UpdatedVersionInfo updatedVersionInfo = null;

                    try {

                        // Any network, parse or number error leaves updatedVersionInfo null, and
                        // the check then ends without a callback.
                        updatedVersionInfo = VersionUpdateUtils.loadUpdatedVersion();
                    } catch (Exception ex) {
                    }

                    if (updatedVersionInfo != null) {
                        try {
                            final AppVersion newVersionName = updatedVersionInfo.newAppVersion;
                            AppVersion curAppVersion = AppVersion.getAppVersion(localVersion);
                            AppVersion forceUpdateAppVersion = updatedVersionInfo.forceUpdatedAppVersion;

                            if (newVersionName != null && curAppVersion != null) {

                                // For example local 120, new 125 and force 110 give isUpdated true
                                // and isForceUpdate false. If the local build were 105, both would
                                // be true.
                                boolean isUpdated = curAppVersion.compareTo(newVersionName) < 0;
                                boolean isForceUpdate = curAppVersion.compareTo(forceUpdateAppVersion) < 0;

                                VersionUpdateUtils.logMessage("checkAppUpdateAvailable: forceUpdatedAppVersion " + forceUpdateAppVersion);
                                final RemindConfig remindConfig = new RemindConfig();
                                // With no period, remindConfig keeps version 0 and a null period,
                                // so isValid fails and the callback receives null.
                                if (updatedVersionInfo.remindPeriod != null) {
                                    remindConfig.period = updatedVersionInfo.remindPeriod;
                                    remindConfig.version = updatedVersionInfo.remindVersion;
                                }

                                if (callback != null) {
                                    final boolean finalIsForceUpdate = isForceUpdate;
                                    final boolean finalIsUpdated = isUpdated;

                                    // The activity is checked again when the delayed task runs,
                                    // because the network fetch may outlast it.
                                    mainHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            do {
                                                if (PageLifeUtils.isActivityDestroyed(activity)) {
                                                    break;
                                                }
                                                callback.updateAvailable(curAppVersion, newVersionName, finalIsUpdated, finalIsForceUpdate, remindConfig.isValid() ? remindConfig : null);
                                            } while (false);
                                        }
                                    }, 100);

                                }
                            }
                        } catch (Exception e) {
                            logCheckError(e);
                        }
                    }
                }
            }
        };
        checkThread.start();
    }

    public static void checkAppUpdateAvailableAndLaunchDialogIfNeed(final Activity activity) {
        // A main-looper handler makes the callback and the dialog run on the UI thread. Any
        // exception thrown by confirmVersionUpdate is swallowed there.
        checkAppUpdateAvailable(activity, new Handler(Looper.getMainLooper()), activity.getPackageName(), new AppUpdateAvailableCallback() {
            @Override
            public void updateAvailable(AppVersion localVersion, AppVersion newVersion, boolean updatable, boolean isForce, RemindConfig remindConfig) {
                try {
                    confirmVersionUpdate(activity, localVersion, newVersion, updatable, isForce, remindConfig);
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Writes the stored reminder state to the log. The defaults "<NONE>" and -1 mark values that
     * were never stored.
     */
    private static void dumpVersionState(Context context, AppVersion localVersion, AppVersion newVersion) {
        if (localVersion != null)
            printLog("localVersion: " + localVersion);
        if (newVersion != null)
            printLog("lastVersion: " + newVersion);
        String lastRemindVersion = RecordTool.getVersionUpdateReminderVersionCode("<NONE>");
        printLog("remind Version: " + lastRemindVersion);

        long nextRemindTime = RecordTool.getVersionUpdateNextRemindTime(-1);
        if (nextRemindTime > 0)
            printLog("remind Time: " + showTime(nextRemindTime));
        else
            printLog("remind Time: " + "NONE");
        printLog("remind count: " + RecordTool.getVersionUpdateReminderCount(-1));
        printLog("remind config version: " + RecordTool.getVersionUpdateReminderConfigVersion());
    }

    public static void confirmVersionUpdate(Activity activity, AppVersion localVersion, AppVersion newVersion, boolean updatable, boolean isForce, RemindConfig remindConfig) {
        processVersionUpdateConfirm(activity, localVersion, newVersion, updatable, isForce, remindConfig);
    }

    /**
     * Decides in order: stop if the activity is gone, reconcile with the reminded version, stop if
     * no update is needed, then show a forced dialog or apply the soft reminder schedule.
     */
    private static void processVersionUpdateConfirm(Activity activity, AppVersion localVersion, AppVersion newVersion, boolean updatable, boolean isForce, RemindConfig remindConfig) {
        do {
            if (PageLifeUtils.isActivityDestroyed(activity))
                break;
            Context context = activity.getApplicationContext();
            if (newVersion == null || localVersion == null) {
                break;
            }
            String newVersionName = newVersion.toDisplayString();
            String localVersionName = localVersion.toDisplayString();

            printLog("updateAvailable: newVersion: " + newVersionName + " localVersion: " + localVersionName + " isForce: " + isForce + " updatable: " + updatable + " remindConfig: " + remindConfig);

            dumpVersionState(activity, localVersion, newVersion);

            String localRemindVersionCode = RecordTool.getVersionUpdateReminderVersionCode("");
            // An empty stored code means no reminder has been recorded, so remindVersion stays
            // null.
            AppVersion remindVersion = TextUtils.isEmpty(localRemindVersionCode) ? null : AppVersion.getAppVersion(localRemindVersionCode);

            if (localRemindVersionCode != null && remindVersion != null) {
                //check remind AppVersion
                int compareResult = newVersion.compareTo(remindVersion);
                // The server now offers a newer version than the one last reminded, so the timer
                // is cleared. With remindVersion null, ensureAppVersionUpdateTimer skips its time
                // check.
                if (compareResult > 0) {
                    printLog("ensureAppVersionUpdateTimer: new update Version");
                    printLog("ensureAppVersionUpdateTimer: clearVersionUpdateNextRemindTime");
                    RecordTool.clearVersionUpdateNextRemindTime();
                    // a newer version is not bound to the previous reminder
                    remindVersion = null;
                } else if (compareResult < 0) {
                    // The server version is older than the stored reminder version, so the timer
                    // is cleared and no dialog is shown on this check.
                    printLog("ensureAppVersionUpdateTimer: abnormal version");
                    printLog("ensureAppVersionUpdateTimer: clearVersionUpdateNextRemindTime");
                    RecordTool.clearVersionUpdateNextRemindTime();
                    break;
                }
            }

            // Neither a regular nor a forced update applies, so any pending reminder is cleared.
            if (!updatable && !isForce) {
                printLog("ensureAppVersionUpdateTimer: not necessary update");
                RecordTool.clearVersionUpdateNextRemindTime();
                break;
            }

            // A forced update ignores the reminder schedule and always shows the dialog.
            if (isForce) {
                printLog("checkAppUpdateAvailable clearVersionUpdateNextRemindTime and Pop due to forceUpdate");
                RecordTool.clearVersionUpdateNextRemindTime();
                showUpgradeAppVersionDialog(activity, true, newVersion.toString(), remindConfig);
            } else {
                boolean enablePeriodRemind = remindConfig != null && remindConfig.isValid();
                printLog("checkAppUpdateAvailable enablePeriodRemind: " + enablePeriodRemind);
                if (enablePeriodRemind) {
                    // Reads the stored config version through StorageRegistry. A positive value
                    // that differs from the server's version restarts the schedule from its first
                    // period.
                    int prevPeriodVersion = StorageRegistry.INSTANCE.createStorage(context, VersionUpdateReminderKey.ReminderConfigVersion).getInt(VersionUpdateReminderKey.ReminderConfigVersion, 0);
                    if (prevPeriodVersion > 0 && prevPeriodVersion != remindConfig.version) {
                        RecordTool.clearVersionUpdateNextRemindTime();
                        // After the restart the dialog appears only when updateNextRemindTime
                        // reports an immediate reminder, which happens when period[0] is 0.
                        if (updateNextRemindTime(context, newVersion.toString(), remindConfig)) {
                            showUpgradeAppVersionDialog(activity, isForce, newVersion.toString(), remindConfig);
                        }
                    } else {
                        // A non-zero count means a schedule is running, so whether to show the
                        // dialog depends on ensureAppVersionUpdateTimer comparing the stored next
                        // time with now.
                        if (RecordTool.getVersionUpdateReminderCount(0) != 0) {
                            if (ensureAppVersionUpdateTimer(context, newVersion, localVersion, remindVersion, remindConfig)) {
                                printLog("checkAppUpdateAvailable ensureAppVersionUpdateTimer necessary");
                                showUpgradeAppVersionDialog(activity, isForce, newVersion.toString(), remindConfig);
                            } else {
                                printLog("updateNextRemindTime ensureAppVersionUpdateTimer not necessary");
                            }
                        } else {
                            // First reminder for this schedule: with period [0,3,7] the next time
                            // becomes now, the count becomes 1 and the dialog shows. With period
                            // [2] the next time is two days away and no dialog shows yet.
                            if (updateNextRemindTime(context, newVersion.toString(), remindConfig)) {
                                showUpgradeAppVersionDialog(activity, isForce, newVersion.toString(), remindConfig);
                            }
                        }
                    }
                } else {
                    // Without a valid remind config, a soft update shows the dialog on every
                    // check.
                    printLog("checkAppUpdateAvailable enablePeriodRemind");
                    showUpgradeAppVersionDialog(activity, isForce, newVersion.toString(), remindConfig);
                }
            }
        } while (false);
    }

    /**
     * @return true if the upgrade dialog should be shown
     */
    public static boolean ensureAppVersionUpdateTimer(Context context, AppVersion newVersion, AppVersion localVersion, AppVersion remindVersion, RemindConfig remindConfig) {
        printLog("ensureAppVersionUpdateTimer");
        boolean result = false;
        printLog("ensureAppVersionUpdateTimer: reminderVersion: " + remindVersion);
        printLog("ensureAppVersionUpdateTimer: playAppVersion: " + newVersion);
        printLog("ensureAppVersionUpdateTimer: localAppVersion: " + localVersion);
        boolean enablePeriodTimer = remindConfig != null && remindConfig.isValid();

        do {
            if (newVersion == null || localVersion == null) {
                result = false;
                break;
            }

            int compareResult = newVersion.compareTo(localVersion);
            if (compareResult <= 0) {
                result = false;
                break;
            } else {
                //if new app is a forceUpgradeVersion, alert it
                if (newVersion.isForceUpdate) {
                    result = true;
                    break;
                }
            }

            if (enablePeriodTimer && remindVersion != null) {
                // A missing time reads as 0, so the dialog is due. Long.MAX_VALUE, which marks a
                // used-up schedule, is never passed.
                long nextRemindTime = RecordTool.getVersionUpdateNextRemindTime(0);
                if (System.currentTimeMillis() > nextRemindTime) {
                    result = true;
                    break;
                } else {
                    result = false;
                    break;
                }
            }

            result = true;

        } while (false);

        return result;
    }

    private static void printLog(String value) {
    }

    private static void printLog(String value, Exception e) {
    }


    /**
     * Formats a timestamp in the default time zone for logging. If formatting throws, it returns
     * the AnalyticsTracker2 string instead.
     */
    private static String showTime(long milliseconds) {
        String time = AnalyticsTracker2.formatMillis(milliseconds, "");
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            final Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeZone(TimeZone.getDefault());
            calendar.setTimeInMillis(milliseconds);
            time = df.format(calendar.getTime());
        } catch (Exception error) {
        }
        return time;
    }

    public static void showUpgradeAppVersionDialog(final Activity activity, final boolean isForce, final String targetVersion, final RemindConfig remindConfig) {
        do {
            if (PageLifeUtils.isActivityDestroyed(activity)) {
                break;
            }
            final Context context = activity.getApplicationContext();

            if (isForce) {
                // Records one analytics event per dialog shown, named after the upgrade kind.
                AppLifecycleDispatcher.getInstance().track(activity, null, "ForcedUpdate");
            } else {
                AppLifecycleDispatcher.getInstance().track(activity, null, "SoftUpgrade");
            }

            AlertDialog.Builder dialogBuilder = new ActivityAlertDialogBuilder(activity);

            String messageText = activity.getString(R.string.upgrade_soft_request_text);
            dialogBuilder.setMessage(messageText);
            // The builder is made non-cancelable again below. For a forced update, cancelability
            // is then set on the built Dialog itself.
            dialogBuilder.setCancelable(!isForce);

            AlertDialog.Builder builder = dialogBuilder.setPositiveButton(R.string.upgrade_request_button, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // Opens the store page. A soft upgrade also moves the reminder schedule
                    // forward so the dialog does not return on the next check.
                    launchUpgradeApp(activity, isForce);
                    if (!isForce) {
                        updateNextRemindTime(context, targetVersion, remindConfig);
                    }

                }
            });

            // Only soft upgrades get a dismiss button. Pressing it moves the schedule forward in
            // the same way as accepting.
            if (!isForce) {
                builder = builder.setNegativeButton(isForce ? R.string.word_button_close : R.string.upgrade_ignore_button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (isForce) {
                            do {
                                if (PageLifeUtils.isActivityDestroyed(activity)) {
                                    break;
                                }
                                activity.finish();
                            } while (false);
                        }
                        if (!isForce) {
                            updateNextRemindTime(context, targetVersion, remindConfig);
                        }
                    }
                });
            }
            builder.setCancelable(false);
            Dialog dialog = builder.create();
            // Touching outside the dialog never closes it, for either kind of upgrade.
            dialog.setCanceledOnTouchOutside(false);
            if (isForce) {
                // A forced dialog has no dismiss button, but the back key cancels it, and the
                // cancel listener finishes the activity so the app cannot be used without
                // upgrading.
                dialog.setCancelable(true);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        do {
                            if (PageLifeUtils.isActivityDestroyed(activity)) {
                                break;
                            }
                            activity.finish();
                        } while (false);
                    }
                });
            }
            dialog.show();

        } while (false);
    }

    /**
     * @return true if it's immediate update, otherwise false
     */
    public static boolean updateNextRemindTime(Context context, String version, RemindConfig remindConfig) {
        boolean immediateUpdate = false;

        do {
            // Without a valid config, any stored schedule is cleared and nothing is shown right
            // away.
            if (remindConfig == null || !remindConfig.isValid()) {
                RecordTool.clearVersionUpdateNextRemindTime();
                return false;
            }
            long nextRemindTime;

            nextRemindTime = RecordTool.getVersionUpdateNextRemindTime(0);
            int reminderCount = RecordTool.getVersionUpdateReminderCount(0);
            int prevReminderConfig = RecordTool.getVersionUpdateReminderConfigVersion();
            // A change of config version restarts the schedule from count 0, even if the stored
            // state has not been cleared yet.
            if (prevReminderConfig > 0 && prevReminderConfig != remindConfig.version) {
                RecordTool.clearVersionUpdateNextRemindTime();

                reminderCount = 0;
                nextRemindTime = 0;
            }

            // Long.MAX_VALUE marks a used-up schedule, and it stays that way until something
            // clears it.
            if (nextRemindTime == Long.MAX_VALUE) {
                return false;
            }
            long curSystemTime = System.currentTimeMillis();
            if (remindConfig.period.length == 0) {
                return false;
            }
            if (reminderCount < remindConfig.period.length) {
                if (reminderCount <= 0) {
                    if (remindConfig.period[0] == 0) {
                        immediateUpdate = true;
                    }
                    // The int period is multiplied by a long constant, so the product is computed
                    // in long arithmetic.
                    nextRemindTime = curSystemTime + remindConfig.period[0] * PERIOD_UNIT;
                    reminderCount = 1;
                } else {
                    if (remindConfig.period.length != 0 && reminderCount < remindConfig.period.length &&
                            reminderCount < remindConfig.period.length) {
                        // Uses the entry at the current count as the next delay, then increments
                        // the count, so entry i sets the wait after the i-th reminder.
                        nextRemindTime = System.currentTimeMillis() + remindConfig.period[reminderCount] * PERIOD_UNIT;
                    } else {
                        reminderCount = remindConfig.period.length;
                    }
                    reminderCount++;
                }
            } else {
                // Every period has been used, so the next time is pushed to Long.MAX_VALUE and no
                // further reminders fall due.
                nextRemindTime = Long.MAX_VALUE;
                reminderCount = remindConfig.period.length;
            }

            // A null version computes the new state but does not store it.
            if (version != null) {
                RecordTool.setVersionUpdateReminderCount(reminderCount);
                RecordTool.setVersionUpdateNextReminderTime(nextRemindTime);
                RecordTool.setVersionUpdateReminderVersionCode(version);
                RecordTool.setVersionUpdateReminderConfigVersion(remindConfig.version);
                printLog("updateNextRemindTime ");
                dumpVersionState(context, null, null);
            }
        } while (false);

        return immediateUpdate;
    }

    /**
     * Opens the store details page for this package. If no app can handle the request,
     * ActivityNotFoundException is caught and nothing happens.
     */
    public static void launchUpgradeApp(Activity activity, boolean isForce) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        int requestCode = isForce ? REQUEST_CODE_FORCE_UPGRDE_OPEN_APP_PAGE : REQUEST_CODE_COMMON_UPGRDE_OPEN_APP_PAGE;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
        }
    }

}
