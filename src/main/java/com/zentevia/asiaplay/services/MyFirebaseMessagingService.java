package com.zentevia.asiaplay.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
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
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import unnamed.ChannelBadgeConfigurer;
import unnamed.ChannelLightConfigurer;
import unnamed.CleverTapNotificationManager;
import unnamed.ComingSoonChannelFactory;
import unnamed.ComingSoonChannelGuard;
import unnamed.Constants2;
import unnamed.DeviceRegistrationUtils;
import unnamed.DownloadChannelFactory;
import unnamed.DownloadChannelGuard;
import unnamed.EventBundleBuilder;
import org.greenrobot.eventbus.EventBus;
import unnamed.ForceLogoutEvent;
import unnamed.InitHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.IntentFactory;
import unnamed.NotificationChannelWrapper;
import com.zentevia.asiaplay.helper.NotificationHelper;
import unnamed.NotificationManagerWrapper;
import unnamed.NotificationTrackingThread;
import unnamed.PermissionHelper;
import unnamed.PushActionType;
import unnamed.PushNotificationParser;
import unnamed.PushStore;
import unnamed.TokenRegistrationCallback;
import unnamed.TypefaceAndScreenCache;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * A null ex logs at debug level. Otherwise the message is logged at error level with the stack
     * trace.
     */
    public static void logMessage(String msg, Exception ex) {
        if (ex == null) {
            Log.d("FCM_Service", "FCM service: " + msg);
            return;
        }
        Log.e("FCM_Service", "FCM service: " + msg, ex);
    }

    /**
     * Builds and posts one notification for a parsed push, then starts tracking it. originalData
     * is copied into the tap intent as extras.
     */
    public static void showNotification(MyFirebaseMessagingService gcmIntentService, PushNotification pushNotification, Bundle originalData) {
        PendingIntent contentIntent;
        logMessage("Bundle: " + originalData, null);
        AppInitializedInfo appInitializedInfo = TypefaceAndScreenCache.getInstance().clientConfig;
        Intent intent = new IntentFactory(appInitializedInfo).createIntent(gcmIntentService, pushNotification);
        // Group-account pushes lose their tap action when the client config says group plans are
        // unsupported. With no config, the intent is kept.
        if (appInitializedInfo != null && !appInitializedInfo.isSupportGroupPlan() && pushNotification.getActionType() == PushActionType.GROUP_ACCOUNT) {
            intent = null;
        }
        if (intent != null) {
            intent.putExtras(originalData);
            contentIntent = PendingIntent.getActivity(gcmIntentService, 0, intent, 201326592);
        } else {
            contentIntent = null;
        }
        Notification build = new NotificationCompat.Builder(gcmIntentService, "Notification").setSmallIcon(R.drawable.notification_small).setColor(gcmIntentService.getResources().getColor(R.color.ZenteViaOrange)).setContentTitle(pushNotification.getLocalizedTitle(gcmIntentService)).setContentText(pushNotification.getLocalizedBody(gcmIntentService)).setStyle(new NotificationCompat.BigTextStyle().bigText(pushNotification.getLocalizedBody(gcmIntentService))).setContentIntent(contentIntent).setWhen(System.currentTimeMillis()).setNumber(1).setAutoCancel(true).build();
        build.defaults |= 7;
        // Ids are random so notifications don't replace each other. Two messages in the same
        // millisecond share a seed and therefore an id, so the later one replaces the earlier.
        int notificationId = new Random(System.currentTimeMillis()).nextInt();
        HashMap<String, Boolean> createdChannels = NotificationHelper.createdChannels;
        NotificationHelper notificationHelper = NotificationHelper.INSTANCE;
        NotificationManagerWrapper managerWrapper = NotificationHelper.getNotificationManager(gcmIntentService);
        int sdkInt = Build.VERSION.SDK_INT;
        // Channels exist only from API 26. Below that, the notification is posted without one.
        if (sdkInt >= 26) {
            String channelId = build.getChannelId();
            if ("MOVIE_Download".equals(channelId)) {
                notificationHelper.getClass();
                if (sdkInt >= 26 && !(Boolean) DownloadChannelGuard.isCreated(createdChannels)) {
                    String channelName = gcmIntentService.getString(R.string.channel_name_dtw);
                    Intrinsics.checkNotNullExpressionValue(channelName, "getString(...)");
                    String channelDescription = gcmIntentService.getString(R.string.channel_description_default);
                    Intrinsics.checkNotNullExpressionValue(channelDescription, "getString(...)");
                    InitHelper.init();
                    NotificationChannel channel = DownloadChannelFactory.create(channelName);
                    channel.setDescription(channelDescription);
                    if (sdkInt >= 26) {
                        ((NotificationManagerWrapper.ChannelCreator) null).createNotificationChannel(managerWrapper.notificationManager, channel);
                    }
                    createdChannels.put("MOVIE_Download", Boolean.TRUE);
                }
            } else if ("Coming_Soon_Alert".equals(channelId)) {
                notificationHelper.getClass();
                if (sdkInt >= 26 && !(Boolean) ComingSoonChannelGuard.isCreated(createdChannels)) {
                    String channelName = gcmIntentService.getString(R.string.channel_name_coming_soon);
                    Intrinsics.checkNotNullExpressionValue(channelName, "getString(...)");
                    String channelDescription = gcmIntentService.getString(R.string.channel_description_default);
                    Intrinsics.checkNotNullExpressionValue(channelDescription, "getString(...)");
                    NotificationChannel channel = ComingSoonChannelFactory.create(channelName);
                    channel.setDescription(channelDescription);
                    ChannelBadgeConfigurer.configure(channel);
                    ChannelLightConfigurer.configure(channel);
                    NotificationChannelWrapper.configure(channel);
                    if (sdkInt >= 26) {
                        ((NotificationManagerWrapper.ChannelCreator) null).createNotificationChannel(managerWrapper.notificationManager, channel);
                    }
                    createdChannels.put("Coming_Soon_Alert", Boolean.TRUE);
                }
            } else {
                NotificationHelper.createDefaultChannel(gcmIntentService, managerWrapper);
            }
        }
        // Nothing is posted without notification permission, but the tracking thread below still
        // starts.
        if (PermissionHelper.checkSelfPermission(gcmIntentService, "android.permission.POST_NOTIFICATIONS") == 0) {
            NotificationManager notificationManager = managerWrapper.notificationManager;
            BaseBundle extras = NotificationCompat.getExtras(build);
            // side-channel notifications are handed to the side channel and cancelled in the regular manager
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                NotificationManagerWrapper.NotifyTask notifyTask = new NotificationManagerWrapper.NotifyTask(managerWrapper.context.getPackageName(), notificationId, build);
                // The side-channel manager is created once, lazily, under the lock.
                synchronized (NotificationManagerWrapper.sideChannelLock) {
                    if (NotificationManagerWrapper.sideChannelManager == null) {
                        NotificationManagerWrapper.sideChannelManager = new NotificationManagerWrapper.SideChannelManager(managerWrapper.context.getApplicationContext());
                    }
                    NotificationManagerWrapper.sideChannelManager.handler.obtainMessage(0, notifyTask).sendToTarget();
                }
                notificationManager.cancel(null, notificationId);
            } else {
                notificationManager.notify(null, notificationId, build);
            }
        }
        NotificationTrackingThread notifyThread = new NotificationTrackingThread(pushNotification, gcmIntentService);
        notifyThread.start();
    }

    /**
     * Copies the payload into a Bundle, dropping entries with a null key or value, and parses it.
     * A force-logout push while the app is in the foreground posts ForceLogoutEvent instead of a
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
            PushNotification pushNotification = PushNotificationParser.parseNotificationMap(data);
            PushActionType pushActionType = pushNotification.getActionType();
            PushNotificationAction pushNotificationAction = pushNotification.action;
            if (pushNotificationAction != null) {
                actionType = pushNotificationAction.type;
            } else {
                actionType = null;
            }
            int mode = Constants2.MODE;
            if (Intrinsics.areEqual(actionType, "FORCE_LOGOUT") && ForegroundMonitor.getInstance().foreground) {
                if (actionType != null && actionType.equals("FORCE_LOGOUT")) {
                    EventBus.getDefault().post(new ForceLogoutEvent());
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
        } catch (Exception e2) {
            logMessage("sendNotification fail", e2);
        }
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        logMessage("From: " + remoteMessage.getFrom(), null);
        super.onMessageReceived(remoteMessage);
        if (CleverTapNotificationManager.isCleverTapPush(remoteMessage)) {
            CleverTapPushCallback pushCallback = new CleverTapPushCallback();
            CleverTapNotificationManager.helper.getClass();
            getApplicationContext();
            CleverTapNotificationManager.messagingListener = pushCallback;
            if (Build.VERSION.SDK_INT >= 26) {
                // The push's channel is ensured before the store processes it on API 26+.
                String channelId = (String) remoteMessage.getData().get("wzrk_cid");
                if (channelId != null) {
                    CleverTapNotificationManager.Helper.ensureNotificationChannel(this, channelId);
                }
            }
            int logLevel = CPLog.LOG_LEVEL;
            // Only pushes accepted by the store are forwarded, as a Bundle, to every CleverTap
            // instance.
            if (((PushStore) CleverTapNotificationManager.pushStore.getValue()).processPush(remoteMessage, this)) {
                Map<String, String> pushData = remoteMessage.getData();
                Intrinsics.checkNotNullExpressionValue(pushData, "getData(...)");
                Bundle pushBundle = CleverTapNotificationManager.Helper.toBundle(pushData);
                for (Object instance : CleverTapNotificationManager.instances.values()) {
                    Intrinsics.checkNotNullExpressionValue(instance, "next(...)");
                    ((CleverTapAPI) instance).b_3.f.f0(pushBundle);
                }
                int processedLogLevel = CPLog.LOG_LEVEL;
            }
            EventBundleBuilder log = new EventBundleBuilder();
            log.setCtaDescription(CleverTapNotificationManager.getExtra(remoteMessage, "wzrk_id"));
            // This event is logged for every CleverTap push, whether processed or not.
            log.sendEvent(this, "notification_sent_app");
            return;
        }
        Map<String, String> data = remoteMessage.getData();
        // A non-empty data map takes precedence, and the notification part is then ignored.
        if (data.size() > 0) {
            data.toString();
            int logLevel = CPLog.LOG_LEVEL;
            sendNotification(data);
            return;
        }
        RemoteMessage.a notification = remoteMessage.getNotification();
        if (notification != null) {
            String body = notification.c;
            int logLevel = CPLog.LOG_LEVEL;
            String bodyLocKey = notification.d;
            String[] bodyLocArgs = notification.e;
            String title = notification.a;
            String titleLocKey = notification.b;
            // Rebuilds the notification fields as an "alert" JSON so sendNotification parses them
            // like a data push. JSONObject.put with a null value leaves the key out; for example,
            // no title means no "title" key.
            JSONObject alertJson = new JSONObject();
            try {
                alertJson.put("title-loc-key", titleLocKey);
                alertJson.put("loc-key", bodyLocKey);
                // loc-args is added only when there is at least one argument.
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
            String alertPayload = alertJson.toString();
            HashMap<String, String> alertData = new HashMap<>();
            alertData.put("alert", alertPayload);
            if (body != null) {
                // A JSON body may carry an "action" object, which is passed on as its own entry.
                // Plain-text bodies throw here and are ignored.
                try {
                    JSONObject actionObj = new JSONObject(body).optJSONObject("action");
                    if (actionObj != null) {
                        alertData.put("action", actionObj.toString());
                    }
                } catch (JSONException exception2) {
                    exception2.printStackTrace();
                }
            }
            sendNotification(alertData);
        }
    }

    @Override
    public final void onNewToken(String token) {
        Log.d("FCM_Service", "Cloud-Messaging Token: onNewToken");
        super.onNewToken(token);
        // The token is stored first, so it is kept even if a later step fails.
        RecordTool.setGCMRegisterId(token);
        Context appContext = getApplicationContext();
        CleverTapNotificationManager.Helper helper = CleverTapNotificationManager.helper;
        synchronized (CleverTapNotificationManager.class) {
            CleverTapNotificationManager.helper.setToken(appContext, token);
        }
        String deviceId = RecordTool.getUserDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            // Server registration needs a device id. Without one, only local storage and CleverTap
            // receive the token.
            DeviceRegistrationUtils.registerDevice(this, token, deviceId).enqueue(new TokenRegistrationCallback(this));
        }
    }
}
