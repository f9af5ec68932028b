/*
 * Exposes static developer and engineer switches and diagnostics that the rest of the app calls
 * directly. Saved settings are read back by their matching getter on later runs. The saved region
 * is also used in two places: initEngineerConfig copies it into both service generators at
 * startup, and withFakeRegionHeaderIfNecessary uses its presence to decide whether requests get a
 * territory header. launchLogcatThread is a toggle. It starts a worker that streams logcat to a
 * file, and the next call stops that worker through shared static stop fields. Heap dumps and
 * locale overrides are one-shot helpers with no shared state.
 */
package com.zentevia.asiaplay.tool;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.BackEndEvn;
import com.zentevia.asiaplay.cloud.NewServiceApiGenerator;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.commonlib.storage.LocalStorageManager;
import com.zentevia.asiaplay.commonlib.storage.StorageKey;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import com.zentevia.asiaplay.storage.StorageManager;
import com.zentevia.asiaplay.storage.DeveloperConfigKey;

/**
 * Developer and engineer toggles. Some are persisted through StorageManager under
 * DeveloperConfigKey entries. The rest live only in static fields and return to their defaults
 * when the process restarts.
 */
public class DeveloperHelper {
    /**
     * Request header that carries RecordTool's territory ISO code whenever a region override is
     * saved.
     */
    public static final String HEADER_ASIAPLAY_TERRITORY = "asiaplay-territory";
    public static final boolean LOG_DEBUG = true;
    public static final boolean SOCIAL_TEST_DEBUG = false;
    private static final boolean IS_FORCE_INDI_DEBUG_IN_TAIWAN = false;
    private static final String ACTION_ENGINEER_MODE = "com.zentevia.asiaplay.action.ENGINEER_MODE";
    private static final String FLAVOR_FIREBASE_DEV = "firebasedev";
    /**
     * Shared with the logcat worker, which compares itself against sThread on each loop. The field
     * is volatile so a stop issued from the caller's thread is visible to the worker.
     */
    private static volatile Thread sThread = null;
    private static boolean isLogginStart = false;
    /**
     * Stop flag read by the worker between lines. It is cleared before each new start.
     */
    private static volatile boolean isBreakup = false;
    private static boolean iapDisabled = false;
    private static boolean playerSecureIgnored = false;
    private static boolean verticalDramaPIPEnabled = false;


    /**
     * Constant true. isProdEnvironmentForced and isCrashlyticsEnabled both return this value, so
     * changing it switches both together.
     */
    public static boolean isProductionReleaseForPublish() {
        return true;
    }

    /**
     * A build for publishing always talks to the production backend, whatever environment the
     * engineer mode saved.
     */
    public static boolean isProdEnvironmentForced() {
        return isProductionReleaseForPublish();
    }

    public static boolean isCrashlyticsEnabled() {
        return isProductionReleaseForPublish();
    }

    public static boolean isLocalUnitTestOrRobolectric() {
        // Any one of three signs counts: the fingerprint contains "unknown", the model is null, or
        // the model equals "robolectric" ignoring case. The null test comes before
        // equalsIgnoreCase, so a null model never reaches that call.
        return Build.FINGERPRINT.contains("unknown") || Build.MODEL == null || Build.MODEL.equalsIgnoreCase("robolectric");
    }

    public static boolean isOnDevelopEnvironment(Context context) {
        BackEndEvn.SunEnv environment = BackEndEvn.SunEnv.PROD;
        return false;
    }

    public static void dumpHeapData() {
        try {
            // Writes the dump to the path from getHprofFileName. An IOException goes to
            // throwExceptionIfDebugable, which has an empty body, so the caller never sees the
            // failure.
            Debug.dumpHprofData(getHprofFileName());
        } catch (IOException e) {
            throwExceptionIfDebugable(e);
        }
    }

    private static String getHprofFileName() {
        String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // Fourteen digits from year down to second. Locale.US keeps the digits ASCII whatever the
        // device locale is.
        String date = (new SimpleDateFormat("yyyyMMddHHmmss", Locale.US)).format(Calendar.getInstance().getTime());
        // Produces "<Downloads>/zentevia-<pid>-<stamp>.hprof". Two dumps from the same process
        // within one second get the same name.
        return (new StringBuilder(folder)).append("/zentevia-").append(android.os.Process.myPid()).append("-").append(date).append(".hprof").toString();
    }

    public static boolean isSupportEngineer(Context context) {
        return false;
    }

    public static String getTestUatUser() {
        return "";
    }

    public static String getTestUatPassword() {
        return "";
    }

    public static void clearRegionConfig(Context context) {
        // After removal, hasFakeRegion reports false and initEngineerConfig no longer overrides
        // the territory.
        StorageManager.getInstance(context).remove(DeveloperConfigKey.UserRegion);
    }

    public static void setRegionConfig(Context context, String region) {
        StorageManager.getInstance(context).put(DeveloperConfigKey.UserRegion, region);
    }

    public static String getRegionConfig(Context context) {
        // Returns the stored string unvalidated. Filtering to supported codes happens only in
        // initEngineerConfig.
        return StorageManager.getInstance(context).getStorage(DeveloperConfigKey.UserRegion).getString(DeveloperConfigKey.UserRegion);
    }

    public static boolean hasFakeRegion(Context context) {
        // Tests whether the key exists, not what it holds.
        return StorageManager.getInstance(context).getStorage(DeveloperConfigKey.UserRegion).contains(DeveloperConfigKey.UserRegion);
    }

    public static void clearGuestIdOverride(Context context) {
    }

    public static void setGuestIdOverride(Context context, String guestId) {
    }

    public static String getGuestIdOverride(Context context) {
        return "";
    }

    public static void initEngineerConfig(Application application) {
        String regionConfig = getRegionConfig(application);
        // when region dey not set，please do not override the region config
        if (!TextUtils.isEmpty(regionConfig)
                && (TextUtils.equals(regionConfig, "TW") || TextUtils.equals(regionConfig, "SG") || TextUtils.equals(regionConfig, "ID"))) {
            // Both generators get the same code, so requests from either client carry one
            // territory. Any saved value other than TW, SG or ID is ignored, and both fields keep
            // what they held.
            ServiceGenerator.territory = regionConfig;
            NewServiceApiGenerator.territory = regionConfig;
        }
    }

    public static void setLeakCanaryEnabled(Context context, boolean isEnabled) {
        DeveloperConfigKey key = DeveloperConfigKey.EnableLeakcanary;
        // Read back by isLeakCanaryEnabled, which defaults to false when nothing is saved.
        StorageManager.getInstance(context).getStorage(key).put(key, isEnabled);
    }

    public static boolean isLeakCanaryEnabled(Context context) {
        DeveloperConfigKey key = DeveloperConfigKey.EnableLeakcanary;
        return StorageManager.getInstance(context).getStorage(key).getBoolean(key, false);
    }

    public static void clearLeakCanaryEnabled(Context context) {
        StorageManager.getInstance(context).remove(DeveloperConfigKey.EnableLeakcanary);
    }

    public static HashMap<String, String> withFakeRegionHeaderIfNecessary(Context context, HashMap<String, String> headerMap) {
        // A null map is replaced, so the result is never null. A caller's own map is filled in
        // place and returned.
        if (headerMap == null) {
            headerMap = new HashMap<>();
        }
        // The header value comes from RecordTool, not from the saved region. The saved region only
        // gates whether the header is added. Example: with a region saved and RecordTool returning
        // "SG", the map gains asiaplay-territory=SG, replacing any earlier value under that name.
        if (DeveloperHelper.hasFakeRegion(context) && RecordTool.getTerritoryIsoCode() != null) {
            headerMap.put(HEADER_ASIAPLAY_TERRITORY, RecordTool.getTerritoryIsoCode());
        }
        return headerMap;
    }

    public static boolean isForceIndiTerritory(Context context) {
        return false;
    }

    public static void forceIndiTerritory(Context context, boolean isForce) {
    }

    public static void clearAllDeveloperConfigForEngineer(Context context) {
        LocalStorageManager manager = StorageManager.getInstance(context);
        StorageKey[] keys = DeveloperConfigKey.values();
        // The length check covers an empty enum. All keys are removed in one call on the storage
        // returned for the first key, which assumes every DeveloperConfigKey lives in that same
        // storage.
        if (keys != null && keys.length != 0 && keys[0] instanceof StorageKey) {
            manager.getStorage(keys[0]).removeAll(Arrays.asList(keys));
        }
    }

    public static void blockAutoRestore(Context context, boolean isBlock) {
        LocalStorageManager manager = StorageManager.getInstance(context);
        DeveloperConfigKey key = DeveloperConfigKey.BlockAutoRestore;
        manager.getStorage(key).put(key, isBlock);
    }

    public static boolean isBlockingAutoRestore(Context context) {
        LocalStorageManager manager = StorageManager.getInstance(context);
        DeveloperConfigKey key = DeveloperConfigKey.BlockAutoRestore;
        return manager.getStorage(key).getBoolean(key, false);
    }

    public static void setBillingPauseState(Context context, String bilingType) {
        StorageManager manager = StorageManager.getInstance(context);
        // A null type removes the entry instead of storing null. getBillingPauseState then reads
        // the key as missing.
        if (null == bilingType) {
            manager.remove(DeveloperConfigKey.BillingPauseState);
        } else {
            manager.put(DeveloperConfigKey.BillingPauseState, bilingType);
        }
    }

    public static String getBillingPauseState(Context context) {
        LocalStorageManager manager = StorageManager.getInstance(context);
        DeveloperConfigKey key = DeveloperConfigKey.BillingPauseState;
        return manager.getStorage(key).getString(key);
    }

    /**
     * logcat data
     */
    public static void launchLogcatThread(Context context) {
        // Second call of the toggle. It sets isBreakup and clears sThread so the worker's loop
        // test fails at its next check, then returns without starting anything.
        if (isLogginStart) {
            Toast.makeText(context, "stop logcat to sdcard", Toast.LENGTH_SHORT).show();
            if (sThread != null) {
                isBreakup = true;
                sThread = null;
            }
            isLogginStart = false;
            return;
        }
        // Cleared before the new worker exists, so a stop left over from an earlier run cannot end
        // the new one at once.
        isBreakup = false;
        Toast.makeText(context, "start logcat to sdcard", Toast.LENGTH_SHORT).show();
        sThread = new Thread() {
            @Override
            public void run() {
                try {
                    recordLogcat();
                } catch (Exception e) {
                    // Exceptions from recordLogcat are caught here and dropped inside the worker
                    // thread.
                    int logLevel = CPLog.logLevel;
                }
            }
        };
        sThread.start();
        isLogginStart = true;
    }

    private static void recordLogcat() throws IOException, InterruptedException {
        File logFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Falls back to a file under the data directory's anr folder when Downloads is missing or
        // not writable.
        if (logFile == null || !logFile.canWrite()) {
            // if cannot write to SD card, try to write internal storage
            logFile = new File(Environment.getDataDirectory().getAbsolutePath() + "/anr/mylog.txt");
        } else {
            logFile = new File(logFile.getAbsolutePath() + "/mylog.txt");
        }
        logFile.getAbsolutePath();
        int logLevel = CPLog.logLevel;
        FileOutputStream fOut = null;
        // Opened without append, so each capture overwrites the previous mylog.txt.
        fOut = new FileOutputStream(logFile);
        OutputStreamWriter osw = new OutputStreamWriter(fOut);
        // Runs logcat as a child process with the threadtime format and reads its standard output
        // line by line.
        Process process = Runtime.getRuntime().exec("logcat -v threadtime");
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            // The identity test lets an old worker exit even after a restart has reset isBreakup
            // and assigned a new sThread. Both tests run only between reads, so a worker blocked
            // in readLine stops once the next line arrives.
            while (!isBreakup && sThread == Thread.currentThread()) {
                String line = bufferedReader.readLine();
                if (null == line) {
                    // At end of stream, waits 1.5 seconds before reading again instead of
                    // spinning.
                    Thread.sleep(1500);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                osw.write(line + "\n");
                // Flushing after every line keeps the file current if the process dies
                // mid-capture.
                osw.flush();
            }
            osw.flush();
        } finally {
            osw.close();
            bufferedReader.close();
        }
    }

    public static void setIapDisabled(boolean isIapDisabled) {
        iapDisabled = isIapDisabled;
    }

    public static boolean iapDisabled() {
        return iapDisabled;
    }

    public static boolean isPlayerSecureIgnored() {
        return playerSecureIgnored;
    }

    public static void setPlayerSecureIgnore(Context context, boolean isIgnored) {
        playerSecureIgnored = isIgnored;
    }

    public static boolean isVerticalDramaPIPEnabled() {
        return verticalDramaPIPEnabled;
    }

    public static void setVerticalDramaPIPEnabled(boolean isEnabled) {
        verticalDramaPIPEnabled = isEnabled;
    }

    public static void launchEngineerModePage(FragmentActivity activity) {
    }

    public static boolean isTestRatingRemindEnabled(Context context) {
        if (context != null) {
            DeveloperConfigKey key = DeveloperConfigKey.TestRatingRemind;
            // A null context yields false without touching storage.
            return StorageManager.getInstance(context).getStorage(key).getBoolean(key, false);
        } else {
            return false;
        }
    }

    private static void overwriteConfigurationLocale(Application context, Configuration configuration, Locale locale) {
        configuration.locale = locale;
        // Applies the changed configuration to the base context's resources while keeping their
        // current display metrics.
        context.getBaseContext().getResources().updateConfiguration(configuration, context.getBaseContext().getResources().getDisplayMetrics());
    }

    public static void setHamiFakeBehavior(Context context, HamiFakeBehavior behavior) {
        // Stored as the constant's name, which getHamiFakeBehavior turns back into the enum with
        // valueOf.
        StorageManager.getInstance(context).put(DeveloperConfigKey.HamiFakeBehavior, behavior.name());
    }

    public static HamiFakeBehavior getHamiFakeBehavior(Context context) {
        HamiFakeBehavior def = HamiFakeBehavior.NONE;
        String value = StorageManager.getInstance(context).getStorage(DeveloperConfigKey.HamiFakeBehavior).getString(DeveloperConfigKey.HamiFakeBehavior);

        if (null != value) {
            // A missing value falls back to NONE. So does a stored name that is not a constant,
            // because valueOf throws IllegalArgumentException.
            try {
                return HamiFakeBehavior.valueOf(value);
            } catch (Exception e) {
                return def;
            }

        }

        return def;
    }

    private static Intent createEngineerModeIntent(Context context) {
        // setPackage restricts resolution of the action to components in this app's own package.
        return new Intent(ACTION_ENGINEER_MODE).setPackage(context.getPackageName());
    }

    public static void throwExceptionIfDebugable(Throwable ttt) {
    }

    public static void forceInsideIndiHomeIPAddress(Context context, String ip) {
    }

    public static String getForceIndiHomeIP(Context context) {
        String ipv4 = null;

        return ipv4;
    }

    public enum HamiFakeBehavior {
        NONE,
        CHT_NETWORK,
        CHT_NETWORK_IS_HAMI_USER,
        CHT_NETWORK_NOT_HAMI_USER
    }
}
