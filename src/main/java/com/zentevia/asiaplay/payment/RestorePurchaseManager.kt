/*
 * Serializes purchase restores so that only one runs at a time, and fans its connection and
 * restore outcomes out to every caller that joined it. restorePurchase checks its inputs and
 * login, then either joins a running restore or marks one as running and hands
 * GpBillingConnectionManager a pair of shared relay listeners. Those relays forward each callback
 * to the registered listener lists. On a connection failure or on any restore outcome, they clear
 * the lists and reset restoreRunning so the next call starts fresh. Successful restores, and
 * failed ones that still restored some orders, post profile and purchase events on EventBus.
 */
package com.zentevia.asiaplay.payment

import android.content.Context
import com.android.billingclient.api.BillingResult
import com.zentevia.asiaplay.appconfig.AppInitializedInfo
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.event.MyProfileEvent
import com.zentevia.asiaplay.event.PurchaseHappenEvent
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.AllOrderRestoreListener
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingConnectListener
import com.zentevia.asiaplay.tool.LoginTool
import org.greenrobot.eventbus.EventBus

object RestorePurchaseManager {
    /**
     * Set when a restore launches and cleared only by the relays' onConnectFailed,
     * onRestoreSuccess or onRestoreFailure; onConnected leaves it set.
     */
    private var restoreRunning: Boolean = false

    /**
     * Callers' listeners, added by addListeners only while a restore is running and emptied when
     * that restore ends.
     */
    val billingConnectListeners: ArrayList<BillingConnectListener> = ArrayList<BillingConnectListener>()

    val allOrderRestoreListeners: ArrayList<AllOrderRestoreListener> = ArrayList<AllOrderRestoreListener>()

    /**
     * Relay handed to the connection manager. On failure it notifies every caller first, then
     * clears the lists and resets the flag, so a failed connection does not leave later calls
     * stuck returning RUNNING.
     */
    private val mainConnectionListener: BillingConnectListener = object : BillingConnectListener {
        override fun onConnectFailed(billingResult: BillingResult?) {
            for (billingConnectListener in billingConnectListeners) {
                billingConnectListener.onConnectFailed(billingResult)
            }
            clearListeners()
            restoreRunning = false
        }

        // Only forwards the event; the restore is still in progress, so the listeners and the flag
        // are kept.
        override fun onConnected(billingResult: BillingResult?) {
            for (billingConnectListener in billingConnectListeners) {
                billingConnectListener.onConnected(billingResult)
            }
        }
    }

    /**
     * Relay for the final restore outcome; both paths notify the callers, then clear the lists and
     * reset the flag before any events are posted.
     */
    private val mainOrderRestoreListener: AllOrderRestoreListener = object : AllOrderRestoreListener {
        override fun onRestoreSuccess(
            successRestoredOrders: ArrayList<GpBillingProductItem>,
            failRestoredOrders: ArrayList<GpBillingProductItem>
        ) {
            for (allOrderRestoreListener in allOrderRestoreListeners) {
                allOrderRestoreListener.onRestoreSuccess(successRestoredOrders, failRestoredOrders)
            }
            clearListeners()
            restoreRunning = false
            sendRestoreEvents()
        }

        override fun onRestoreFailure(
            successRestoredOrders: ArrayList<GpBillingProductItem>,
            failRestoredOrders: ArrayList<GpBillingProductItem>,
            apiErrorCodes: ArrayList<String>?
        ) {
            for (allOrderRestoreListener in allOrderRestoreListeners) {
                allOrderRestoreListener.onRestoreFailure(successRestoredOrders, failRestoredOrders, apiErrorCodes)
            }
            clearListeners()
            restoreRunning = false
            // Events are posted only if at least one order was restored; for example, 0 successes
            // and 2 failures post nothing.
            if (successRestoredOrders.size > 0) {
                sendRestoreEvents()
            }
        }
    }

    /**
     * Synchronized on the object, which is the same monitor that restorePurchase holds.
     */
    @JvmStatic
    @Synchronized
    private fun clearListeners() {
        billingConnectListeners.clear()
        allOrderRestoreListeners.clear()
    }

    /**
     * Registers listeners only while a restore runs, skipping nulls and listeners already present
     * by equality. Returns whether a restore was running, meaning whether joining was possible at
     * all.
     */
    @JvmStatic
    @Synchronized
    private fun addListeners(
        billingConnectListener: BillingConnectListener?,
        allOrderRestoreListener: AllOrderRestoreListener?
    ): Boolean {
        if (restoreRunning) {
            if (billingConnectListener != null
                && !billingConnectListeners.contains(billingConnectListener)
            ) {
                billingConnectListeners.add(billingConnectListener)
            }
            if (allOrderRestoreListener != null
                && !allOrderRestoreListeners.contains(allOrderRestoreListener)
            ) {
                allOrderRestoreListeners.add(allOrderRestoreListener)
            }
            return true
        }
        return false
    }

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun restorePurchase(
        context: Context?,
        userId: String?,
        billingConnectListener: BillingConnectListener?,
        allOrderRestoreListener: AllOrderRestoreListener?,
        autoListenerIfRunning: Boolean = false
    ): RequestProcessResult {
        val cpDetailTypes = ArrayList<GpBillingUtils.CpDetailType>().apply {
            add(GpBillingUtils.CpDetailType.IN_APP)
            add(GpBillingUtils.CpDetailType.SUBS)
        }

        return restorePurchase(
            context,
            userId,
            cpDetailTypes,
            false,
            billingConnectListener,
            allOrderRestoreListener,
            autoListenerIfRunning
        )
    }

    @JvmStatic
    @Synchronized
    fun restoreInAppPurchase(
        context: Context?,
        userId: String?,
        billingConnectListener: BillingConnectListener?,
        allOrderRestoreListener: AllOrderRestoreListener?,
        autoListenerIfRunning: Boolean
    ): RequestProcessResult {
        // Restores only IN_APP purchases; the remaining arguments are passed through unchanged.
        val cpDetailTypes = ArrayList<GpBillingUtils.CpDetailType>()
        cpDetailTypes.add(GpBillingUtils.CpDetailType.IN_APP)
        return restorePurchase(
            context = context,
            userId = userId,
            cpDetailTypes = cpDetailTypes,
            localOnly = false,
            billingConnectListener = billingConnectListener,
            allOrderRestoreListener = allOrderRestoreListener,
            autoListenerIfRunning = autoListenerIfRunning
        )
    }

    @JvmStatic
    @Synchronized
    fun restorePurchase(
        context: Context?,
        userId: String?,
        cpDetailTypes: ArrayList<GpBillingUtils.CpDetailType>?,
        localOnly: Boolean,
        billingConnectListener: BillingConnectListener?,
        allOrderRestoreListener: AllOrderRestoreListener?,
        autoListenerIfRunning: Boolean
    ): RequestProcessResult {
        // A null context, a null userId or a logged-out user each return FAIL before any listener
        // is registered or called.
        if (context == null) {
            return RequestProcessResult.FAIL
        }

        if (userId == null) {
            return RequestProcessResult.FAIL
        }

        if (!LoginTool.isLogin) {
            return RequestProcessResult.FAIL
        }

        CPLog.i(RestorePurchaseManager::class.java.simpleName, "startRestorePurchase: $restoreRunning")
        if (restoreRunning) {
            // A restore is already in progress: join it, or tell the caller it could not start
            if (autoListenerIfRunning) {
                addListeners(billingConnectListener, allOrderRestoreListener)
            } else {
                // Only this caller's listener is told of the failure, with a null result; the
                // running restore and its listeners are untouched.
                billingConnectListener?.onConnectFailed(null)
            }
            return RequestProcessResult.RUNNING
        }

        // The flag must be set before addListeners, because addListeners ignores listeners when no
        // restore is running.
        restoreRunning = true
        addListeners(billingConnectListener, allOrderRestoreListener)

        // autoListenerIfRunning also picks the manager: true creates a fresh
        // GpBillingConnectionManager, while false uses the shared instance from getInstance(),
        // which may be null.
        return if (autoListenerIfRunning) {
            CPLog.i(RestorePurchaseManager::class.java.simpleName, "foreground restore start")
            GpBillingConnectionManager().launch(
                context.applicationContext,
                userId,
                cpDetailTypes,
                localOnly,
                mainConnectionListener,
                mainOrderRestoreListener
            )
            RequestProcessResult.LAUNCH
        } else {
            val backgroundManager = GpBillingConnectionManager.getInstance()
            if (backgroundManager != null) {
                CPLog.i(RestorePurchaseManager::class.java.simpleName, "background restore start")
                backgroundManager.launch(
                    context.applicationContext,
                    userId,
                    cpDetailTypes,
                    localOnly,
                    mainConnectionListener,
                    mainOrderRestoreListener
                )
                RequestProcessResult.LAUNCH
            } else {
                // With no shared instance, the failure relay notifies the listener just added,
                // clears the lists and resets the flag, so FAIL leaves no restore marked as
                // running.
                mainConnectionListener.onConnectFailed(null)
                RequestProcessResult.FAIL
            }
        }
    }

    /**
     * Posts a MyProfileEvent of Kind.ALL and a PurchaseHappenEvent of type UNKNOWN.
     */
    private fun sendRestoreEvents() {
        EventBus.getDefault().post(MyProfileEvent(MyProfileEvent.Kind.ALL, true, null))
        EventBus.getDefault().post(PurchaseHappenEvent(PurchaseHappenEvent.PurchaseType.UNKNOWN))
    }

    /**
     * Returns false for a null context or cache, and otherwise whatever isRestoreEligible decides.
     */
    @JvmStatic
    fun canRestore(context: Context?, cache: CommonCache?): Boolean {
        if (context == null) {
            return false
        }

        if (cache == null) {
            return false
        }

        return isRestoreEligible(context, cache)
    }

    /**
     * Eligible only when the cache reports the app initialized, the user is logged in, and the
     * cached AppInitializedInfo is non-null with isRestorePurchaseSupported set. Every other case
     * gives false. The context is checked for null but not otherwise used.
     */
    @JvmStatic
    fun isRestoreEligible(context: Context?, cache: CommonCache?): Boolean {
        var eligible = false

        if (context == null) {
            return false
        }

        if (cache == null) {
            return false
        }

        if (cache.isAppInitialized() && LoginTool.isLogin) {
            val appInitializedInfo: AppInitializedInfo? = cache.getAppInitializedInfo()
            if (appInitializedInfo != null) {
                eligible = appInitializedInfo.isRestorePurchaseSupported
            }
        }
        return eligible
    }

    /**
     * LAUNCH means a restore was handed to a connection manager, RUNNING means one was already in
     * progress (joined or refused), and FAIL means the request was rejected or no shared manager
     * existed.
     */
    enum class RequestProcessResult {
        LAUNCH,
        RUNNING,
        FAIL
    }
}
