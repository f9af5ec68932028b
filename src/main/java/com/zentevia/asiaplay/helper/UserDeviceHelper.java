/*
 * Registers, updates and deletes this handset's device record on the server, and keeps the device
 * id the server returns in local storage. Most entry points build a DeviceInput off the main
 * thread through createDeviceInputSingle, then pass it to DeviceNotificationAPIService. The
 * CreateDeviceCallback outcome then decides the next step: save the id and post a
 * DeviceIdUpdatedEvent, log out and go to sign-in, or open the device manager dialog. Two pieces
 * of state are shared across threads. The first is cachedDetectionValues, guarded by LOCK. The
 * second is the Android id cache, filled by the synchronized initAndroidIdCache and read back
 * through RecordTool.
 */
package com.zentevia.asiaplay.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.MyProfileCacheStore;
import com.zentevia.asiaplay.activity.DeviceManagerDialogActivity;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.DeviceInput;
import com.zentevia.asiaplay.cloud.apiparam.deviceinput.DetectionParameterValues;
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.model3.GqlDevice;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.event.DeviceIdUpdatedEvent;
import com.zentevia.asiaplay.event.TerritoryNotPassLocalFoundEvent;
import com.zentevia.asiaplay.navigation.SignInNavigation;
import com.zentevia.asiaplay.player.DeviceInfoOfPlayerCapabilityHelper;
import com.zentevia.asiaplay.tool.CrashlyticUtils;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.utils.MainExecutor;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * A helper class to handle the logic of adding, updating and removing the user's device on the server.
 */
public class UserDeviceHelper {
    /**
     * Empty array used only as the monitor for the double-checked initialisation of
     * cachedDetectionValues.
     */
    public final static Object[] LOCK = new Object[0];
    /**
     * Volatile so a thread that sees the field non-null outside the lock also sees the fully built
     * object. It stays null if generation throws, so the next call tries again.
     */
    public volatile static DetectionParameterValues cachedDetectionValues;

    /**
     * Listener invoked once update device succeeds.
     */
    public interface OnUpdateDeviceSuccessListener {
        /**
         * Only the String overload below is invoked by this class.
         */
        void onSuccess();

        void onSuccess(String navDeviceId);
    }

    /**
     * Listener invoked once update device fails.
     */
    public interface OnUpdateDeviceFailureListener {
        /**
         * The codes passed in this class are "100016" for a failed territory check and "270001"
         * when the server reports an existing device or the device limit.
         */
        void onFailure(String errorCode);
    }

    /**
     * The me argument must be non-null, because its accountId is read when the event is built.
     */
    public static void notifyDeviceIdUpdated(String deviceId, Me me) {
        postDeviceIdUpdatedEvent(deviceId, me);
    }

    /**
     * Posts the current device id together with the user's account id,
     * taken from the cached profile or fetched from the profile API.
     */
    public static void ensureDeviceId(Context context) {
        ensureCurrentDeviceId(context);
    }

    /**
     * Checks the territory first, then sends an update for the stored device id. On
     * onDeviceCreated it saves the returned id, posts the id event and gives the new id to the
     * success listener. onAlreadyExists and onMaxDevicesExceeded both log out and report "270001".
     * onError reaches neither listener.
     */
    public static void updateDeviceInfo(final FragmentActivity activity,
                                        final OnUpdateDeviceSuccessListener successListener,
                                        final OnUpdateDeviceFailureListener failureListener) {
        CPLog.v("UserDeviceHelper", "updateDeviceInfo UpdateDeviceByDeviceId");
        if (!TerritoryHelper.isTerritoryAllowedForAccount(activity, TerritoryHelper.getRegionSku())) {
            EventBus.getDefault().post(new TerritoryNotPassLocalFoundEvent());
            // Only this failure path is forced onto the UI thread. The other listener calls run on
            // whatever thread DeviceNotificationAPIService uses for its callback.
            activity.runOnUiThread(() -> {
                if (null != failureListener) {
                    failureListener.onFailure("100016");
                }
            });
            return;
        }
        final Context applicationContext = activity.getApplicationContext();
        final DeviceNotificationAPIService.CreateDeviceCallback createDeviceCallback = new DeviceNotificationAPIService.CreateDeviceCallback() {
            @Override
            public void onAlreadyExists() {
                CPLog.wtf("UserDeviceHelper", "UpdateDeviceByDeviceId onFailure");
                logOutAndSignIn(activity);
                if (null != failureListener) {
                    failureListener.onFailure("270001");
                }
            }

            @Override
            public void onMaxDevicesExceeded(int deviceMaxCount) {
                CPLog.wtf("UserDeviceHelper", "UpdateDeviceByDeviceId onFailure");
                logOutAndSignIn(activity);
                if (null != failureListener) {
                    failureListener.onFailure("270001");
                }
            }

            @Override
            public void onDeviceCreated(GqlDevice gqlDevice) {
                CPLog.wtf("UserDeviceHelper", "updateDeviceInfo onSuccess1");
                // Read before saveUserDeviceId overwrites it, so a server-side change of id, for
                // example from a stored "A" to a returned "B", can still be logged.
                String oldDeviceId = RecordTool.getUserDeviceId();
                if (!TextUtils.isEmpty(oldDeviceId) && !TextUtils.equals(oldDeviceId, gqlDevice.id)) {
                    CPLog.wtf("Device Id is changed automatically!!!!");
                }
                saveUserDeviceId(activity, gqlDevice.id);
                ensureDeviceId(activity.getApplicationContext());

                if (null != successListener) {
                    successListener.onSuccess(gqlDevice.id);
                }
            }

            @Override
            public void onError() {
            }
        };
        // May be null or empty; it is passed through unchanged, and buildDeviceInputBuilder then
        // leaves the deviceId unset only when it is null.
        String userDeviceId = RecordTool.getUserDeviceId();
        updateDevice(applicationContext, userDeviceId, createDeviceCallback);
    }

    /**
     * Throws if me is null; both callers check for a non-null profile first.
     */
    public static void postDeviceIdUpdatedEvent(String deviceId, Me me) {
        DeviceIdUpdatedEvent event = new DeviceIdUpdatedEvent(deviceId, me.accountId);
        EventBus.getDefault().post(event);
    }

    /**
     * Returns silently when the context is null or the user is logged out, and then no request is
     * sent.
     */
    public static void unregisterDevice(Context context, String deviceId) {
        if (context == null) {
            return;
        }

        if (!LoginTool.isLogin()) {
            return;
        }

        DeviceNotificationAPIService.deleteDevice(context, deviceId, RecordTool.getUserDeviceId(),
                new DeviceNotificationAPIService.DeletionCallback() {
                    @Override
                    public void onSuccess(String deletedDeviceId) {
                        // Re-reads the stored id at callback time and clears it only when it
                        // equals the deleted id. Deleting some other device leaves this handset's
                        // stored id intact.
                        if (TextUtils.equals(RecordTool.getUserDeviceId(), deletedDeviceId)) {
                            RecordTool.deleteUserDeviceId();
                        }
                    }

                    @Override
                    public void onNotFound() {

                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * Fills the cache first if needed. If the context is null or ANDROID_ID comes back empty, it
     * returns whatever RecordTool already holds.
     */
    public static final String getAndroidId(Context context) {
        initAndroidIdCache(context);
        return RecordTool.getAndroidIdCache();
    }

    /**
     * Double-checked locking: the unlocked check keeps later calls cheap, and the locked check
     * stops two threads from both generating. Returns null when generation failed.
     */
    public static DetectionParameterValues getDetectionParameterValues(Context context) {
        if (cachedDetectionValues == null) {
            synchronized (LOCK) {
                if (cachedDetectionValues == null) {
                    try {
                        cachedDetectionValues = DeviceInfoOfPlayerCapabilityHelper.generateDeviceMediaInformation(context);
                    } catch (Exception e) {
                        try {
                            // Nested so that a failure while reporting the exception cannot escape
                            // this getter.
                            CrashlyticUtils.logException(e);
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        }
        return cachedDetectionValues;
    }

    /**
     * userDeviceId is read once here and captured by the callback. The event therefore carries the
     * id as it was at call time, even if the profile request finishes later.
     */
    public static void ensureCurrentDeviceId(Context context) {
        CPLog.wtf("UserDeviceHelper", "ensureCurrentDeviceId");
        String userDeviceId = RecordTool.getUserDeviceId();
        Me me = MyProfileCacheStore.getInstance().getMe();
        // A cached profile with a non-empty accountId skips the network request entirely.
        if (me != null && !TextUtils.isEmpty(me.accountId)) {
            postDeviceIdUpdatedEvent(userDeviceId, me);
            return;
        }
        ProfileInfoApiService profileInfoApiService = ServiceGenerator.createService(ProfileInfoApiService.class);
        profileInfoApiService.getMe().enqueue(new CompatibleApiResponseCallback<Me>() {
            @Override
            public void onSuccess(Me me) {
                // A null profile in a successful response posts nothing.
                if (me != null) {
                    notifyDeviceIdUpdated(userDeviceId, me);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse, String message, Throwable e) {
                CPLog.wtf("UserDeviceHelper", "ensureCurrentDeviceId getMe Fail");
            }
        });
    }

    /**
     * log out user and go to sign in page
     */
    public static void logOutAndSignIn(FragmentActivity activity) {
        // Logs out before navigating. Navigation is skipped for a finishing activity, but the
        // logout still happens.
        if (activity != null) {
            LoginTool.logOut(activity, null, false, true, false);
            if (!activity.isFinishing()) {
                SignInNavigation.navigateToSignIn(activity, null);
            }
        }
    }

    /**
     * Builds the request body from device name, model, SDK level, the cached Android id and
     * detection info. Everything here runs on the calling thread.
     */
    public static DeviceInput.Builder buildDeviceInputBuilder(Context context, String deviceId, String registrationId) {
        // Called for its side effect of filling the Android id cache, which uniqueId below reads
        // back.
        getAndroidId(context);
        DetectionParameterValues detectionValues = getDetectionParameterValues(context);
        DeviceInput.Builder devBuilder = new DeviceInput.Builder()
                .name(getDeviceName(context))
                .model(getModel())
                .osVersion(Integer.toString(Build.VERSION.SDK_INT))
                .uniqueId(RecordTool.getAndroidIdCache());
        // A null deviceId leaves the field unset, which is how addDevice asks for a new
        // registration.
        if (deviceId != null) {
            devBuilder = devBuilder.deviceId(deviceId);
        }

        // A null registrationId falls back to the stored GCM id rather than sending null.
        if (registrationId == null) {
            devBuilder = devBuilder.registrationId(RecordTool.getGCMRegisterId());
        } else {
            devBuilder = devBuilder.registrationId(registrationId);
        }

        devBuilder.detectionInfo(detectionValues);

        return devBuilder;
    }

    /**
     * fromCallable defers the build until subscription and runs it on the IO scheduler, since the
     * first detection-value generation happens inside it. The result, or any exception thrown
     * while building, is delivered on the main executor.
     */
    public static Single<DeviceInput> createDeviceInputSingle(final Context context,
                                                              final String registrationId,
                                                              String returnedDeviceId) {
        return Single.fromCallable(() -> {
                    DeviceInput.Builder devBuilder = buildDeviceInputBuilder(context, returnedDeviceId, registrationId);

                    return devBuilder.build();
                }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(MainExecutor.getMainExecutor()));
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * On API 25 (N_MR1) and above it uses the user-set "device_name" global setting. Otherwise, or
     * when that is null, empty or throws, it falls back to manufacturer plus model, for example
     * "Google Pixel 7".
     */
    public static String getDeviceName(Context context) {
        if (context != null) {
            String deviceName = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                try {
                    deviceName = Settings.Global.getString(context.getContentResolver(), "device_name");
                } catch (Exception e) {
                    deviceName = null;
                }
            }
            if (deviceName != null && deviceName.length() > 0) {
                return deviceName;
            }
        }
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Synchronized on the class so two threads cannot both read and store the id. Only a non-empty
     * id is stored, so an empty result leaves no cache and is retried on the next call.
     */
    public static final synchronized void initAndroidIdCache(Context context) {
        if (null == context) {
            return;
        }
        if (RecordTool.hasAndroidIdCache()) {
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();
        if (null != contentResolver) {
            String androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
            CPLog.v("UserDeviceHelper", "initAndroidIdCache: " + androidId);
            if (!TextUtils.isEmpty(androidId)) {
                RecordTool.setAndroidIdCache(androidId);
            }
        }
    }

    /**
     * Sends a creation request, passing returnedDeviceId so an existing server record can be
     * reused, or null for a fresh one. callback must be non-null, as every outcome is forwarded to
     * it. A failure while building the input becomes callback.onError.
     */
    public static void addDevice(final Context context, String returnedDeviceId, final DeviceNotificationAPIService.CreateDeviceCallback callback) {
        String registrationId = RecordTool.getGCMRegisterId();
        Single<DeviceInput> inputSingle = UserDeviceHelper.createDeviceInputSingle(context, registrationId, returnedDeviceId);
        inputSingle.subscribe(new DisposableSingleObserver<DeviceInput>() {
            @Override
            public void onSuccess(DeviceInput deviceInput) {
                DeviceNotificationAPIService.createDeviceAsync(context, deviceInput,
                        new DeviceNotificationAPIService.CreateDeviceCallback() {
                            @Override
                            public void onDeviceCreated(GqlDevice gqlDevice) {
                                // A null device from a successful creation is dropped, and no
                                // callback method runs.
                                if (gqlDevice != null) {
                                    callback.onDeviceCreated(gqlDevice);
                                    CPLog.v("UserDeviceHelper", " addDevice onSuccess");
                                }
                            }

                            @Override
                            public void onAlreadyExists() {
                                callback.onAlreadyExists();

                            }

                            @Override
                            public void onMaxDevicesExceeded(int deviceMaxCount) {
                                callback.onMaxDevicesExceeded(deviceMaxCount);
                            }

                            @Override
                            public void onError() {
                                callback.onError();

                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                callback.onError();

            }
        });
    }

    /**
     * Does nothing unless the user is logged in. With a stored device id it re-sends that id;
     * without one it registers a new device. Both branches save the returned id and post the id
     * event on success.
     */
    public static final void registerCurrentDevice(FragmentActivity activity) {
        if (null == activity) {
            return;
        }
        initAndroidIdCache(activity);
        activity.getApplicationContext();
        CPLog.v("UserDeviceHelper", "AddDevice API.AddDevice");
        if (LoginTool.isLogin()) {
            String deviceId = RecordTool.getUserDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                // Here onAlreadyExists means the stored id could not be registered, so the user is
                // logged out; the branch without a stored id only logs it.
                addDevice(activity, deviceId, new DeviceNotificationAPIService.CreateDeviceCallback() {
                    @Override
                    public void onDeviceCreated(GqlDevice gqlDevice) {
                        saveUserDeviceId(activity, gqlDevice.id);
                        ensureDeviceId(activity);
                    }

                    @Override
                    public void onAlreadyExists() {
                        CPLog.wtf("UserDeviceHelper", "onDeviceNotFound: deviceId=?" + deviceId);
                        // Device not found on server! -> Log Out!!!
                        logOutAndSignIn(activity);
                    }

                    @Override
                    public void onMaxDevicesExceeded(int deviceMaxCount) {
                        CPLog.wtf("UserDeviceHelper", "onOverLimit: " + deviceMaxCount);
                        // The stale id is cleared before the device manager dialog opens, so a
                        // later registration starts without it.
                        RecordTool.clearOldUserDeviceId();
                        DeviceManagerDialogActivity.launch(activity, deviceMaxCount);
                    }

                    @Override
                    public void onError() {
                    }
                });
            } else {
                // No stored id exists, so null is sent and the server assigns a new one.
                addDevice(activity, null, new DeviceNotificationAPIService.CreateDeviceCallback() {
                    @Override
                    public void onAlreadyExists() {
                        CPLog.wtf("UserDeviceHelper", "onDeviceNotFound: deviceId= null ?");
                    }

                    @Override
                    public void onMaxDevicesExceeded(int deviceMaxCount) {
                        CPLog.wtf("UserDeviceHelper", "onOverLimit: " + deviceMaxCount);
                        // Same limit handling as the branch with a stored id, with the server's
                        // maximum passed to the dialog.
                        RecordTool.clearOldUserDeviceId();
                        DeviceManagerDialogActivity.launch(activity, deviceMaxCount);

                    }

                    @Override
                    public void onDeviceCreated(GqlDevice gqlDevice) {
                        saveUserDeviceId(activity, gqlDevice.id);
                        ensureDeviceId(activity);
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        }
    }

    /**
     * A null context returns without calling the callback. An error while building the input is
     * only logged, so the callback never hears of it.
     */
    public static void updateDevice(final Context context, String deviceId,
                                    final DeviceNotificationAPIService.CreateDeviceCallback callback) {
        if (context == null) {
            return;
        }
        String registrationId = RecordTool.getGCMRegisterId();

        Single<DeviceInput> inputSingle = UserDeviceHelper.createDeviceInputSingle(context, registrationId, deviceId);
        inputSingle.subscribe(new DisposableSingleObserver<DeviceInput>() {
            @Override
            public void onSuccess(DeviceInput deviceInput) {
                // The deviceId captured from the arguments is sent alongside the input, which also
                // carries it when non-null.
                DeviceNotificationAPIService.updateDevice(context, deviceId, deviceInput, callback);
            }

            @Override
            public void onError(Throwable e) {
                CPLog.e("UserDeviceHelper", e);
            }
        });
    }

    /**
     * Runs only when a device id is stored. It re-sends the device with the given registration id
     * and passes a null callback, so the outcome is not observed here.
     */
    public static void updateRegistrationId(final Context context, final String registrationId) {
        String deviceId = RecordTool.getUserDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            Single<DeviceInput> inputSingle = UserDeviceHelper.createDeviceInputSingle(context, registrationId, deviceId);
            inputSingle.subscribe(new DisposableSingleObserver<DeviceInput>() {
                @Override
                public void onSuccess(DeviceInput deviceInput) {
                    DeviceNotificationAPIService.createDeviceAsync(context, deviceInput, null);
                }

                @Override
                public void onError(Throwable e) {
                    CPLog.e("UserDeviceHelper", e);
                }
            });
        }
    }

    /**
     * Builds the input on the caller's thread, including any first-time detection generation, and
     * returns createDevice's boolean directly. It returns false when no device id is stored.
     */
    public static boolean validateDevice(final Context context, final String registrationId) {
        String deviceId = RecordTool.getUserDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            DeviceInput deviceInput = buildDeviceInputBuilder(context, deviceId, registrationId).build();
            return DeviceNotificationAPIService.createDevice(context, deviceInput);
        }

        return false;
    }

    /**
     * The context argument is not read. The old id is cleared before the new one is written.
     */
    public static void saveUserDeviceId(Context context, String id) {
        RecordTool.clearOldUserDeviceId();
        RecordTool.setUserDeviceId(id);
    }
}
