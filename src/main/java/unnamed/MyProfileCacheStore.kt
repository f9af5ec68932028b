/*
 * Keeps the signed-in user's Me and rights in memory and refreshes them in response to EventBus
 * messages. Account, login and refresh-request events fan out to refreshProfile, refreshOrders and
 * updateTicket, and each of those returns early unless isReady holds, which needs both a live
 * Context in contextRef and a logged-in user. Results leave as sticky EventBus posts and as
 * AppLifecycleDispatcher calls. A FlagPair event clears both caches and resets the excluded-label
 * helper.
 */
package unnamed

import android.content.Context
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.cloud.model3.GqlNotifications
import com.zentevia.asiaplay.cloud.model3.UserRightOutput
import com.zentevia.asiaplay.commonlib.helper.UserRecommendationDiscoverSomethingNewHelper
import com.zentevia.asiaplay.tool.CrashlyticUtils
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

object MyProfileCacheStore {

    private val eventBus: EventBus = EventBus.getDefault()
    /**
     * Set by refreshProfile or a UserHolder event, and cleared to null by a FlagPair event.
     */
    private val meCache: AtomicReference<Me?> = AtomicReference()
    /**
     * Readers fall back to RecordTool when this is null.
     */
    private val userRightsCache: AtomicReference<UserRightOutput?> = AtomicReference()
    var registered = false
    /**
     * The reference is weak, so the store never keeps a Context alive, and isReady and every
     * refresh read through it.
     */
    var contextRef: WeakReference<Context>? = null

    enum class MyProfileSection {
        DRAWER, CONTINUE_WATCH, MY_DOWNLOAD_LIST, PURCHASED, HISTORY, YOU_MAY_LIKE
    }

    /**
     * Stores the rights in memory and in RecordTool, then rebuilds the label helper from the
     * excludeTags names. Because getUserRights2 returns null when logged out, the excluded set is
     * then empty even if rightOutput had tags.
     */
    fun updateUserRights(rightOutput: UserRightOutput?) {
        userRightsCache.set(rightOutput)
        RecordTool.setUserRightOutput(rightOutput)
        val tags = getUserRights2()?.excludeTags ?: emptyList()
        val excludeTags = tags.map { it.name }
        val labelHelper = GenericTagLayoutHelper(excludeTags.toSet())
        LabelPresenter.setUserExcludeLabelHelper(labelHelper)
    }

    /**
     * Checks memory first, then RecordTool. A logged-out user or missing rights yields an empty
     * list, never null.
     */
    fun getUserRights(): List<String> {
        return (if (LoginTool.isLogin())
            userRightsCache.get() ?: RecordTool.getUserRightOutput() else null)?.rights ?: emptyList()
    }

    private fun getUserRights2(): UserRightOutput? {
        return if (LoginTool.isLogin())
            userRightsCache.get() ?: RecordTool.getUserRightOutput() else null
    }

    /**
     * Posts a sticky IntBox with the popup notification count. When not ready the count is 0, and
     * a null response also counts as 0.
     */
    fun refreshNotificationCount() {
        if (!isReady) {
            eventBus.postSticky(IntBox(0))
        } else {
            contextRef?.get()?.let { context ->
                GqlInboxRequests.fetchPopupNotifications(context, object : GqlInboxRequests.NotificationsListener {
                    override fun onNotifications(gqlNotifications: GqlNotifications?) {
                        val totalCount = gqlNotifications?.records?.size ?: 0
                        eventBus.postSticky(IntBox(totalCount))
                    }
                })
            }
        }
    }

    /**
     * The context is captured before the request, so the callback still has it if unregister runs
     * meanwhile. onAccountEvent adds a profile dispatch, and refreshNotification adds a sticky
     * post of Me.
     */
    fun refreshProfile(refreshNotification: Boolean, onAccountEvent: Boolean) {
        if (!isReady) return
        val context = contextRef?.get()
        ServiceGenerator.createService(ProfileInfoApiService::class.java).me.enqueue(object : ApiResponseCallback<Me>(13) {
            override fun onSuccess(model: Me?) {
                // A null body leaves the cache unchanged.
                model ?: return
                meCache.set(model)
                // Persisting, dispatch and the rights refresh need a Context. They are skipped
                // when contextRef was empty at request time, but meCache is still updated.
                if (context != null) {
                    RecordTool.setUserAccountData(model)
                    if (onAccountEvent) {
                        AppLifecycleDispatcher.getInstance().dispatchUserProfile(context, meCache.get(), getUserRights())
                    }
                    UserRecommendationDiscoverSomethingNewHelper.getInstance().deleteByUid(context, model.accountId)
                    CrashlyticUtils.logUser(context, model)
                    MainScope().launch {
                        context.userRightsRefreshCoroutine()
                    }
                }
                if (refreshNotification) {
                    eventBus.postSticky(meCache.get())
                }
            }

            // Failures are ignored, so the caches and sticky events keep their old values.
            override fun onFailure(i: Int, jsonObject: JSONObject?, s: String?, throwable: Throwable?) {
            }
        })
    }

    /**
     * Locks the same object as the FlagPair handler's cache reset.
     */
    @Synchronized
    fun unregister() {
        contextRef?.clear()
        contextRef = null
        eventBus.unregister(this)
        registered = false
    }

    fun refreshOrders() {
        contextRef?.get()?.let { context ->
            if (!isReady) return
            PaymentOrderRepository.getCurrentOrders(
                context,
                PaymentOrderRepository.subscriptionPlanTypes,
                OrderTypeResultHandler(context, 1),
                OrderTypeListener(),
                OrderTypeErrorListener()
            )
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun updateTicket(count: Boolean) {
        contextRef?.get()?.let { context ->
            if (!isReady) return
            GlobalScope.launch {
                val userHotPickList = withContext(Dispatchers.IO) { PaymentOrderRepository.fetchCurrentHotPickTickets(context) }
                val totalCount = sumCounts(userHotPickList)
                if (count) {
                    eventBus.postSticky(HotPickTicketCountEvent(totalCount))
                }
                AppLifecycleDispatcher.getInstance().dispatchHotPicks(context, userHotPickList)
            }
        }
    }

    val isReady: Boolean
        get() = contextRef?.get() != null && LoginTool.isLogin()

    //================================================================================
    // Region: on Message
    //================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @Suppress("UNUSED_PARAMETER")
    fun onMessage(accountEvent: AccountEvent) {
        // Refreshes everything without sticky Me or ticket posts, but does dispatch the profile.
        refreshProfile(false, true)
        refreshOrders()
        updateTicket(false)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onMessageEvent(logoutEvent: FlagPair) {
        synchronized(this) {
            meCache.set(null)
            userRightsCache.set(null)

            val labelHelper = GenericTagLayoutHelper(emptySet<String>())
            LabelPresenter.setUserExcludeLabelHelper(labelHelper)
        }
        // Removing the sticky IntBox stops later subscribers from receiving the old notification
        // count.
        eventBus.removeStickyEvent(IntBox::class.java)
    }

    /**
     * Because the subscription is sticky, this also runs on registration when a LoginEvent was
     * posted earlier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onMessageEvent(event: LoginEvent) {
        refreshProfile(false, false)
        refreshOrders()
        updateTicket(false)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(userHolder: UserHolder) {
        // A null user leaves the cached Me in place.
        userHolder.user?.let {
            meCache.set(it)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(statusEvent: StatusEvent) {
        val type = statusEvent.type

        if (StatusEvent.Type.REJECTED == type) {
            return
        }
        eventBus.post(RefreshEvent())
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onMessageEvent(changeEvent: ChangeEvent) {
        eventBus.post(RefreshEvent())
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(requestEvent: RefreshRequestEvent) {
        // Nothing runs without a context. Type ALL runs all three refreshes, each with its sticky
        // result post.
        val context = contextRef?.get() ?: return

        when (requestEvent.type) {
            RefreshRequestEvent.Type.Me -> refreshProfile(true, false)
            RefreshRequestEvent.Type.OrderType -> refreshOrders()
            RefreshRequestEvent.Type.Ticket -> updateTicket(true)
            RefreshRequestEvent.Type.ALL -> {
                refreshProfile(true, false)
                refreshOrders()
                updateTicket( true)
            }
            else -> {
                // Do nothing
            }
        }
    }

    //endregion
}
