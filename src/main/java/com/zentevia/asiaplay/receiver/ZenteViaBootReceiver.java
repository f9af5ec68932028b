/*
 * Reacts only to the boot-completed broadcast; other actions are ignored. After a restart it
 * checks that Google Play services is usable on the device. If so, it queues the worker that
 * registers for Firebase Cloud Messaging.
 */
package com.zentevia.asiaplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zentevia.asiaplay.services.FCMRegistrationCoroutineWorker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtil;

import kotlin.jvm.internal.Intrinsics;

public class ZenteViaBootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.getAction();
        if (TextUtils.equals(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            Intrinsics.checkNotNullParameter(context, "context");
            GoogleApiAvailabilityLight availability = GoogleApiAvailability.getInstance();
            Intrinsics.checkNotNullExpressionValue(availability, "getInstance(...)");
            int googleServiceAvailable = availability.isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            // Any result other than SUCCESS, such as missing or outdated Play services, ends here
            // without queuing registration.
            if (googleServiceAvailable != ConnectionResult.SUCCESS) {
                GooglePlayServicesUtil.isUserRecoverableError(googleServiceAvailable);
                return;
            }
            FCMRegistrationCoroutineWorker.Companion.enqueueRegistration(context, true);
        }
    }
}
