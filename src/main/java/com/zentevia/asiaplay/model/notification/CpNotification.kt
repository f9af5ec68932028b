/*
 * Wraps one notification from the GraphQL notification list. fromNotification copies its id,
 * status, labels and date and parses the body into a PushNotification; the computed properties
 * then classify the notice, and the methods that take a Context turn it into display text or an
 * Intent. getLabel and getMessage look up the push body's title and body keys among the app's
 * string resources by name and fall back to the raw key. createIntent asks
 * PushNotificationActionIntentFactory for an intent, swaps in a MainActivity view intent when that
 * intent has no action, and then always targets MainActivity with notification extras.
 */
package com.zentevia.asiaplay.model.notification

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.cloud.model3.GqlNotifications
import com.zentevia.asiaplay.messaging.PushNotification
import com.zentevia.asiaplay.messaging.PushNotificationActionIntentFactory
import com.zentevia.asiaplay.messaging.PushNotificationActionType
import com.zentevia.asiaplay.messaging.PushNotificationParser
import com.zentevia.asiaplay.messaging.PushNotificationStyleType
import unnamed.TypefaceAndScreenCache

class CpNotification() : Parcelable {

    var id: String? = null
    var status: String? = null
    var labels: List<String>? = null

    var createdDate: String? = null

    /**
     * [GqlNotifications.Notification.body]
     */
    var pushNotification: PushNotification? = null

    /**
     * 有 status == unread && id 不為空 => true
     * 其他都是 false
     */
    var unread: Boolean = false

    /**
     * The kind of notice, from its title key (a failed payment, an expiring plan), else from its
     * action (a group-account notice); any other titled notice is a promotion. Null without a
     * push body.
     */
    val styleType: PushNotificationStyleType?
        get() {
            // A push body without a title key is classed NONE rather than null.
            val push = pushNotification ?: return null
            val titleKey = push.titleLocKey ?: return PushNotificationStyleType.NONE
            return when {
                // The title-key checks run before the action check, so a group-account notice
                // whose key contains one of these strings is classed by its key.
                titleKey.contains("CPN_PaymentFailed") -> PushNotificationStyleType.PAY_FAIL
                titleKey.contains("CPN_Expiring") -> PushNotificationStyleType.EXPIRE
                push.actionType == PushNotificationActionType.GROUP_ACCOUNT -> PushNotificationStyleType.GROUP_ACCOUNT
                else -> PushNotificationStyleType.PROMOTION
            }
        }

    /**
     * The code a campaign notice hands out (its CAMPAIGN action's default; the action's value is
     * the campaign's link, which the notice opens instead); the list copies it when the notice
     * opens no page. Null for other notices.
     */
    val campaignCode: String?
        get() {
            val push = pushNotification ?: return null
            return if (push.actionType == PushNotificationActionType.CAMPAIGN) push.action?.defaultValue else null
        }

    /**
     * [PushNotificationActionIntentFactory.createIntent]
     */
    fun createIntent(context: Context): Intent {
        var intent: Intent? = null
        // The factory is asked only when a push body exists, and EXTRA_FROM_NOTIFICATION is added
        // only to an intent the factory returns.
        this.pushNotification?.let { pushNotification ->
            val clientConfig = TypefaceAndScreenCache.getInstance()
                .clientConfig
            val intentFactory = PushNotificationActionIntentFactory(clientConfig)

            intent = intentFactory.createIntent(context, pushNotification)
                .also {
                    it?.apply {
                        putExtra("EXTRA_FROM_NOTIFICATION", true)
                    }
                }
        }

        // 如果沒有指定 action(dl uri), 那就交給 MainActivity 處理
        if (intent == null || TextUtils.isEmpty(intent?.action)) {
            intent = Intent(context, MainActivity::class.java).also {
                it.action = Intent.ACTION_VIEW
                it.type = "com.zentevia/notification"
            }
        }

        // 補上一些必要的欄位
        intent?.apply {
            // getLabel gives the resolved title, the raw title key, or an empty string when there
            // is no title key.
            putExtra("EXTRA_NOTIFICATION_LABEL", getLabel(context) as CharSequence)
            // setClass makes MainActivity the explicit target for every intent returned here,
            // including intents the factory built.
            setClass(context, MainActivity::class.java)

            pushNotification?.videoId?.let { videoId -> putExtra("videoId", videoId) }
            pushNotification?.url?.let { url -> putExtra("url", url) }
            status?.let { scheme -> putExtra("status", scheme) }
            id?.let { messageId -> putExtra("messageId", messageId) }
            status?.let { type -> putExtra("messageType", type) }

            putExtra("outSide", false)
        }


        // The fallback above replaces a null intent, so intent is non-null at this point.
        return intent!!
    }

    fun getMessage(context: Context): String {
        this.pushNotification?.locKey?.let { bodyKey ->
            val bodyArgs = this.pushNotification?.locArgs
            // getIdentifier returns 0 when no string resource has that name, which skips the
            // lookup.
            val id = context.resources.getIdentifier(bodyKey, "string", context.packageName)

            val message = if (id != 0) {
                val resources = context.resources
                try {
                    // locArgs are spread into the format arguments, and any lookup or formatting
                    // failure is caught and becomes null. For example, a key with no matching
                    // resource makes the method return the key itself.
                    if (bodyArgs != null) resources.getString(id, *bodyArgs) else resources.getString(id)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            return message ?: bodyKey
        }

        // Reached only when there is no push body or the body has no body key.
        return ""
    }

    fun getLabel(context: Context): String {
        // Works like getMessage but passes no format arguments.
        this.pushNotification?.titleLocKey?.let { title ->

            val id = context.resources.getIdentifier(title, "string", context.packageName)

            val label = if (id != 0) {
                val resources = context.resources
                try {
                    resources.getString(id)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            return label ?: title
        }

        return ""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR reads these four values back in this same order; changing one side without the other
     * misreads the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.status)
        dest.writeString(this.createdDate)
        dest.writeByte((if (this.unread) 1 else 0).toByte())
        dest.writeParcelable(this.pushNotification, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CpNotification> {
            override fun createFromParcel(source: Parcel): CpNotification {
                return CpNotification().apply {
                    this.status = source.readString()
                    this.createdDate = source.readString()
                    // Any nonzero byte reads as true, which matches the 1 or 0 written.
                    this.unread = source.readByte() != 0.toByte()
                    this.pushNotification = source.readParcelable(PushNotification::class.java.classLoader)
                }
            }

            override fun newArray(size: Int): Array<CpNotification?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * The body is parsed only when it is non-empty. An empty body leaves pushNotification
         * null, so styleType and campaignCode return null and getLabel and getMessage return empty
         * strings.
         */
        fun fromNotification(notification: GqlNotifications.Notification): CpNotification {
            return CpNotification().apply {
                try {
                    id = notification.id
                    status = notification.status
                    labels = notification.labels
                    createdDate = notification.createdDate

                    val body = notification.body
                    if (!TextUtils.isEmpty(body)) {
                        pushNotification = PushNotificationParser().parse(body!!)
                    }

                    // The status matches case-insensitively, so "UNREAD" also counts. Because this
                    // line runs after parsing, a body that throws leaves unread false while the
                    // fields set earlier stay filled.
                    unread = "unread".equals(notification.status, ignoreCase = true) && !TextUtils.isEmpty(notification.id)

                } catch (e: Exception) {
                    // 解析失敗時保留已填入的欄位
                }
            }

        }
    }
}
