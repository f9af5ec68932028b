/*
 * Static helpers for notification permission and the app's notification channel.
 * requestNotificationPermission chooses a path from the permission status and always reports a
 * result through its callback, either at once or from a coroutine. createNotificationChannel
 * builds and configures the channel once, using channelCreated to skip repeat calls.
 * areNotificationsEnabled reads the channel back and reports false only when its importance is
 * zero. showRationaleDialog shows the explanation dialog and logs any failure instead of throwing.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.dialog.NotificationPermissionRationaleDialog;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class NotificationHelper {

    public static final NotificationHelper INSTANCE = new NotificationHelper();

    /**
     * Shared record of created channels; createNotificationChannel puts "Notification" to true
     * after creating the channel and reads the flag through NotificationFlagReader to return early
     * later.
     */
    public static final HashMap<String, Boolean> channelCreated = new HashMap<>();

    public static final void requestNotificationPermission(
            final FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        final PermissionCallback2 callback = new PermissionCallback2(activity, 1);
        INSTANCE.getClass();
        // Below API 31 the callback gets GRANTED without any check or prompt.
        if (Build.VERSION.SDK_INT < 31) {
            callback.onResult(PermissionRequestResult.GRANTED);
            return;
        }
        switch (NotificationPermissionChecker2.getNotificationPermissionStatus(activity)) {
            case GRANTED:
                callback.onResult(PermissionRequestResult.GRANTED);
                break;
            // The rationale coroutine runs on the main dispatcher, but the callback gets
            // USER_REFUSED_ONCE straight away, without waiting for the user to respond to it.
            case PERMISSION_DENIED_AND_RATIONALE_ENABLED:
                NotificationPrefs notificationPrefs = NotificationPrefs.INSTANCE;
                notificationPrefs.getClass();
                BuildersKt.launch(ScopeUtilsKt.scopeOf(Dispatchers2.Main), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotificationRationaleCoroutine(activity, true, null)).invokeOnCompletion(new ResultLogger(1));
                callback.onResult(PermissionRequestResult.USER_REFUSED_ONCE);
                break;
            case NO_PERMISSION:
                // Runs in the activity's lifecycle scope, so the coroutine is cancelled when the
                // activity is destroyed; the callback is handed to the coroutine, which reports
                // the result later.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotificationPermissionChecker(activity, callback, null));
                break;
            default:
                // Thrown for any status value that matches none of the three cases.
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final void createNotificationChannel(final Context context, final NotificationManagerWrapper channelWrapper) {
        NotificationChannel notificationChannel;
        Intrinsics.checkNotNullParameter(context, "context");
        // Channels exist only from API 26, and the flag check makes the channel setup run at most
        // once per process while the map keeps its entry.
        if (Build.VERSION.SDK_INT >= 26 && !((Boolean) NotificationFlagReader.getNotificationFlag(channelCreated)).booleanValue()) {
            String channelName = context.getString(R.string.channel_name_default);
            Intrinsics.checkNotNullExpressionValue(channelName, "getString(...)");
            String channelDescription = context.getString(R.string.channel_description_default);
            Intrinsics.checkNotNullExpressionValue(channelDescription, "getString(...)");
            InitHelper.initialize();
            // The channel is created from the localized name and then passed in turn through the
            // description, setup, vibration and tweak steps before registration.
            notificationChannel = NotificationChannelFactory.createNotificationChannel(channelName);
            notificationChannel.setDescription(channelDescription);
            NotificationChannelSetup.configure(notificationChannel);
            StrictModeHelper.enableVibration(notificationChannel);
            NotificationChannelTweaks.apply(notificationChannel);
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManagerWrapper.ChannelApi notificationManager = null;
                notificationManager.createChannel(channelWrapper.manager, notificationChannel);
            }
            // Set after registration so later calls skip the whole block.
            channelCreated.put("Notification", true);
        }
    }

    public static final NotificationManagerWrapper createChannelWrapper(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new NotificationManagerWrapper(context);
    }

    /**
     * Returns true for a null context, below API 26 and when no channel is found; only a found
     * channel whose importance is 0 (IMPORTANCE_NONE) gives false.
     */
    public static final boolean areNotificationsEnabled(final Context context) {
        NotificationChannelWrapper channelInfo;
        if (context != null) {
            NotificationManagerWrapper channelWrapper = createChannelWrapper(context);
            channelInfo = null;
            NotificationChannel notificationChannel;
            if (Build.VERSION.SDK_INT >= 26) {
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationManagerWrapper.ChannelApi notificationManager = null;
                    notificationChannel = notificationManager.getChannel(channelWrapper.manager);
                } else {
                    notificationChannel = null;
                }
                if (notificationChannel != null) {
                    NotificationChannelWrapper.NotificationChannelGetters notificationChannelGetters = null;
                    String id = notificationChannelGetters.getId(notificationChannel);
                    NotificationChannelWrapper.NotificationChannelGetters notificationChannelGetters2 = null;
                    int importance = notificationChannelGetters2.getImportance(notificationChannel);
                    channelInfo = new NotificationChannelWrapper();
                    Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
                    id.getClass();
                    // The channel's importance is kept in flags, and the check after this block
                    // reads it from there.
                    channelInfo.flags = importance;
                    AudioAttributes audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
                    notificationChannelGetters2.getName(notificationChannel);
                    notificationChannelGetters2.getDescription(notificationChannel);
                    notificationChannelGetters2.getGroup(notificationChannel);
                    notificationChannelGetters2.canShowBadge(notificationChannel);
                    notificationChannelGetters2.getSound(notificationChannel);
                    notificationChannelGetters2.getAudioAttributes(notificationChannel);
                    notificationChannelGetters2.shouldShowLights(notificationChannel);
                    notificationChannelGetters2.getLightColor(notificationChannel);
                    notificationChannelGetters2.shouldVibrate(notificationChannel);
                    notificationChannelGetters2.getVibrationPattern(notificationChannel);
                    // Conversation getters need API 30 and canBubble needs API 29, so each call is
                    // gated by its own version check.
                    if (Build.VERSION.SDK_INT >= 30) {
                        NotificationChannelWrapper.ConversationGetters.getParentChannelId(notificationChannel);
                        NotificationChannelWrapper.ConversationGetters.getConversationId(notificationChannel);
                    }
                    notificationChannelGetters2.canBypassDnd(notificationChannel);
                    notificationChannelGetters2.getLockscreenVisibility(notificationChannel);
                    if (Build.VERSION.SDK_INT >= 29) {
                        NotificationChannelWrapper.BubbleGetters.canBubble(notificationChannel);
                    }
                    if (Build.VERSION.SDK_INT >= 30) {
                        NotificationChannelWrapper.ConversationGetters.isImportantConversation(notificationChannel);
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= 26 && channelInfo != null && channelInfo.flags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Passes isToLaunchAppSetting to the dialog through its arguments bundle and shows it under
     * the tag "NotificationPermissionRationaleDialog".
     */
    public static void showRationaleDialog(FragmentManager fragmentManager, boolean isToLaunchAppSetting) {
        Object result;
        try {
            NotificationPermissionRationaleDialog notificationPermissionRationaleDialog = new NotificationPermissionRationaleDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isToLaunchAppSetting", isToLaunchAppSetting);
            notificationPermissionRationaleDialog.setArguments(bundle);
            notificationPermissionRationaleDialog.show(fragmentManager, "NotificationPermissionRationaleDialog");
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            // Any throwable, such as show failing on a state-saved FragmentManager, becomes a
            // failure result, so the error is printed below and not propagated.
            result = ResultKt.failure(th);
        }
        Throwable error = Result3.exceptionOrNull(result);
        if (error != null) {
            error.printStackTrace();
        }
    }
}
