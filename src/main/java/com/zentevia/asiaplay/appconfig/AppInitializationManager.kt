/*
 * Loads the server client configurations off the main thread and turns them into an
 * AppInitializedInfo that is cached and handed to the rest of the app. startInitialization runs
 * initialize on a single-thread listening executor, and initialize calls fetchAppInitializedInfo.
 * That method runs fetchClientConfigurations on another pool and waits up to 30 seconds for it.
 * The result callback runs on MainExecutor, where it fills the caches, sets up the sites, updates
 * the tracker helpers through notifyInitialized and then calls the caller's callback.
 * notifyInitialized also queues an EventBus event on the main looper.
 */
package com.zentevia.asiaplay.appconfig

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zentevia.asiaplay.ZenteViaWebPage
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.cloud.exception.CPHttpException
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.event.AppInitializationConfigurationEvent
import com.zentevia.asiaplay.extension.toGeoInfo
import com.zentevia.asiaplay.helper.MiscAPIHelper
import com.zentevia.asiaplay.helper.UserDiscoverSomethingNewTrackerHelper
import com.zentevia.asiaplay.helper.UserRecommendationTrackerHelper
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.utils.MainExecutor
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListeningExecutorService
import com.google.common.util.concurrent.MoreExecutors
import org.greenrobot.eventbus.EventBus
import unnamed.TypefaceAndScreenCache
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object AppInitializationManager {
    /**
     * Clears the stored video quality setting only when configurations arrived and the
     * "video_quality_setting_enable" toggle does not read true. When the fetch gave no
     * configurations, the user's setting is kept.
     */
    private fun clearVideoQualityIfDisabled(context: Context?, appInitializedInfo: AppInitializedInfo) {
        if (null != appInitializedInfo.clientConfigurations && !appInitializedInfo.isVideoQualitySettingEnabled) {
            RecordTool.clearVideoQualitySetting()
        }
    }

    /**
     * Does nothing when clientConfigurations is null. If a recommended block is present, both
     * helpers are initialized with it. If it is absent, both are initialized with null and their
     * stored records are cleared.
     */
    private fun updateTrackerHelpers(context: Context?, appInitializedInfo: AppInitializedInfo) {
        clearVideoQualityIfDisabled(context, appInitializedInfo)
        appInitializedInfo.clientConfigurations?.run {
            recommended?.let {
                UserRecommendationTrackerHelper.initialize(context, it)
                UserDiscoverSomethingNewTrackerHelper.initialize(context, recommended)
            } ?: run {
                UserRecommendationTrackerHelper.initialize(context, null)
                UserRecommendationTrackerHelper.getHelper().clearAllRecords(context)
                UserDiscoverSomethingNewTrackerHelper.initialize(context, null)
                UserDiscoverSomethingNewTrackerHelper.initInstance().clearRecords(context)
            }
        }
    }

    /**
     * Blocks the calling thread for up to 30 seconds, so it must not run on the main thread. It
     * always returns an info object: on timeout, interruption or task exception, pair stays null,
     * hasCoreError becomes false and clientConfigurations stays null.
     */
    fun fetchAppInitializedInfo(context: Context): AppInitializedInfo {

        val executor: ExecutorService = Executors.newCachedThreadPool()
        val task: FutureTask<Pair<GqlClientConfigurations?, Boolean>>
        task = FutureTask(Callable { fetchClientConfigurations(context) })

        executor.submit(task)
        // shutdown still lets the already submitted task finish, but the pool accepts no further
        // work.
        executor.shutdown()

        var configurations: GqlClientConfigurations? = null
        var pair: Pair<GqlClientConfigurations?, Boolean>? = null
        try {
            // A timed get that times out does not cancel the task; it keeps running and its later
            // result is ignored.
            pair = task.get(30, TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        }
        val info = AppInitializedInfo()
        info.geoInfo = pair?.first?.geo.toGeoInfo()
        info.hasCoreError = pair?.second ?: false
        info.clientConfigurations = pair?.first
        // Runs even when the fetch failed, in which case it receives null.
        MiscAPIHelper.setupRecommended(context, pair?.first ?: configurations)
        return info
    }

    /**
     * A null info is ignored. Tracker helpers are updated on the calling thread, while the
     * configuration event is posted from the main thread.
     */
    fun notifyInitialized(context: Context, appInitializedInfo: AppInitializedInfo?) {
        appInitializedInfo?.let {
            updateTrackerHelpers(context, it)
            Handler(Looper.getMainLooper()).post { postConfigurationEvent(it) }
        }
    }

    @JvmStatic
    private fun initialize(context: Context): AppInitializedInfo? {
        return fetchAppInitializedInfo(context)
    }

    @JvmStatic
    fun fetchClientConfigurations(context: Context?): Pair<GqlClientConfigurations?, Boolean> {
        var configurations: GqlClientConfigurations? = null
        var hasCoreError = false
        try {
            configurations = MiscAPIHelper.getClientConfigurations(context)
        } catch (e: CPHttpException) {
            val gqlBaseErrors = APIErrorUtils.parseGqlErrors(e.body)
            if (null != gqlBaseErrors) {
                hasCoreError = APIErrorUtils.containsErrorCode(gqlBaseErrors, "core-0100")
            }
        }
        return Pair(configurations, hasCoreError)
    }

    @JvmStatic
    fun startInitialization(context: Context?, callback: AppInitializedInfoCallback?) {
        // With a null context the callback is never called.
        if (null == context) {
            return
        }

        val executorService: ListeningExecutorService
        executorService = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor())
        val task = executorService.submit(Callable { initialize(context) })
        executorService.shutdown()
        // Both callbacks run on MainExecutor. In onSuccess the caches, sites and tracker helpers
        // are set before the caller's callback runs, so the callback sees them already filled.
        Futures.addCallback(task, object : FutureCallback<AppInitializedInfo?> {
            private fun toLogString(appInitializedInfo: AppInitializedInfo?): String {
                return "initializeApplication = $appInitializedInfo"
            }

            override fun onSuccess(result: AppInitializedInfo?) {
                CPLog.v(AppInitializationManager::class.simpleName, toLogString(result))
                (CommonCache.getInstance()).setAppInitializedInfo(result)
                TypefaceAndScreenCache.getInstance().clientConfig = result
                val services = result?.clientConfigurations?.services
                ZenteViaWebPage.setupSites(context, services)
                notifyInitialized(context, result)
                if (null != callback) {
                    callback.onAppInitialized(result)
                }
            }

            // The caller receives null on failure; no cache or event is touched.
            override fun onFailure(t: Throwable) {
                if (null != callback) {
                    callback.onAppInitialized(null)
                }
            }
        }, MainExecutor.getMainExecutor())
    }

    /**
     * With no configurations no event is posted, so subscribers hear nothing after a failed fetch.
     */
    private fun postConfigurationEvent(appInitializedInfo: AppInitializedInfo) {
        if (null != appInitializedInfo.clientConfigurations) {
            EventBus.getDefault().post(AppInitializationConfigurationEvent(appInitializedInfo))
        }
    }
}
