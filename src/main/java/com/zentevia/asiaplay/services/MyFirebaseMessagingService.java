/*
 * Receives Firebase Cloud Messaging pushes and token changes, sending each message down one path.
 * CleverTap pushes go to CleverTapHelper and log an analytics event. Data messages go straight to
 * sendNotification. Notification-only messages are first rebuilt into a map holding an "alert"
 * JSON string and an optional "action". sendNotification then posts a logout event or shows a
 * system notification through showNotification. A new token is stored, passed to CleverTap and
 * sent to the server once a device ID is known.
 */
package com.zentevia.asiaplay.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.helper.ForegroundMonitor;
import com.zentevia.asiaplay.messaging.PushNotification;
import com.zentevia.asiaplay.messaging.PushNotificationAction;
import com.zentevia.asiaplay.tool.RecordTool;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.analytics.clevertap.CleverTapHelper;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.event.LogoutByOtherDeviceEvent;
import com.zentevia.asiaplay.helper.UserDeviceHelper;
import com.zentevia.asiaplay.messaging.PushNotificationActionIntentFactory;
import com.zentevia.asiaplay.messaging.PushNotificationActionType;
import com.zentevia.asiaplay.messaging.PushNotificationParser;
import unnamed.EventBundleBuilder;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.helper.NotificationHelper;
import unnamed.NotificationTrackingThread;
import unnamed.TypefaceAndScreenCache;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Logs at debug level without an exception and at error level with its stack trace otherwise,
     * both under the "FCM_Service" tag.
     */
    public static void logMessage(String msg, Exception ex) {
        if (ex == null) {
            Log.d("FCM_Service", "FCM service: " + msg);
            return;
        }
        Log.e("FCM_Service", "FCM service: " + msg, ex);
    }

    public static void showNotification(MyFirebaseMessagingService service, PushNotification pushNotification, Bundle originalData) {
        PendingIntent contentIntent;
        logMessage("Bundle: " + originalData, null);
        AppInitializedInfo appInitializedInfo = TypefaceAndScreenCache.getInstance().clientConfig;
        // The factory builds the tap intent from the cached client configuration, which may be
        // null.
        Intent intent = new PushNotificationActionIntentFactory(appInitializedInfo).createIntent(service, pushNotification);
        // A group-account action gets no tap target when the configuration says group plans are
        // unsupported. With no configuration loaded, the intent is kept.
        if (appInitializedInfo != null && !appInitializedInfo.isGroupPlanSupported() && pushNotification.getActionType() == PushNotificationActionType.GROUP_ACCOUNT) {
            intent = null;
        }
        // The random value is both the notification ID and the PendingIntent request code, so each
        // push gets its own notification and PendingIntent rather than replacing an earlier one.
        int notificationId = new Random(System.currentTimeMillis()).nextInt();
        if (intent != null) {
            // The raw push fields ride along as extras so the opened screen can read them.
            intent.putExtras(originalData);
            // Android 12 and later require a mutability flag. FLAG_UPDATE_CURRENT only takes
            // effect if a request code ever repeats.
            contentIntent = PendingIntent.getActivity(service, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // With no intent, tapping the notification opens nothing.
            contentIntent = null;
        }
        Notification notification = new NotificationCompat.Builder(service, "Notification").setSmallIcon(R.drawable.notification_small).setColor(service.getResources().getColor(R.color.ZenteViaOrange)).setContentTitle(pushNotification.getLocalizedTitle(service)).setContentText(pushNotification.getLocalizedBody(service)).setStyle(new NotificationCompat.BigTextStyle().bigText(pushNotification.getLocalizedBody(service))).setContentIntent(contentIntent).setWhen(System.currentTimeMillis()).setNumber(1).setAutoCancel(true).build();
        // Adds the device default sound, vibration and lights to what the builder set.
        notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        // NotificationHelper creates the notification's channel (API 26+) and posts it only with
        // notification permission; the tracking thread below starts either way.
        NotificationHelper.showNotification(service, notificationId, notification);
        NotificationTrackingThread notifyThread = new NotificationTrackingThread(pushNotification, service);
        notifyThread.start();
    }

    /**
     * Copies the payload into a Bundle, dropping entries with a null key or value, and parses it.
     * A force-logout push while the app is in the foreground posts LogoutByOtherDeviceEvent instead of a
     * notification. In the background it is shown like any other push. Errors are logged, never
     * rethrown.
     */
    public final void sendNotification(Map<String, String> data) {
        String actionType;
        try {
            Bundle originalData = new Bundle();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null && value != null) {
                    originalData.putString(key, value);
                }
            }
            // Parsed from the unfiltered map, so entries with null keys or values left out of the
            // Bundle still reach the parser.
            PushNotification pushNotification = new PushNotificationParser().parseMap(data);
            PushNotificationAction pushNotificationAction = pushNotification.action;
            if (pushNotificationAction != null) {
                actionType = pushNotificationAction.getType();
            } else {
                actionType = null;
            }
            if (Intrinsics.areEqual(actionType, "FORCE_LOGOUT") && ForegroundMonitor.getInstance().foreground) {
                if (actionType != null && actionType.equals("FORCE_LOGOUT")) {
                    EventBus.getDefault().post(new LogoutByOtherDeviceEvent());
                }
            } else {
                showNotification(this, pushNotification, originalData);
                String title = pushNotification.getLocalizedTitle(getApplicationContext());
                if (title != null) {
                    try {
                        String runcode = title.toString();
                        if (title.length() > 10) {
                            runcode.substring(0, 10);
                        }
                    } catch (Exception e) {
                    }
                }
                getApplication();
            }
        } catch (Exception e) {
            logMessage("sendNotification fail", e);
        }
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        logMessage("From: " + remoteMessage.getFrom(), null);
        super.onMessageReceived(remoteMessage);
        if (CleverTapHelper.isCleverTapMessage(remoteMessage)) {
            // CleverTap builds and posts its own pushes and forwards those it accepted to every
            // CleverTap instance.
            CleverTapHelper.handleFcmMessage(remoteMessage, this, new CleverTapPushCallback());
            EventBundleBuilder log = new EventBundleBuilder();
            // The CleverTap "wzrk_id" field is recorded as the event's call-to-action description.
            log.setCtaDescription(CleverTapHelper.extractString("wzrk_id", remoteMessage));
            log.sendEvent(this, Event.NOTIFICATION_SENT_APP);
            return;
        }
        Map<String, String> data = remoteMessage.getData();
        // A data payload takes priority, so any notification part of the same message is then
        // ignored.
        if (data.size() > 0) {
            data.toString();
            int logLevel = CPLog.LOG_LEVEL;
            sendNotification(data);
            return;
        }
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            String body = notification.getBody();
            String bodyLocKey = notification.getBodyLocalizationKey();
            String[] bodyLocArgs = notification.getBodyLocalizationArgs();
            String title = notification.getTitle();
            String titleLocKey = notification.getTitleLocalizationKey();
            JSONObject alertJson = new JSONObject();
            try {
                // org.json removes a key when its value is null, so missing localization keys,
                // title or body are left out of the alert object.
                alertJson.put("title-loc-key", titleLocKey);
                alertJson.put("loc-key", bodyLocKey);
                if (bodyLocArgs != null && bodyLocArgs.length > 0) {
                    JSONArray locArgsArray = new JSONArray();
                    for (String locArg : bodyLocArgs) {
                        locArgsArray.put(locArg);
                    }
                    alertJson.put("loc-args", locArgsArray);
                }
                alertJson.put("title", title);
                alertJson.put("body", body);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            // For example, title "Hi" and body "New episode" with no keys give
            // {"title":"Hi","body":"New episode"} under "alert".
            String alertPayload = alertJson.toString();
            HashMap<String, String> alertData = new HashMap<>();
            alertData.put("alert", alertPayload);
            if (body != null) {
                try {
                    // Only a body that is itself a JSON object holding an "action" object adds
                    // one. A plain-text body throws here; the error is printed and the alert is
                    // still passed on without an action.
                    JSONObject actionObj = new JSONObject(body).optJSONObject("action");
                    if (actionObj != null) {
                        alertData.put("action", actionObj.toString());
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
            // Goes through the same parse-and-show path as data messages.
            sendNotification(alertData);
        }
    }

    @Override
    public final void onNewToken(String token) {
        Log.d("FCM_Service", "Cloud-Messaging Token: onNewToken");
        super.onNewToken(token);
        RecordTool.setGCMRegisterId(token);
        CleverTapHelper.onNewToken(token, getApplicationContext());
        // The token is already saved locally. The server is told only when a device ID has been
        // stored; otherwise the saved value is all that changes.
        String deviceId = RecordTool.getUserDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            UserDeviceHelper.updateRegistrationId(this, token);
        }
    }
}
