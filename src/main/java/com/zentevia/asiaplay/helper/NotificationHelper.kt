/*
 * Creates the app's notification channels, posts notifications, opens the app's notification
 * settings and runs the POST_NOTIFICATIONS permission flow. showNotification picks a channel from
 * the notification's channel id, creates that channel once per process (tracked in
 * createdChannels) and posts only when the permission is granted. checkPermissionState passes the
 * result of checkNotificationPermission to handlePermissionResult, which may show the rationale
 * dialog. onPermissionResult handles the outcome of a permission request; on denial it can store
 * status code 1, which a later checkNotificationPermission reads back through
 * NotificationPreferences.
 */
package com.zentevia.asiaplay.helper

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseDialogFragment
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.dialog.NotificationPermissionRationaleDialog
import com.zentevia.asiaplay.utils.PermissionUtils
import com.zentevia.asiaplay.utils.PlatformPermissionState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

object NotificationHelper {
    /**
     * Keys are channel ids and a value is set to true once that channel has been created. The
     * object lives for the whole process, so each channel is created at most once per process.
     */
    private val createdChannels = HashMap<String, Boolean>()

    /**
     * Get [NotificationManagerCompat] object, from which you can post or cancel notifications.
     * @param context Application context or Activity.
     * @return [NotificationManagerCompat] object
     */
    @JvmStatic
    fun getNotificationManager(context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }

    /**
     * Cancel all notifications
     * @param context Application context or Activity.
     */
    @JvmStatic
    fun cancelAll(context: Context) {
        getNotificationManager(context)?.cancelAll()
    }

    /**
     * Create the default notification channel for Android O+.<br></br>
     * Developers should ensure each channel's importance matches
     * the OS Settings > Apps > Receive App Notifications.
     *
     * @param context Application context or Activity.
     */
    @JvmStatic
    fun createDefaultChannel(
        context: Context,
        notificationManager: NotificationManagerCompat
    ): Boolean {
        // The same literal id is queried in isNotificationEnabled. showNotification also falls
        // back to this channel for any channel id it doesn't recognise.
        val channelId = "Notification"
        // Below Android O there are no channels, so nothing is created. On O and above, a second
        // call for the same id skips creation because the map already holds true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !createdChannels.getOrDefault(channelId, false)) {
            val name: CharSequence = context.getString(R.string.channel_name_default)
            val description = context.getString(R.string.channel_description_default)
            val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, name, importance)
            channel.description = description
            channel.setShowBadge(true)
            channel.enableVibration(true)
            channel.enableLights(true)
            notificationManager.createNotificationChannel(channel)
            createdChannels.put(channelId, true)
        }
        // Returns true in every case, including below O and when the channel already exists, so
        // the result never says whether a channel was created.
        return true
    }

    /**
     * Check if the default channel's importance is not "None" on Android O+.
     * Returns true when the context is null, below Android O or the channel does not exist.
     *
     * @param context Application context or Activity.
     */
    @JvmStatic
    fun isNotificationEnabled(context: Context?): Boolean {
        var isOn = true
        if (context != null) {
            val notificationManagerCompat = getNotificationManager(context)
            if (notificationManagerCompat != null) {
                val channel: NotificationChannelCompat? =
                    notificationManagerCompat.getNotificationChannelCompat("Notification")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel != null) {
                    // Only IMPORTANCE_NONE counts as off. For example, a channel the user lowered
                    // to IMPORTANCE_MIN still returns true. Only the default channel is checked,
                    // not the app-wide switch.
                    isOn = channel.importance != NotificationManager.IMPORTANCE_NONE
                }
            }
        }
        return isOn
    }

    /**
     * Reports the app-wide notification switch, unlike isNotificationEnabled, which looks only at
     * the default channel's importance.
     */
    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean {
        val notificationManager = getNotificationManager(context)
        if (notificationManager != null) {
            return notificationManager.areNotificationsEnabled()
        }
        return false
    }

    /**
     * Open an internal OS settings screen that shows all the application's notification settings.
     * @param context Application context or Activity.
     */
    @JvmStatic
    fun openNotificationSettings(context: Context) {
        val intent: Intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, such as the
        // application context, because startActivity from a non-activity context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("app_package", context.getPackageName())
        intent.putExtra("app_uid", context.getApplicationInfo().uid)
        // for Android 8 and above
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName())
        context.startActivity(intent)
    }

    /**
     * Create the notification's channel if needed and post it when POST_NOTIFICATIONS is granted.
     *
     * @param context  Application context or Activity
     * @param notifyId  Notification id
     * @param notification The notification to post.
     */
    @JvmStatic
    fun showNotification(context: Context, notifyId: Int, notification: Notification) {
        val notificationManager = getNotificationManager(context) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A null or unrecognised channel id falls to the default branch. That creates the
            // "Notification" channel, while the notification itself still targets its own channel
            // id.
            val notificationChannel: String? = notification.channelId
            if ("MOVIE_Download" == notificationChannel) {
                createDownloadChannel(context, notificationManager)
            } else if ("Coming_Soon_Alert" == notificationChannel) {
                createComingSoonChannel(context, notificationManager)
            } else {
                createDefaultChannel(context, notificationManager)
            }
        }
        // Without the permission the notification is silently dropped; the caller gets no signal.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            notificationManager.notify(notifyId, notification)
        }
    }

    /**
     * The result callback may run right away or later from a coroutine in the NO_PERMISSION case.
     * The dialog can therefore appear after this call returns, and not at all if the activity's
     * lifecycle scope is cancelled first.
     */
    @JvmStatic
    fun checkPermissionState(activity: FragmentActivity) {
        val onResultCallback = { result: PermissionStateResult ->
            handlePermissionResult(
                activity,
                result
            )
        }
        return checkNotificationPermission(activity, onResultCallback)
    }

    private fun handlePermissionResult(activity: FragmentActivity, result: PermissionStateResult?) {
        CPLog.d("Notification Dialog: Permission Check result : $result")
        // Only NO_RESPONSE_YET, USER_REFUSED_ONCE and NO_PERMISSION_AND_RATIONALE_ENABLED show the
        // dialog. Only the last one sets isToLaunchAppSetting to true. GRANTED,
        // NO_PERMISSION_AND_RATIONALE_DISABLED and null show nothing.
        when (result) {
            PermissionStateResult.NO_RESPONSE_YET, PermissionStateResult.USER_REFUSED_ONCE -> {
                showRationaleDialog(activity.supportFragmentManager, isToLaunchAppSetting = false)
            }

            PermissionStateResult.NO_PERMISSION_AND_RATIONALE_ENABLED -> {
                showRationaleDialog(activity.supportFragmentManager, isToLaunchAppSetting = true)
            }

            else -> {}
        }
    }

    /**
     * Request permission for posting notifications. Only available in API 33 and above, no
     * problem if call this method on API 32 and below devices.
     *
     * @param permissionResultLauncher Launcher used to request the permission.
     * @see .areNotificationsEnabled
     */
    @JvmStatic
    fun requestPostNotificationPermission(permissionResultLauncher: ActivityResultLauncher<String>) {
        // Below API 33 nothing is launched, so the launcher's result callback never fires and
        // onPermissionResult is not reached through this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.launchPermissionRequest(
                permissionResultLauncher,
                Manifest.permission.POST_NOTIFICATIONS
            )
        }
    }

    /**
     * Check permission state based on API level and the stored rationale setting.
     * - Below API 31 or GRANTED: reports GRANTED.
     * - PERMISSION_DENIED_AND_RATIONALE_ENABLED: stores the rationale flag and reports
     * USER_REFUSED_ONCE.
     * - NO_PERMISSION: reads the stored status code and rationale flag to decide the result.
     */
    fun checkNotificationPermission(
        componentActivity: ComponentActivity,
        onResultCallback: (PermissionStateResult) -> Unit
    ) {
        // Below API 31 the platform state is never queried and GRANTED is reported directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            when (PermissionUtils.getPermissionState(
                componentActivity,
                Manifest.permission.POST_NOTIFICATIONS
            )) {
                // The rationale flag is written in the background, and USER_REFUSED_ONCE is
                // reported without waiting for that write to finish. invokeOnCompletion only logs
                // the outcome.
                PlatformPermissionState.PERMISSION_DENIED_AND_RATIONALE_ENABLED -> {
                    NotificationPreferences.launchSetRationaleEnabled(
                        componentActivity,
                        true
                    ).invokeOnCompletion(::logRationaleResult)
                    onResultCallback(PermissionStateResult.USER_REFUSED_ONCE)
                }

                PlatformPermissionState.NO_PERMISSION -> {
                    // The stored values are read inside lifecycleScope, so the callback arrives
                    // later and is cancelled with the activity. flowOn moves the reads to IO.
                    // catch with an empty body swallows read errors, so firstOrNull yields null
                    // and no callback is made at all.
                    componentActivity.lifecycleScope.launch {
                        val code = NotificationPreferences.getCodeOfNoPermissionStatus(
                            componentActivity
                        ).flowOn(Dispatchers.IO)
                            .catch { }.firstOrNull()
                        code?.let {
                            // Worked cases: code 0 gives NO_RESPONSE_YET, so the dialog opens
                            // without the settings option. Code 1 with a stored rationale flag of
                            // true gives NO_PERMISSION_AND_RATIONALE_ENABLED, so the dialog opens
                            // with isToLaunchAppSetting set to true. Any other code, or a missing
                            // flag, produces no callback.
                            when (code) {
                                0 -> onResultCallback(PermissionStateResult.NO_RESPONSE_YET)
                                1 -> {
                                    val rationaleEnabled =
                                        NotificationPreferences.getRationaleEnabled(componentActivity)
                                            .flowOn(Dispatchers.IO)
                                            .catch { }.firstOrNull()
                                    rationaleEnabled?.let {
                                        if (rationaleEnabled) {
                                            onResultCallback(PermissionStateResult.NO_PERMISSION_AND_RATIONALE_ENABLED)
                                        } else {
                                            onResultCallback(PermissionStateResult.NO_PERMISSION_AND_RATIONALE_DISABLED)
                                        }
                                    }
                                }
                            }
                        }
                        return@launch
                    }
                }

                // When the permission is granted, the callback runs synchronously on the caller's
                // thread.
                PlatformPermissionState.GRANTED -> onResultCallback(PermissionStateResult.GRANTED)
            }
        } else {
            onResultCallback(PermissionStateResult.GRANTED)
        }
    }

    /**
     * Created only when showNotification receives a notification with this channel id. It uses
     * high importance with no badge and reuses the default description string.
     */
    private fun createComingSoonChannel(
        context: Context,
        notificationManager: NotificationManagerCompat
    ) {
        val channelId = "Coming_Soon_Alert"
        // Uses the same once-per-process guard as the default channel, keyed on this channel's id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !createdChannels.getOrDefault(channelId, false)) {
            val name: CharSequence = context.getString(R.string.channel_name_coming_soon)
            val description = context.getString(R.string.channel_description_default)
            val importance: Int = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, name, importance)
            channel.description = description
            channel.setShowBadge(false)
            channel.enableVibration(true)
            channel.enableLights(true)
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            notificationManager.createNotificationChannel(channel)
            createdChannels.put(channelId, true)
        }
    }

    /**
     * Created only from showNotification. It uses minimum importance and sets no badge, vibration
     * or light options, unlike the other two channels.
     */
    private fun createDownloadChannel(
        context: Context,
        notificationManager: NotificationManagerCompat
    ) {
        val channelId = "MOVIE_Download"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !createdChannels.getOrDefault(channelId, false)) {
            val name: CharSequence = context.getString(R.string.channel_name_dtw)
            val description = context.getString(R.string.channel_description_default)
            val importance: Int = NotificationManager.IMPORTANCE_MIN
            val channel = NotificationChannel(channelId, name, importance)
            channel.description = description
            notificationManager.createNotificationChannel(channel)
            createdChannels.put(channelId, true)
        }
    }

    /**
     * result is the boolean from the permission request. On grant, only the default channel is
     * created here; the other channels are still created lazily when a notification is posted.
     */
    fun onPermissionResult(componentActivity: ComponentActivity, result: Boolean) {
        if (result) {
            createDefaultChannel(componentActivity, getNotificationManager(componentActivity))
        } else {

            val permissionState = PermissionUtils.getPermissionState(
                componentActivity, Manifest.permission.POST_NOTIFICATIONS
            )

            // The platform state is read again after the denial. Only the rationale-enabled state
            // stores a code, and any other denial state leaves the stored code unchanged.
            if (permissionState == PlatformPermissionState.PERMISSION_DENIED_AND_RATIONALE_ENABLED) {

                // Code 1 is read back only when a later checkNotificationPermission finds
                // NO_PERMISSION. The stored rationale flag then chooses between the enabled and
                // disabled results.
                NotificationPreferences.launchSetCodeOfNoPermissionStatus(componentActivity, 1).invokeOnCompletion(::logNoPermissionResult)
            }

        }
    }

    /**
     * Used as an invokeOnCompletion handler. error is null on normal completion and holds the
     * failure or cancellation cause otherwise.
     */
    private fun logNoPermissionResult(error: Throwable?) {
        error?.let { err ->
            CPLog.d("NotificationPreferences.setNoPermissionStatusCode failed with exception: $err")
        } ?: CPLog.d("NotificationPreferences.setNoPermissionStatusCode completed successfully")
    }

    /**
     * Logs the rationale-flag write started in checkNotificationPermission, following the same
     * null-means-success rule.
     */
    private fun logRationaleResult(error: Throwable?) {
        error?.let { err ->
            CPLog.d("NotificationPreferences.setRationaleEnabled failed with exception: $err")
        } ?: CPLog.d("NotificationPreferences.setRationaleEnabled to true completed successfully")
    }

    private fun showRationaleDialog(
        fragmentManager: FragmentManager,
        isToLaunchAppSetting: Boolean,
    ) {
        // Each sign-in on an activity checks the permission again; a prompt still shown from an
        // earlier one stays the only one.
        if (NotificationPermissionRationaleDialog.findRationaleDialog(fragmentManager) != null) return
        // show commits a fragment transaction, which throws if the fragment manager has already
        // saved its state. The failure is printed and no dialog appears.
        runCatching {
            val dialog: BaseDialogFragment = NotificationPermissionRationaleDialog()
            val bundle = Bundle()
            // The flag travels in the fragment arguments under this key, so it is still there if
            // the dialog is recreated from saved state.
            bundle.putBoolean("isToLaunchAppSetting", isToLaunchAppSetting)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "NotificationPermissionRationaleDialog")
        }.onFailure {
            it.printStackTrace()
        }
    }
}
