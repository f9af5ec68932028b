/*
 * Registers or re-checks this device with the backend and reacts to the outcome. registerDevice
 * wraps RegisterDeviceCallable in a single that runs on SchedulerProvider.singleScheduler and is
 * paired with a scheduler over the main executor; checkDeviceOnLogin and registerDeviceIfNeeded
 * subscribe to it with their own callbacks. The device data comes from buildDeviceInput, which
 * combines the cached Android ID, the build model, the SDK level and lazily built detection
 * parameters. In checkDeviceOnLogin, success replaces the stored device id and then calls
 * syncUserDeviceId, and over-limit clears the stored id and shows the device manager dialog.
 */
package unnamed;

import com.zentevia.asiaplay.helper.UserDeviceHelper;
import com.zentevia.asiaplay.navigation.SignInNavigation;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.DeviceInput;
import com.zentevia.asiaplay.cloud.apiparam.deviceinput.DetectionParameterValues;
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.model3.GqlDevice;
import com.zentevia.asiaplay.dialog.DeviceManagerDialogFragment;
import com.zentevia.asiaplay.tool.CrashlyticUtils;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import org.greenrobot.eventbus.EventBus;
import com.zentevia.asiaplay.utils.MainExecutor;
import com.zentevia.asiaplay.MyProfileCacheStore;

public final class DeviceRegistrationUtils {
    /**
     * Global lock object used to synchronize device detection parameter initialization.
     * <p>
     * Ensures only one thread builds the {@link DetectionParameterValues}.
     */
    public static final Object[] emptyLock = {};
    /**
     * Cached device capability information.
     * <p>
     * Must only be written while holding {@link #emptyLock}.
     */
    public static volatile DetectionParameterValues detectionParameters;

    public interface RegistrationListener {
    }

    public interface DeviceIdCallback {
        void onDeviceId(String deviceId);
    }

    /**
     * Does nothing for a null activity or a logged-out user. Otherwise it re-registers with the
     * stored device id if there is one, or with no device id if there is none.
     */
    public static final void checkDeviceOnLogin(final FragmentActivity activity) {
        if (activity == null) {
            return;
        }

        // Runs before the login check, so the Android ID is cached even for logged-out users.
        ensureAndroidIdCache(activity);

        activity.getApplicationContext();
        if (!LoginTool.isLogin()) {
            return;
        }

        final String deviceId = RecordTool.getUserDeviceId();
        // The two listeners differ only in onDeviceNotFound: with a stored id, an unknown device
        // ends the session; without one, it is ignored.
        if (!TextUtils.isEmpty(deviceId)) {
            DeviceRegistrar.RegistrationListener registrationListener = new DeviceRegistrar.RegistrationListener() {
                @Override
                public void onDeviceNotFound() {
                    logOutToLogin(activity);
                }

                @Override
                public void onSuccess(GqlDevice device) {
                    String deviceId = device.id;
                    // The server-issued id replaces the stored one before syncUserDeviceId reads
                    // it back.
                    RecordTool.clearOldUserDeviceId();
                    RecordTool.setUserDeviceId(deviceId);
                    syncUserDeviceId();
                }

                @Override
                public void onFailure() {
                }

                @Override
                public void onOverLimit(int status) {
                    RecordTool.clearOldUserDeviceId();

                    // Check Manage Devices dialog
                    new DeviceManagerDialogFragment().showWithTag(activity, DeviceManagerDialogFragment.class.getName());
                }
            };

            // The stored GCM id goes in as registrationId and the stored device id as deviceid;
            // DeviceCheckCallback is handed the listener above.
            registerDevice(activity,
                    RecordTool.getGCMRegisterId(),
                    deviceId).subscribe(new DeviceCheckCallback(activity, registrationListener));

        } else {
            DeviceRegistrar.RegistrationListener registrationListener =
                    new DeviceRegistrar.RegistrationListener() {
                        @Override
                        public void onDeviceNotFound() {
                        }

                        @Override
                        public void onSuccess(GqlDevice device) {
                            String deviceId = device.id;
                            RecordTool.clearOldUserDeviceId();
                            RecordTool.setUserDeviceId(deviceId);
                            syncUserDeviceId();
                        }

                        @Override
                        public void onFailure() {
                        }

                        @Override
                        public void onOverLimit(int status) {
                            RecordTool.clearOldUserDeviceId();

                            // Check Manage Devices dialog
                            new DeviceManagerDialogFragment().showWithTag(activity, DeviceManagerDialogFragment.class.getName());
                        }
                    };

            registerDevice(activity,
                    RecordTool.getGCMRegisterId(),
                    null).subscribe(new DeviceCheckCallback(activity, registrationListener));
        }
    }

    /**
     * Logs out first, then opens sign-in only when the activity is not finishing; a null activity
     * does nothing.
     */
    public static void logOutToLogin(FragmentActivity activity) {
        if (activity != null) {
            LoginTool.logOut(activity, null, false, true, false);
            if (!activity.isFinishing()) {
                SignInNavigation.navigateToSignIn(activity, null, SignInNavigation.SignInPurpose.LOGIN, null, null);
            }
        }
    }

    /**
     * Synchronized on the class, so two callers cannot read and store ANDROID_ID at the same
     * moment. An empty or null value is not stored, so later calls try again.
     */
    public static final synchronized void ensureAndroidIdCache(Context context) {
        if (context == null) {
            return;
        }

        if (!RecordTool.hasAndroidIdCache()) {
            ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                String androidId = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
                if (!TextUtils.isEmpty(androidId)) {
                    RecordTool.setAndroidIdCache(androidId);
                }
            }
        }
    }

    /**
     * activity must be non-null, because it is used on every path. An unsupported region posts
     * RegionNotSupportedEvent and runs DeviceUnavailableRunnable on the UI thread instead of
     * registering.
     */
    public static void registerDeviceIfNeeded(final FragmentActivity activity, final DeviceIdCallback deviceIdCallback, final DisplayRegistrarAdapter displayRegistrarAdapter) {
        if (!AccountLogoutUtils.isRegionSupported(AppSettings.regionCode)) {
            EventBus.getDefault().post(new RegionNotSupportedEvent());
            activity.runOnUiThread(new DeviceUnavailableRunnable(displayRegistrarAdapter));
            return;
        }


        final Context appContext = activity.getApplicationContext();
        DeviceRegistrationListener registrationListener =
                new DeviceRegistrationListener(activity, displayRegistrarAdapter, deviceIdCallback);

        final String deviceId = RecordTool.getUserDeviceId();
        // With a null application context nothing is subscribed, so neither the observer nor the
        // callbacks run.
        if (appContext != null) {
            registerDevice(appContext,
                    RecordTool.getGCMRegisterId(),
                    deviceId).subscribe(new DeviceRegistrationObserver(appContext, deviceId, registrationListener));
        }
    }

    public static String getDeviceName(Context context) {
        return UserDeviceHelper.getDeviceName(context);
    }

    /**
     * Fills the request with the cached Android ID as uniqueId, Build.MODEL, SDK_INT as a string
     * and the detection parameters, which stay null if building them failed.
     */
    public static DeviceInput.Builder buildDeviceInput(Context context,@Nullable String deviceId,@Nullable String registrationId) {

        DeviceInput.Builder deviceInputBuilder;
        ensureAndroidIdCache(context);
        String androidId = RecordTool.getAndroidIdCache();

        DetectionParameterValues detectionInfo = getDetectionParameters(context);
        String name = getDeviceName(context);
        deviceInputBuilder = new DeviceInput.Builder()
                .name(name)
                .model(Build.MODEL)
                .osVersion(Integer.toString(Build.VERSION.SDK_INT))
                .uniqueId(androidId);
        // deviceId is set only when it is known, so a null leaves the builder's default.
        if (deviceId != null) {
            deviceInputBuilder = deviceInputBuilder.deviceId(deviceId);
        }
        // A null registrationId falls back to the stored GCM id.
        deviceInputBuilder = deviceInputBuilder.registrationId(registrationId==null ?  RecordTool.getGCMRegisterId() : registrationId);
        deviceInputBuilder.detectionInfo(detectionInfo);


        return deviceInputBuilder;
    }

    /**
     * The callable receives deviceid before registrationId, the reverse of this method's parameter
     * order. The work runs on SchedulerProvider.singleScheduler, and the second constructor
     * argument supplies a scheduler over the main executor.
     */
    public static Source2 registerDevice(Context context, @Nullable String registrationId,@Nullable String deviceid) {
        return new Source2<>(
                new SingleFromCallable2<>(new RegisterDeviceCallable(context, deviceid, registrationId))
                        .subscribeOn(SchedulerProvider.singleScheduler), new ExecutorScheduler(MainExecutor.getMainExecutor()));
    }

    /**
     * Double-checked lazy initialization: the volatile read skips the lock once the value is set,
     * and the second check under emptyLock keeps a racing thread from building it twice. If
     * building throws, the exception is reported, any error from reporting is swallowed, and null
     * is returned, so a later call tries again.
     */
    public static DetectionParameterValues getDetectionParameters(Context context) {
        if (detectionParameters == null) {
            synchronized (emptyLock) {
                if (detectionParameters == null) {
                    try {
                        detectionParameters = DeviceCapabilityCollector.buildDetectionParameters(context);
                    } catch (Exception e) {
                        try {
                            CrashlyticUtils.logException(e);
                        } catch (Throwable ignored) {
                        }
                    }
                }

            }
        }
        return detectionParameters;
    }

    /**
     * Reads the stored device id first. If the cached profile is missing or has an empty
     * accountId, it fetches the profile with getMe and hands the id to MeRequestCallback;
     * otherwise it only posts UserIdentifiedEvent.
     */
    public static void syncUserDeviceId() {
        String deviceId = RecordTool.getUserDeviceId();
        Me me = MyProfileCacheStore.meCache.get();
        if (me == null || TextUtils.isEmpty(me.accountId)) {
            ServiceGenerator.createService(ProfileInfoApiService.class)
                    .getMe()
                    .enqueue(new MeRequestCallback(deviceId));
            return;
        }
        EventBus.getDefault().post(new UserIdentifiedEvent());
    }
}
