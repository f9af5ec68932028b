package com.zentevia.asiaplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.services.FCMRegistrationCoroutineWorker;
import com.google.android.gms.common.a;
import com.google.android.gms.common.b;
import com.google.android.gms.common.c;

import kotlin.jvm.internal.Intrinsics;

public class ZenteViaBootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.getAction();
        int logLevel = CPLog.LOG_LEVEL;
        // Only boot completion triggers work; every other action is ignored.
        if (TextUtils.equals(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            Intrinsics.checkNotNullParameter(context, "context");
            b availability = a.e;
            Intrinsics.checkNotNullExpressionValue(availability, "getInstance(...)");
            int googleServiceAvailable = availability.c(context, b.a);
            // Any non-zero availability result ends handling here, so no registration is queued on
            // this boot.
            if (googleServiceAvailable != 0) {
                c.isUserRecoverableError(googleServiceAvailable);
                return;
            }
            FCMRegistrationCoroutineWorker.enqueueRegistration(context, true);
        }
    }
}
