/*
 * Listens for SMS Retriever broadcasts while started and passes the text to
 * ActivationCodeSMSMessageHelper, which posts any activation code on EventBus. start sets the
 * listening flag and registers the receiver once, and stop clears the flag and unregisters it. A
 * successful broadcast without text but with a consent intent is handed to the injected launcher
 * instead. The activity is held weakly, and each entry point returns quietly once it has been
 * collected.
 */
package com.zentevia.asiaplay.register;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

public class SMSActivationCodeRetriever {
    /**
     * Created and owned by the caller; used only to start the consent intent.
     */
    public final ActivityResultLauncher<Intent> consentLauncher;
    public final WeakReference<FragmentActivity> activityRef;

    public SMSActivationCodeRetriever(FragmentActivity activity, ActivityResultLauncher<Intent> consentLauncher) {
        this.activityRef = new WeakReference<>(activity);
        this.consentLauncher = consentLauncher;
    }

    /**
     * Checked first in onReceive, so a broadcast delivered after stop but before unregistration is
     * ignored.
     */
    public boolean listening;

    /**
     * Tracks registration so start never registers twice and unregisterSmsReceiver never
     * unregisters an unregistered receiver, which Android rejects with IllegalArgumentException.
     */
    public boolean receiverRegistered;

    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!listening) {
                return;
            }

            String action = intent.getAction();
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(action)) {
                Bundle xtras = intent.getExtras();
                // A missing extras bundle or status ends handling silently; only SUCCESS is acted
                // on, and other codes such as a timeout fall through the switch.
                Status status = xtras != null ? (Status) xtras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") : null;
                CPLog.v(SMSActivationCodeRetriever.class.getSimpleName(), "mSmsVerificationReceiver " + status);
                if (status == null) {
                    return;
                }
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        try {
                            // Get SMS message contents
                            String message = xtras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");

                            // Text present means the helper looks for the code, and break skips
                            // the consent path.
                            if (message != null) {
                                handleSmsMessage(message);
                                break;
                            }
                            // Without a message, launch the consent intent if one was delivered
                            Intent consentIntent = xtras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                            // Consent-style delivery: launching the intent asks the user to share
                            // the message, and if no activity can handle it the
                            // ActivityNotFoundException is caught and dropped.
                            if (consentIntent != null) {
                                consentLauncher.launch(consentIntent);
                            }
                        } catch (ActivityNotFoundException ex) {
                        }
                        break;
                }
            }
        }
    };

    /**
     * Needs the live activity the receiver was registered on; if it is gone the method returns and
     * receiverRegistered stays true.
     */
    public void unregisterSmsReceiver() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        if (receiverRegistered) {
            activity.unregisterReceiver(smsReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Entry point for an intent carrying the SMS message extra; ignored once the activity is
     * collected.
     */
    public void handleIntent(Intent intent) {
        if (activityRef.get() == null) {
            return;
        }
        ActivationCodeSMSMessageHelper.handleSmsIntent(intent);
    }

    public void handleSmsMessage(String message) {
        if (activityRef.get() == null) {
            return;
        }
        ActivationCodeSMSMessageHelper.handleSmsMessage(message);
    }

    public void stop() {
        listening = false;
        unregisterSmsReceiver();
    }

    /**
     * Does nothing once the activity is collected; a repeated call only sets the flag again.
     */
    public void start() {
        FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        listening = true;
        if (!receiverRegistered) {
            // Register broadcast receiver
            IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");

            // Exported so the Play services sender can reach it, while the permission argument
            // limits delivery to senders holding that permission.
            ContextCompat.registerReceiver(activity, smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED);
            receiverRegistered = true;
        }
    }
}
