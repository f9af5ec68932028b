/*
 * Turns a parsed PushNotification into the Intent launched when the notification is tapped. When
 * an action is present, its type picks the target: group-account and unknown-action intents open
 * MainActivity with the action default, a shared playlist opens the playlist editor with the
 * argument ids, and a campaign opens its URL in a browsable app. Without an action, a video id
 * becomes a video deep link; otherwise a URL is opened, routed to MainActivity when the app
 * handles it itself. Any branch that builds nothing falls back to a plain MainActivity intent, and
 * every result then gets the same flags and notification extras.
 */
package com.zentevia.asiaplay.messaging

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.appconfig.AppInitializedInfo
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkInfo
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkPage
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkRollback
import com.zentevia.asiaplay.deeplink.DeepLinkUtils
import com.zentevia.asiaplay.utils.BrowseUtils

/**
 * When appInfo is null, group-account notifications build no intent here and end up with the
 * fallback.
 */
class PushNotificationActionIntentFactory(private val appInfo: AppInitializedInfo?) {

    fun createIntent(context: Context, pushNotification: PushNotification): Intent {
        var homeIntent: Intent? = null
        val action = pushNotification.action

        if (action != null) {
            when (pushNotification.actionType) {
                // If group plans are not supported, homeIntent stays null.
                PushNotificationActionType.GROUP_ACCOUNT -> if (appInfo?.isGroupPlanSupported == true) {
                    homeIntent = Intent(context, MainActivity::class.java)
                    homeIntent.action = Intent.ACTION_VIEW
                    homeIntent.data = Uri.parse(pushNotification.url)
                    homeIntent.putExtra("actionDefault", action.defaultValue)
                    homeIntent.putExtra("EXTRA_FROM_NOTIFICATION", true)
                }
                PushNotificationActionType.ADD_SHARE_PLAYLIST -> {
                    homeIntent = Intent(context, MainActivity::class.java)
                    homeIntent.action = "com.zentevia.asiaplay.action.PLAY_LIST_EDIT"
                    val arguments = action.arguments
                    // A null arguments list adds no extra, so the receiver gets no id list.
                    if (arguments != null) {
                        homeIntent.putStringArrayListExtra(
                            "extra_id_list",
                            ArrayList(arguments)
                        )
                    }
                }
                // A campaign with a null or empty url leaves homeIntent null, which leads to the
                // fallback.
                PushNotificationActionType.CAMPAIGN -> if (!TextUtils.isEmpty(pushNotification.url)) {
                    homeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(pushNotification.url))
                    homeIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                PushNotificationActionType.UNKNOWN -> {
                    // defaultValue must exactly match a RollbackPage constant name; a null value,
                    // or any value that valueOf rejects, leaves rollbackPage null.
                    var rollbackPage: DeepLinkRollback.RollbackPage? = null
                    action.defaultValue?.let {
                        rollbackPage = try {
                            DeepLinkRollback.RollbackPage.valueOf(it)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    // A NONE or unparsed page builds nothing and reaches the fallback. Unlike the
                    // group-account branch, no data URI is set here.
                    if (rollbackPage != null && rollbackPage != DeepLinkRollback.RollbackPage.NONE) {
                        homeIntent = Intent(context, MainActivity::class.java)
                        homeIntent.action = Intent.ACTION_VIEW
                        homeIntent.putExtra("actionDefault", action.defaultValue)
                        homeIntent.putExtra("EXTRA_FROM_NOTIFICATION", true)
                    }
                }
                // Neither type builds an intent, so both always get the fallback.
                PushNotificationActionType.FORCE_LOGOUT, PushNotificationActionType.NONE -> {
                }
            }
        } else if (!TextUtils.isEmpty(pushNotification.videoId)) {
            val linkInfo = DeepLinkInfo()
            linkInfo.deepLinkPage = DeepLinkPage.ITEM_VIDEO_PAGE
            linkInfo.keyValue = pushNotification.videoId
            homeIntent = Intent(context, MainActivity::class.java)
            homeIntent.action = "com.zentevia.asiaplay.action.VIEW_VIDEO"
            homeIntent.putExtra("EXTRA_FROM_NOTIFICATION", true)
            // The data URI is the deep link that DeepLinkUtils resolves for the item-video page,
            // with the video id as its key.
            homeIntent.data = Uri.parse(DeepLinkUtils.resolveUrl(linkInfo))
        } else if (!TextUtils.isEmpty(pushNotification.url)) {
            homeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(pushNotification.url))
            homeIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            // When the app itself can resolve the link, the target is pinned to MainActivity so
            // the link does not leave the app.
            if (BrowseUtils.isHandledByOwnApp(context, homeIntent)) {
                homeIntent.setClass(context, MainActivity::class.java)
            }
            homeIntent.putExtra("EXTRA_FROM_NOTIFICATION", true)
        }

        // Fall back to opening the main screen when no usable intent was built
        if (homeIntent == null || TextUtils.isEmpty(homeIntent.action)) {
            homeIntent = Intent(context, MainActivity::class.java)
            homeIntent.action = Intent.ACTION_VIEW
            homeIntent.type = "com.zentevia/notification"
            homeIntent.putExtra("EXTRA_FROM_NOTIFICATION", true)
        }

        // Plain assignment replaces any flags set above, including NEW_TASK from the campaign
        // branch. SINGLE_TOP with CLEAR_TOP brings back an existing MainActivity instance instead
        // of stacking a new one.
        homeIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

        // These extras are added on every path, including the fallback; a field that is unset is
        // put as a null extra.
        homeIntent.putExtra("videoId", pushNotification.videoId)
        homeIntent.putExtra("url", pushNotification.url)
        homeIntent.putExtra("status", pushNotification.status)
        homeIntent.putExtra("messageId", pushNotification.messageId)
        homeIntent.putExtra("messageType", pushNotification.messageType)
        homeIntent.putExtra(
            "EXTRA_NOTIFICATION_LABEL",
            pushNotification.getLocalizedTitle(context)
        )
        homeIntent.putExtra("outSide", true)
        homeIntent.putExtra("badge", pushNotification.badge)
        return homeIntent
    }
}
