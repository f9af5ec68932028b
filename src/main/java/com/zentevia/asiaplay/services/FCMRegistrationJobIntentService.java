/*
 * Fetches the Firebase Cloud Messaging token in a background job and passes it on. enqueueWork
 * packs a flag into the intent, and onHandleWork requests the token. On success the callback calls
 * forwardRegistrationId, which runs updateDeviceRegistration on this service. That method saves
 * the token locally, hands it to CleverTap, and sends it to the server when a user is logged in
 * and the flag allows it.
 */
package com.zentevia.asiaplay.services;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.zentevia.asiaplay.analytics.clevertap.CleverTapHelper;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.helper.UserDeviceHelper;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class FCMRegistrationJobIntentService extends JobIntentService {

    public static final String TAG = "FCMRegistrationJobIntentService";
    public static final String[] TOPICS = {"global"};

    /**
     * Convenience method to enqueue work in to this service.
     */
    public static void enqueueWork(Context context, boolean isImmediateToServer) {
        Intent intent = new Intent();
        intent.putExtra("IMMEDIATE_UPDATE_TO_SERVER", isImmediateToServer);
        // JobIntentService needs one job id per service class, so every enqueue for this class
        // must keep the same id, 4099.
        JobIntentService.enqueueWork(context, FCMRegistrationJobIntentService.class, 4099/*unique job id*/, intent);
    }

    @Override
    public void onHandleWork(Intent intent) {
        try {
            // Defaults to true, so an intent without the extra still allows the immediate server
            // update.
            final boolean isImmediateToServer = intent.getBooleanExtra("IMMEDIATE_UPDATE_TO_SERVER", true);
            // request firebase token
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    // On failure the token is neither stored nor sent, and setGCMRegisterId is not
                    // called.
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    // Get new FCM registration token
                    final String token = task.getResult();
                    // A null result skips forwarding but is still logged below.
                    if (token != null) {
                        forwardRegistrationId(FCMRegistrationJobIntentService.this, token, isImmediateToServer);
                    }
                    CPLog.info(TAG + ": FCM service: FCM Registration Token: " + token);
                }
            });
        } catch (Exception e) {
            // Catches only errors thrown while starting the request, because the callback runs
            // later and outside this block.
            Log.d(TAG, "Failed to complete token refresh", e);
        }
    }

    public static void forwardRegistrationId(FCMRegistrationJobIntentService service, String regId, boolean isImmediateToServer) {
        service.updateDeviceRegistration(regId, isImmediateToServer);
    }

    public final void updateDeviceRegistration(String regId, boolean isImmediateToServer) {
        RecordTool.setGCMRegisterId(regId);
        CleverTapHelper.Companion.updateToken(regId);
        // Local storage and CleverTap are updated even when logged out, while the server call
        // needs both a login and the flag.
        if (LoginTool.isLogin() && isImmediateToServer) {
            try {
                Looper looper = Looper.myLooper();
                // A Task listener added without an executor runs on the main thread, so calls from
                // onHandleWork take the first branch. Callers off the main thread take
                // validateDevice instead.
                if (looper != null && looper == Looper.getMainLooper()) {
                    CPLog.debug(TAG, ": FCMRegistrationJobIntentService: update device asynchronized ");
                    UserDeviceHelper.updateRegistrationId(this, regId);
                } else {
                    CPLog.debug(TAG, ": FCMRegistrationJobIntentService: update device synchronized ");
                    UserDeviceHelper.validateDevice(this, regId);
                }
            } catch (Exception e) {
                CPLog.error(TAG, " update registerId", e);
            }
        }
    }

}
