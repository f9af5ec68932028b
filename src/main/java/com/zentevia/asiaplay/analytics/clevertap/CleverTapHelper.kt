/*
 * Wraps the CleverTap SDK behind static methods that keep a keyed map of CleverTapAPI instances,
 * bind the latest push token to them, and send profile updates, custom events and FCM "viewed"
 * events to every registered instance. initialize stores the callback that gates the rest
 * (isEnabled, production permission, channel checks) and may register the SDK default instance.
 * createInstance builds an instance keyed by environment and territory. registerInstance clears
 * the map before adding a new instance, so the map holds at most one entry. Incoming FCM messages
 * go through handleFcmMessage, and taps go through the push listener and cancelNotification, which
 * dismisses the shown notification by its id.
 */
package com.zentevia.asiaplay.analytics.clevertap

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.utils.ManifestUtils
import com.clevertap.android.pushtemplates.PushTemplateNotificationHandler
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.InAppNotificationButtonListener
import com.clevertap.android.sdk.interfaces.NotificationHandler
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.ConcurrentHashMap

class CleverTapHelper {

    companion object {
        /**
         * Null until initialize runs. While it is null, isEnabled() reports true,
         * isProductionAllowed() reports false, and isChannelAllowed falls back to true.
         */
        private var helperCallback: ICleverTapHelperCallback? = null
        /**
         * Replaced on every handleFcmMessage call. dispatchNotificationPayload forwards tap
         * payloads to it, so taps that arrive before any FCM message has been handled are only
         * logged.
         */
        private var notificationCallback: ICleverTapNotificationCallback? = null

        // 延遲初始化 FCM handler
        private val fcmHandler: CTFcmMessageHandler by lazy { CTFcmMessageHandler() }

        // 開啟 log 時使用的等級
        private val logLevel = CleverTapAPI.LogLevel.INFO

        // 儲存不同配置的實例
        private val instances = ConcurrentHashMap<String, CleverTapAPI>()

        /**
         * Shared by onNewToken and updateToken, which write it, and registerInstance, which binds
         * it to a newly registered instance only when it is non-null.
         */
        private var token: String? = null // 保存最新 push token
        /**
         * Set by initialize and reused by createInstance for the per-config debug level. Instances
         * created before initialize therefore get logging OFF.
         */
        private var printLog = false

        /**
         * Created on first use, and handed to the SDK as the global NotificationHandler through
         * the notificationHandler getter.
         */
        private val pushTemplateHandler: PushTemplateNotificationHandler by lazy { PushTemplateNotificationHandler() }

        /**
         * 截取當前 accountID
         */
        @JvmStatic
        fun getAccountId(env: String, territory: String): String? = getInstance(env, territory)?.accountId

        /**
         * 初始化 CleverTap
         * @param application Application
         * @param printLog Boolean 是否顯示 log
         * @param isGetDefaultInstanceIfNone Boolean 預設使用者抓取 default instance
         * @param callback ICleverTapHelperCallback? 用來確認一些判斷，例如是否開啟及允許的 channel
         */
        @JvmStatic
        fun initialize(
            application: Application,
            printLog: Boolean,
            isGetDefaultInstanceIfNone: Boolean,
            callback: ICleverTapHelperCallback
        ) {
            // Stored before the enabled check, so isEnabled() and the other callback-backed checks
            // reflect this callback even when CleverTap is disabled.
            this.helperCallback = callback
            // When disabled, the method stops here: the log level stays untouched and no default
            // instance is registered.
            if (!callback.isEnabled()) return

            this.printLog = printLog
            // Called without a config, so this sets the SDK-wide log level instead of a
            // per-instance one.
            CleverTapHelper.setDebugLevel(printLog = printLog)

            CPLog.d("CleverTapHelper", "initialize : isDefaultInstance $isGetDefaultInstanceIfNone printLog $printLog")

            if (isGetDefaultInstanceIfNone) {
                // 先檢查是否已有任何實例
                val defaultInstances = CleverTapAPI.getInstances()
                // The default instance is only pulled when the SDK has no instance at all. One
                // already built, for example by createInstance, suppresses it.
                if (defaultInstances.isNullOrEmpty()) {
                    // 取得預設實例
                    val cleverTap = CleverTapAPI.getDefaultInstance(
                        application.applicationContext
                    )
                    if (cleverTap != null) {
                        // Registered under the key "default". getInstance never builds that key
                        // (its keys look like "uatTW"), so this instance is reached only by the
                        // methods that loop over every instance. A later createInstance replaces
                        // it.
                        registerInstance(application = application, instance = cleverTap)
                    }
                }
            }
        }

        /**
         * 建立CleverTap實例（多種配置）
         */
        @JvmStatic
        @Synchronized
        fun createInstance(application: Application, territory: String, env: String): CleverTapAPI? {
            // Returns null when disabled, without touching the map.
            if (!CleverTapHelper.isEnabled()) return null

            val applicationContext = application.applicationContext
            // 依地區和環境區分不同的實體
            val instanceSetting = InstanceSetting(env, territory, isProductionAllowed()) //設定環境（有UAT 和 RC）
            // Example: env "PROD" and territory "TW" give "uatTW" when production is not allowed,
            // and "prodTW" when it is.
            val instanceKey = instanceSetting.getInstanceKey()
            // 避免重複建立相同的實體
            if (instances.containsKey(instanceKey)) {
                // A repeated call returns the cached instance unchanged, without re-binding the
                // token or listeners.
                return instances[instanceKey]
            }
            // 取得帳號設定
            val credentials = instanceSetting.getCredentials() ?: return null
            // first is the account id and second the account token. An unsupported env or
            // territory makes getCredentials return null, and nothing is created.
            val accountID = credentials.first
            // This local account token shadows the companion's push token inside this method only.
            val token = credentials.second
            // 讀取地區設定
            val region: String? = ManifestUtils.getMetaDataString(applicationContext, "CLEVERTAP_REGION")

            // 創建配置元件
            val config = region?.let {
                // The region comes from the manifest meta-data CLEVERTAP_REGION. When that entry
                // is absent, the overload without a region is used.
                CleverTapInstanceConfig.createInstance(applicationContext, accountID, token, it)
            } ?: run {
                CleverTapInstanceConfig.createInstance(applicationContext, accountID, token)
            }
            // The log level is set on this config only, using the printLog value that initialize
            // stored.
            setDebugLevel(printLog, config)
            // 建立CleverTap實例
            val instance = CleverTapAPI.instanceWithConfig(applicationContext, config)!!

            // 註冊實例與監聽器
            return registerInstance(
                application,
                instance,
                instanceKey,
            )
        }

        /**
         * 註冊實體
         */
        @Synchronized
        private fun registerInstance(
            application: Application,
            instance: CleverTapAPI,
            instanceMapKey: String = "default",
            isNeedSetListener: Boolean = true
        ): CleverTapAPI? {
            val applicationContext = application.applicationContext

            // 檢查是否已註冊（相同或不同標識）
            val existingEntry = instances.entries.firstOrNull { it.value == instance }
            // The lookup is by instance equality. An instance that is already registered is only
            // re-keyed if needed and returned, so its token and listeners are not applied again.
            if (existingEntry != null) {
                val existingKey = existingEntry.key
                if (existingKey != instanceMapKey) {
                    // 實例已註冊但標識不同，統一標識
                    instances.remove(existingKey)
                    // Removing before inserting keeps the instance under a single key.
                    instances[instanceMapKey] = instance
                    CPLog.d(
                        "CleverTapHelper",
                        "registerInstance : key updated from $existingKey to $instanceMapKey"
                    )
                }
                return instance
            }

            // 新註冊：統一標識並應用資源
            CPLog.d(
                "CleverTapHelper",
                "registerInstance : new registration with key $instanceMapKey"
            )
            // push token 與 instance 綁定
            if (token != null) {
                // The token is bound before clearInstances runs, and only when onNewToken or
                // updateToken has stored one.
                registerPushToken(instance)
            }
            // 清除舊實例（單一實例架構）
            clearInstances()

            // 註冊實例（使用處理後的 instanceMapKey）
            instances[instanceMapKey] = instance

            // ActivityLifecycleCallback.register 僅需執行一次
            registerLifecycleCallbacks(application = application)

            // Every shown caller leaves this at its default of true, so listeners are attached on
            // each new registration.
            if (isNeedSetListener) {
                // 配置實例（監聽器等）
                configureInstance(instance = instance)
                // Reuses the single shared buttonListener object, which only logs button payloads.
                configureButtonListener(instance)

                // 推播點擊 payload 監聽
                instance.setCTPushNotificationListener { notificationData ->
                    dispatchNotificationPayload(applicationContext, notificationData)
                }

                // Channel checks and the global notification handler are set up only when the
                // callback supplies a default channel id.
                helperCallback?.getDefaultChannelId()?.let {
                    // 檢查預設通道
                    createDefaultChannel(applicationContext)
                    // 僅在尚未設定時設置全域 NotificationHandler
                    if (CleverTapAPI.getNotificationHandler() == null) {
                        // Set only once, so a handler already installed elsewhere is not replaced.
                        CleverTapAPI.setNotificationHandler(notificationHandler)
                    }
                }
            }
            return instance
        }

        /**
         * 將目前的 push token 綁定到指定實例
         */
        private fun registerPushToken(cleverTap: CleverTapAPI) {
            // Sends the stored push token with true as the second argument.
            cleverTap.pushFcmRegistrationId(token, true)
            CPLog.d("CleverTapHelper", "registerPushToken : ${cleverTap.hashCode()}")
        }

        private fun registerLifecycleCallbacks(application: Application, instance: CleverTapAPI? = null) {
            // The SDK's registered flag prevents a second lifecycle registration when instances
            // are swapped.
            if (!ActivityLifecycleCallback.registered) {
                CPLog.d("CleverTapHelper", "initCleverTapInstance: ActivityLifecycleCallback.register(application)")
                ActivityLifecycleCallback.register(application)
            }
        }

        private fun configureInstance(instance: CleverTapAPI) {
        }

        /**
         * 配置 In-App 按鈕點擊監聽器
         */
        private var buttonListener: InAppNotificationButtonListener? = null
        /**
         * The listener is built on the first call and shared by all later instances.
         */
        private fun configureButtonListener(instance: CleverTapAPI) {
            if (buttonListener == null) {
                buttonListener = InAppNotificationButtonListener { notificationData ->
                    logNotificationPayload(notificationData)
                }
            }
            instance.setInAppNotificationButtonListener(buttonListener)
        }

        private fun logNotificationPayload(payload: HashMap<*, *>?) {
            // A null payload is ignored.
            if (payload != null) {
                CPLog.d("CleverTapHelper", "onNotificationButtonClick: $payload")
            }
        }

        /**
         * 處理推播點擊 payload：通知回呼，帶有 actionId 時取消對應通知
         */
        private fun dispatchNotificationPayload(context: Context, notificationData: HashMap<String, Any>?) {
            // A null payload stops here, so the notification callback is not invoked.
            if (notificationData == null) return
            CPLog.d("CleverTapHelper", "CleverTap notificationData: $notificationData")
            notificationCallback?.onNotification(notificationData)
            // Only payloads carrying actionId reach cancelNotification. toBundle keeps
            // notificationId only if it is an Int and autoCancel only if it is a Boolean, so other
            // types fall back to cancelNotification's defaults.
            if (notificationData.containsKey("actionId")) {
                cancelNotification(context, toBundle(notificationData))
            }
        }

        /**
         * 檢查預設通知通道
         */
        private fun createDefaultChannel(applicationContext: Context) {
            // Does not create a channel. It only runs the existence check, which logs when the
            // channel is missing, and the Boolean result is discarded.
            val channelID = helperCallback?.getDefaultChannelId() ?: return
            isNotificationChannelEnabled(applicationContext, channelID)
        }

        /**
         * 將 payload 轉為 Bundle
         **/
        private fun toBundle(payload: Map<String, Any?>): Bundle = Bundle().apply {
            // Null values and unsupported types such as Float or nested maps are dropped. Example:
            // {"notificationId": 5, "title": null} becomes a Bundle holding only notificationId=5.
            payload.forEach { (k, v) ->
                when (v) {
                    null -> {
                        // 跳過 null
                    }

                    is String -> putString(k, v)
                    is Int -> putInt(k, v)
                    is Boolean -> putBoolean(k, v)
                    is Long -> putLong(k, v)
                    is Double -> putDouble(k, v)
                    else -> {
                        // 其他型別忽略
                    }
                }
            }
        }

        /**
         * Returns whether CleverTap's FCM handler rendered the message. It returns false at once
         * when disabled.
         */
        @JvmStatic
        fun handleFcmMessage(
            remoteMessage: RemoteMessage, context: Context, notificationCallback: ICleverTapNotificationCallback
        ): Boolean {
            // 1. 檢查 CleverTapHelper 是否啟用
            if (!CleverTapHelper.isEnabled()) return false

            // 2. 獲取 Application Context
            context.applicationContext

            // 3. 保存通知回呼
            this.notificationCallback = notificationCallback

            // 4. 取得channelID
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android 8+, the channel named in the payload is only checked and logged. The
                // result does not affect rendering here.
                val channelID = remoteMessage.data["wzrk_cid"]
                if (channelID != null) {
                    isNotificationChannelEnabled(context, channelID)
                }
            }

            // 5. 處理推播訊息
            CPLog.d("CleverTapHelper", "fcmhandler handleFcmMessage")
            // createNotification is what decides whether the payload belongs to CleverTap. Its
            // result gates the viewed-event fan-out below.
            val cleverTapPayloadHandled = fcmHandler.createNotification(context, remoteMessage)
            if (cleverTapPayloadHandled) {
                // 6. FCM 把資料包在 remoteMessage.data
                val data: MutableMap<String, String> = remoteMessage.data
                // 7. Bundle 轉換
                val bundle: Bundle = toBundle(data)
                // 8. 將 bundle 傳給所有實例
                for (instance in instances.values) {
                    // Each instance records the viewed event. Because FCM data values are all
                    // Strings, toBundle stores every entry with putString.
                    instance.pushNotificationViewedEvent(bundle)
                }
                CPLog.d("CleverTapHelper", "fcmhandler pushNotifiedPayload $data")
            }
            return cleverTapPayloadHandled
        }

        /**
         * 解析 CleverTap 參數。
         * 可以處理 Map、RemoteMessage (FCM)、Bundle 以及 Intent。
         */
        @JvmStatic
        fun extractString(cleverTapConst: String, data: Any?): String? = when (data) {
            // 1. 處理 RemoteMessage
            is RemoteMessage -> data.data[cleverTapConst]

            // 2. 處理 Map
            is Map<*, *> -> data[cleverTapConst] as? String

            // 3. 處理 Bundle
            is Bundle -> data.getString(cleverTapConst)

            // 4. 處理 Intent (直接處理 Intent 物件)
            is Intent -> data.getStringExtra(cleverTapConst)

            // 如果以上都不是，回傳 null
            else -> null
        }

        /**
         * 當 push token 更新時呼叫
         */
        @JvmStatic
        @Synchronized
        fun onNewToken(refreshedToken: String, applicationContext: Context): Boolean {
            // Returns false when disabled, and the token is not stored in that case.
            if (!CleverTapHelper.isEnabled()) return false

            CPLog.d("CleverTapHelper", "fcmhandler onNewToken called")
            // 更新全局 token
            token = refreshedToken
            // The token is stored for later registrations but not pushed to existing instances
            // here. updateToken does that.
            return fcmHandler.onNewToken(applicationContext, refreshedToken)
        }

        /**
         * 更新 push token 並同步到所有實例
         */
        @Synchronized
        fun updateToken(refreshedToken: String) {
            // Stores the token and re-binds it to each registered instance. An empty map simply
            // leaves it stored for the next registration.
            token = refreshedToken

            // 同步到所有現有實例
            for (instance in instances.values) {
                registerPushToken(instance)
            }
        }

        /**
         * 推送使用者登入事件
         */
        fun onUserLogin(profile: HashMap<String, Any?>) {
            // Login profiles go to onUserLogin on every instance, while onUserProfileUpdate sends
            // them through pushProfile instead.
            pushProfileData(profile = profile, isTriggerByUserLogin = true)
        }


        /**
         * 推送使用者資料變更
         */
        fun onUserProfileUpdate(profile: HashMap<String, Any?>) {
            pushProfileData(profile = profile, false)
        }

        private fun pushProfileData(profile: HashMap<String, Any?>, isTriggerByUserLogin: Boolean) {
            // Disabled or with no instances, nothing is sent.
            if (!isEnabled()) return
            instances.values.forEach { cleverTap ->
                if (isTriggerByUserLogin) {
                    cleverTap.onUserLogin(profile)
                } else {
                    cleverTap.pushProfile(profile)
                }
                CPLog.d("CleverTapHelper", "Profile pushed, login: $isTriggerByUserLogin")
            }
        }

        /**
         * 推送自訂事件
         */
        fun pushEvent(eventName: String, eventData: Map<String, Any>) {
            if (!isEnabled()) {
                return
            }

            // 推送到所有 CleverTap 實例
            instances.values.forEach { cleverTap ->
                CPLog.d("CleverTapHelper", "Event pushed: $eventName")
                // Each registered instance receives the same event, logged once per instance.
                cleverTap.pushEvent(eventName, eventData)
            }
        }

        @JvmStatic
        fun isCleverTapMessage(payload: Any?): Boolean {
            // A message counts as CleverTap's when it carries the "wzrk_pn" key. A RemoteMessage
            // is tested by key presence, while a Bundle or Intent needs a non-null String value.
            when (payload) {
                is RemoteMessage -> {
                    return payload.data.containsKey("wzrk_pn")
                }

                is Bundle -> {
                    return payload.getString("wzrk_pn") != null
                }

                is Intent -> {
                    return payload.getStringExtra("wzrk_pn") != null
                }

                else -> {
                    return false
                }
            }
        }

        private fun setDebugLevel(printLog: Boolean, instanceConfig: CleverTapInstanceConfig? = null) {
            // printLog true gives INFO, and false gives OFF.
            val level = if (printLog) logLevel else CleverTapAPI.LogLevel.OFF
            // With a config, only that instance's level changes and the SDK-wide level is left as
            // is.
            if (instanceConfig != null) {
                instanceConfig.setDebugLevel(level)
                return
            }
            CleverTapAPI.setDebugLevel(level)
        }

        // 檢查CleverTap是否已啟用
        fun isEnabled(): Boolean {
            // Defaults to true until initialize supplies a callback.
            return helperCallback?.isEnabled() ?: true
        }

        // 檢查是否允許正式環境
        private fun isProductionAllowed(): Boolean {
            // Without a callback this is false, so "PROD" resolves to UAT credentials and keys.
            return helperCallback?.isProductionAllowed() ?: false
        }

        // 取得對應環境與地區的實例
        fun getInstance(env: String, territory: String): CleverTapAPI? {
            val instanceSetting = InstanceSetting(env, territory, isProductionAllowed())
            // Lookup only: a missing key returns null and never creates an instance.
            return instances[instanceSetting.getInstanceKey()]
        }

        // 獲取通知處理器
        private val notificationHandler: NotificationHandler
            get() = pushTemplateHandler

        // 檢查通知通道是否啟用 Android 8+
        fun isNotificationChannelEnabled(context: Context, channelID: String): Boolean {
            // Below Android 8, the result is always false.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                    ?: return false
                // A failure reading the channel list is logged and treated as "channel not found".
                val channelList = try {
                    manager.notificationChannels.filterNotNull()
                } catch (e: Exception) {
                    CPLog.e("CleverTapHelper", "Failed to access notificationChannels: ${e.message}", e)
                    null
                }
                // An existing channel returns true without consulting the callback.
                if (channelList?.any { it.id == channelID } == true) {
                    return true
                }
                CPLog.d("CleverTapHelper", "Notification channel $channelID not found")
                // A missing channel defers to isChannelAllowed, which becomes true when no
                // callback is set.
                helperCallback?.isChannelAllowed(channelID) ?: true
            } else {
                false
            }
        }

        private fun clearInstances() {
            // Listeners are detached before the map is emptied, so dropped instances stop calling
            // back into this helper.
            instances.forEach { (_, instance) ->
                clearListeners(instance)
            }
            instances.clear()
        }

        private fun clearListeners(instance: CleverTapAPI) {
            instance.setCTPushNotificationListener(null)
            instance.setInAppNotificationListener(null)
            instance.setInAppNotificationButtonListener(null)
        }

        @JvmStatic
        fun handlePushTemplate(applicationContext: Context, extras: Bundle?) {
            if (!CleverTapHelper.isEnabled()) return
            // On Android 12+, every call attempts a cancel. On earlier versions only the two
            // template ids below do, and on 12+ those ids trigger a second cancel call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                cancelNotification(applicationContext, extras)
            }
            extras?.getString("pt_id")?.let { ptId ->
                when (ptId) {
                    "pt_product_display", "pt_rating" -> {
                        cancelNotification(applicationContext, extras)
                    }
                }
            }
        }

        private fun cancelNotification(applicationContext: Context, extras: Bundle?) {
            if (extras == null) return
            // Defaults: autoCancel is true, and notificationId is -1, meaning no id.
            val autoCancel = extras.getBoolean("autoCancel", true)
            val notificationId = extras.getInt("notificationId", -1)
            val actionId = extras.getString("actionId")
            if (actionId != null) {
                CPLog.d("CleverTapHelper", "CleverTapAPI.DEFAULT push click event tracked. $actionId")
            }
            // Dismissal needs a non-negative id, autoCancel true, and pt_dismiss_on_click exactly
            // "true", which is the default when the key is absent.
            if (notificationId > -1) {
                val dismiss = extras.getString("pt_dismiss_on_click", "true")
                if (autoCancel && dismiss == "true") {
                    val notificationManager = applicationContext.getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as? NotificationManager
                    notificationManager?.cancel(notificationId)
                }
            }

        }
    }

    /**
     * Maps an env and territory pair to the credentials and map key used by createInstance and
     * getInstance.
     */
    data class InstanceSetting(
        val env: String,
        val territory: String,
        val allowProductionEnvironment: Boolean
    ) {
        // 根據環境返回對應的 Credentials
        fun getCredentials(): Pair<String, String>? {
            // "PROD" without permission is treated as "UAT". Example: ("PROD", "ID", false) takes
            // the UAT branch and returns the UAT_ID pair. Territories other than ID and TW, or any
            // other env, return null.
            return when (if (env == "PROD" && !allowProductionEnvironment) "UAT" else env) {
                "PROD" -> when (territory) {
                    "ID" -> Pair("PROD_ID_ACCOUNT_ID", "PROD_ID_ACCOUNT_TOKEN")
                    "TW" -> Pair("PROD_TW_ACCOUNT_ID", "PROD_TW_ACCOUNT_TOKEN")
                    else -> null
                }

                "UAT" -> when (territory) {
                    "ID" -> Pair("UAT_ID_ACCOUNT_ID", "UAT_ID_ACCOUNT_TOKEN")
                    "TW" -> Pair("UAT_TW_ACCOUNT_ID", "UAT_TW_ACCOUNT_TOKEN")
                    else -> null
                }

                "UAT_RC" -> when (territory) {
                    "ID" -> Pair("UAT_RC_ID_ACCOUNT_ID", "UAT_RC_ID_ACCOUNT_TOKEN")
                    "TW" -> Pair("UAT_RC_TW_ACCOUNT_ID", "UAT_RC_TW_ACCOUNT_TOKEN")
                    else -> null
                }

                else -> null
            }
        }

        // 如果生產環境不允許，則強制使用 UAT
        fun getInstanceKey(): String {
            // Unknown envs map to "uat" here even though getCredentials returns null for them. So
            // an env such as "DEV" yields a key like "uatTW" while createInstance returns null.
            val envKey = when {
                // PROD 分支
                env == "PROD" -> if (allowProductionEnvironment) "prod" else "uat"

                // UAT_RC 映射到 stg
                env == "UAT_RC" -> "stg"

                // 預設情況 (UAT 或其他未定義) 映射到 uat
                else -> "uat"
            }
            // The territory is appended verbatim, so keys are case-sensitive. "UAT_RC" with "ID"
            // gives "stgID".
            return "$envKey$territory"
        }

        companion object
    }
}
