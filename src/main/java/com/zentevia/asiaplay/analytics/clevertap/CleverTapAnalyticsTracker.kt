/*
 * Sends user profile attributes to CleverTap on a dedicated background HandlerThread. Each
 * tracking call resolves the application context, returns early when the context is null, and
 * posts a task. That task builds a fresh CleverTapProfileData, fills its property map through
 * chained setters, and hands the map to CleverTapHelper. The thread and handler are shared state:
 * ensureThread creates them lazily, terminate clears them, and the next post creates them again.
 * Screen views, events, guest ids, install ids and experiment values are accepted but ignored.
 */
package com.zentevia.asiaplay.analytics.clevertap

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager
import com.zentevia.asiaplay.analytics.AnalyticsTrackable
import com.zentevia.asiaplay.cloud.model.GroupManagementInfo
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.cloud.model3.HotPickOutput
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import java.util.HashMap

class CleverTapAnalyticsTracker: AnalyticsTrackable {

    /**
     * Starts a new background thread only when none exists or the last one has died, so repeated
     * calls reuse one thread. Being synchronized stops two callers from each starting one.
     */
    @Synchronized
    fun ensureThread() {
        if (thread?.isAlive != true) {
            val handlerThread = HandlerThread(
                "CleverTapTrackingThread",
                Process.THREAD_PRIORITY_BACKGROUND
            )
            handlerThread.start()
            thread = handlerThread
            // getLooper waits until the started thread has prepared its looper and gives null only
            // for a dead thread. In that case handler keeps its previous value.
            if (handlerThread.looper != null) {
                handler = Handler(handlerThread.looper)
            }
        }
    }

    /**
     * Volatile so that posting callers and terminate see each other's writes to the thread and
     * handler references.
     */
    @Volatile
    var thread: HandlerThread? = null


    @Volatile
    var handler: Handler? = null

    /**
     * Calls ensureThread first so a handler exists before posting. Tasks then run one at a time,
     * in the order they were posted, on the looper thread.
     */
    @Synchronized
    private fun postTask(task: () -> Unit) {
        ensureThread()
        handler!!.post { task() }
    }


    /**
     * Each setter writes its keys into properties and returns this, so calls chain. send then
     * reports the map as either a login or a profile update.
     */
    class CleverTapProfileData private constructor(val context: Context) {
        val properties: HashMap<String, Any?> = hashMapOf()
        /**
         * Stays false unless setTriggerByLogin is called, so send defaults to onUserProfileUpdate.
         */
        var triggerByLogin: Boolean = false
            private set

        companion object {
            const val groupOwnerValue = "GROUP_OWNER"
            const val groupMemberValue = "GROUP_MEMBER"

            fun create(appContext: Context): CleverTapProfileData {
                return CleverTapProfileData(appContext)
            }
        }

        fun setTriggerByLogin(triggerByLogin: Boolean): CleverTapProfileData {
            this.triggerByLogin = triggerByLogin
            return this
        }

        fun send() {
            // A builder with no setters applied sends nothing at all.
            if (properties.isNotEmpty()) {
                if (triggerByLogin) {
                    CleverTapHelper.onUserLogin(properties)
                } else {
                    CleverTapHelper.onUserProfileUpdate(properties)
                }
            }
        }

        fun plan(order: GqlOrder? = null): CleverTapProfileData {
            // A null order or a missing price plan id stores an empty string, which is how
            // onLogout clears the plan.
            properties["Plan"] = (order?.pricePlan?.id ?: "")
            return this
        }

        fun hotPicks(update: List<HotPickOutput>? = null): CleverTapProfileData {
            var diffDays = "0"
            val hotPicks = update?.size ?: 0
            if (update != null) {
                var minExpiredDate = 0L
                update.forEach {
                    val expiredDate = it.expiredDate?.let { dateText -> ParseDateUtils.parseDate(dateText) }
                    // A value of 0 marks that no date has been seen yet, so the first parsed date
                    // is taken. Null or unparsable dates are skipped.
                    if (expiredDate != null && (minExpiredDate <= 0 || expiredDate.time < minExpiredDate))
                        minExpiredDate = expiredDate.time
                }
                //diff days > 0 if minExpiredDate > current time
                val currentTimeMs = Calendar.getInstance().timeInMillis
                // If no date parsed or the earliest expiry has already passed, diffDays stays "0".
                if (minExpiredDate > currentTimeMs) {
                    val format = DecimalFormat("#.#")
                    format.roundingMode = RoundingMode.FLOOR
                    // For example, an expiry 36 hours ahead gives 129600000 / 86400000 = 1.5,
                    // formatted as "1.5". An expiry 40 hours ahead gives 1.666…, which floors to
                    // "1.6".
                    val diffTimeDays = (minExpiredDate-currentTimeMs).toFloat()/(24 * 3600 * 1000).toFloat()
                    diffDays = format.format(diffTimeDays)
                }
            }

            // Both values are stored as strings. A null list yields "0" and "0".
            properties["Hotpick"] = hotPicks.toString()
            properties["HotpickExpDiff"] = diffDays
            return this
        }

        fun user(me: Me?): CleverTapProfileData {
            // A guest gets an empty UID and no Identity key.
            if (me == null || me.accountId.isEmpty()) {
                properties["AccountType"] = "Guest"
                properties["UID"] = ""
            } else {
                me.accountId?.let {
                    properties["UID"] = it
                    properties["Identity"] = it
                }
                // account type is only reported when it is known
                if (!me.accountType.isNullOrEmpty()) {
                    // Known provider codes become display labels. Any other code is passed through
                    // unchanged, so "twitter" stays "twitter".
                    properties["AccountType"] = when(me.accountType) {
                        "google" -> "Google"
                        "asiaplay" -> "Mobile"
                        "facebook" -> "Facebook"
                        "apple" -> "Apple"
                        else -> me.accountType
                    }
                }
            }
            return this
        }

        fun userRights(userRights: List<String>?): CleverTapProfileData {
            properties["UserRight"] = AnalyticsTrackManager.join(userRights)
            return this
        }

        fun groupStatus(groupStatus: GroupManagementInfo.UserStatus?): CleverTapProfileData {
            // A null status, or any status other than the two listed, is reported as "none".
            properties["GroupMember"] = when (groupStatus) {
                GroupManagementInfo.UserStatus.GROUP_OWNER -> groupOwnerValue
                GroupManagementInfo.UserStatus.GROUP_MEMBER -> groupMemberValue
                else -> "none"
            }
            return this
        }
    }

    /**
     * The application context is resolved before posting, so the queued task holds only that
     * context, never an Activity.
     */
    fun trackProfile(
        context: Context?,
        me: Me?,
        isTriggerByLogin: Boolean,
        userRight: List<String>?
    ) {
        val applicationContext = context?.applicationContext ?: return
        postTask {
            CleverTapProfileData.create(applicationContext).user(me).userRights(userRight).setTriggerByLogin(isTriggerByLogin).send()
        }
    }
    fun trackGroupStatus(
        context: Context?,
        userStatus: GroupManagementInfo.UserStatus?
    ) {
        val applicationContext = context?.applicationContext ?: return
        postTask {
            CleverTapProfileData.create(applicationContext).groupStatus(userStatus).send()
        }
    }

    override fun trackScreenView(activity: Activity, screenName: String?, fromBundle: Bundle?) {}

    override fun setGuuid(context: Context?, guestIdentity: String?) {
        // do nothing for clevertap
    }

    override fun setInstallId(context: Context?, installId: String?) {
        // do nothing for clevertap
    }

    override fun trackHotPicks(context: Context?, update: List<HotPickOutput>?) {
        val applicationContext = context?.applicationContext ?: return
        postTask {
            CleverTapProfileData.create(applicationContext).hotPicks(update).send()
        }
    }


    override fun trackEvent(
        context: Context,
        eventName: String,
        bundle: Bundle
    ) {}

    override fun initialize(context: Context?) {
        ensureThread()
    }

    /**
     * A login is sent through onUserLogin rather than as a plain profile update.
     */
    override fun onLogin(context: Context?, me: Me?, userRight: List<String>?) {
        trackProfile(context, me, true, userRight)
    }

    /**
     * An account change is reported the same way as a login.
     */
    override fun onAccountChanged(context: Context?, me: Me?, userRight: List<String>?) {
        trackProfile(context, me, true, userRight)
    }

    /**
     * Resets the profile to a guest: AccountType "Guest", UID empty, UserRight from join(null),
     * Plan empty, and both hot pick values "0". It is sent as a profile update because
     * triggerByLogin stays false.
     */
    override fun onLogout(context: Context?) {
        val applicationContext = context?.applicationContext ?: return
        postTask {
            CleverTapProfileData.create(applicationContext).user(null).userRights(null).plan().hotPicks().send()
        }
    }

    override fun trackOrder(context: Context?, order: GqlOrder?) {
        val applicationContext = context?.applicationContext ?: return
        postTask {
            CleverTapProfileData.create(applicationContext).plan(order).send()
        }
    }

    override fun setExperiment(context: Context?, experimentValue: String?) {
        // do nothing for clevertap
    }

    /**
     * Passes false, so the properties go out as a profile update.
     */
    override fun setUserProperties(context: Context?, me: Me?, userRight: List<String>?) {
        trackProfile(context, me, false, userRight)
    }

    override fun setGroupMember(context: Context?, userStatus: GroupManagementInfo.UserStatus?) {
        trackGroupStatus(context, userStatus)
    }

    /**
     * quit stops the looper and discards pending tasks that have not run yet. Clearing both fields
     * makes the next postTask start a fresh thread.
     */
    @Synchronized
    override fun terminate() {
        if (thread != null && thread?.isAlive == true) {
            thread!!.quit()
            thread!!.interrupt()
        }
        thread = null
        handler = null
    }

    companion object {

        val TAG: String = CleverTapAnalyticsTracker::class.java.simpleName

        private val instanceLazy: Lazy<CleverTapAnalyticsTracker> =
            lazy { CleverTapAnalyticsTracker() }

        /**
         * Reading value here builds the shared tracker as soon as the companion object is
         * initialized, and obtainInstance always returns that same object.
         */
        private var instance: CleverTapAnalyticsTracker = instanceLazy.value

        @JvmStatic
        fun obtainInstance(): CleverTapAnalyticsTracker {
            return instance
        }
    }

}
