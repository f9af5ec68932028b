/*
 * Keeps a local history of programs a user viewed and of programs related to them, and turns that
 * history into the behavior part of a recommendation query. Writes go through
 * AdvancedUserRecommendationMediaRecordHelper on short-lived single-thread executors. The
 * time-to-live and count limits for them are read from GqlRecommendedConfigurations on each call.
 * Reads in buildQueryInput run on the caller's thread and pass a cut-off of now minus the
 * time-to-live. initialize trims old and surplus records in the background. The volatile
 * isClearing flag makes queries send no ids while clearAllRecords empties storage.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.zentevia.asiaplay.cloud.apiparam.BehaviorContentInput
import com.zentevia.asiaplay.cloud.apiparam.GetRecommendationInput
import com.zentevia.asiaplay.cloud.apiparam.RecommendationSystem
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.helper.AdvancedUserRecommendationMediaRecordHelper
import com.zentevia.asiaplay.commonlib.time.SimpleDuration
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.google.gson.GsonBuilder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One shared instance is created lazily through instance or getHelper. The constructor is public,
 * so separate instances are possible, each with its own loggingEnabled and isClearing.
 */
class UserRecommendationTrackerHelper {

    companion object {
        /**
         * Kotlin's default lazy mode locks the first initialization, so concurrent first reads get
         * the same object.
         */
        val instance: UserRecommendationTrackerHelper get() = lazyInstance.value

        private val lazyInstance = lazy { createInstance() }

        private fun createInstance(): UserRecommendationTrackerHelper {
            return UserRecommendationTrackerHelper()
        }

        @JvmStatic
        @Synchronized
        fun getHelper(): UserRecommendationTrackerHelper {
            return instance
        }

        fun invokeCallback(callback: (() -> Unit)?) {
            callback?.invoke()
        }

        /**
         * Runs inside the task that setupTracker submits, so the executor is shut down from its
         * own worker thread. shutdown lets this running task finish, and then the thread ends.
         */
        fun trimRecordsAndShutdown(
            tracker: UserRecommendationTrackerHelper,
            context: Context,
            configurations: GqlRecommendedConfigurations,
            executor: ExecutorService
        ) {
            tracker.trimUnavailableRecords(context, configurations)
            executor.shutdown()
        }

        /**
         * A null context is ignored. The application context is stored rather than the given one,
         * so an Activity passed here is not kept. A null configurations still stores the context
         * but skips the trim.
         */
        @Synchronized
        fun initialize(context: Context?, configurations: GqlRecommendedConfigurations?) {
            if (context == null) return
            val tracker = getHelper()
            instance.appContext = context.applicationContext
            tracker.setupTracker(context, configurations)
        }

        /**
         * Stores one viewed program with no related ids. The timestamp is taken when the
         * background task runs, not when recordViewItem was called.
         */
        private fun saveViewItemRecord(
            context: Context,
            programId: String,
            ttlMillis: Long,
            viewRecordLimit: Int,
            relatedRecordLimit: Int
        ) {
            AdvancedUserRecommendationMediaRecordHelper
                .obtainHelper()
                .advancedRecordViewItemAndRelatedItem(
                    context = context,
                    itemId = programId,
                    relatedItemIds = null,
                    recordTimeMillis = System.currentTimeMillis(),
                    expirationMillis = ttlMillis,
                    viewItemQuantityLimit = viewRecordLimit,
                    relatedItemQuantityLimit = relatedRecordLimit
                )
        }

        /**
         * Counterpart for related ids: itemId is null, so only related records are written, with
         * the same limits.
         */
        private fun saveRelatedItemRecords(
            context: Context,
            programIds: List<String>,
            ttlMillis: Long,
            viewRecordLimit: Int,
            relatedRecordLimit: Int
        ) {
            AdvancedUserRecommendationMediaRecordHelper
                .obtainHelper()
                .advancedRecordViewItemAndRelatedItem(
                    context = context,
                    itemId = null,
                    relatedItemIds = programIds,
                    recordTimeMillis = System.currentTimeMillis(),
                    expirationMillis = ttlMillis,
                    viewItemQuantityLimit = viewRecordLimit,
                    relatedItemQuantityLimit = relatedRecordLimit
                )
        }
    }

    /**
     * Gates every debug and JSON log in this class. It is a plain field, so background tasks are
     * not guaranteed to see a change made on another thread at once.
     */
    var loggingEnabled = false

    /**
     * Read by buildQueryInput on any thread, and true only during the synchronous clearAll inside
     * clearAllRecords.
     */
    @Volatile
    private var isClearing = false

    private var appContext: Context? = null

    /**
     * Returns null when context or configurations is null. Otherwise it returns an input whose
     * recommendationSystem is the enum constant's name. behaviorContents holds at most two
     * entries, view items first, and stays empty when both id lists are empty or their types are
     * not configured. For example, 5 view ids with a configured type and 0 related ids give one
     * entry.
     */
    fun buildQueryInput(
        context: Context?,
        configurations: GqlRecommendedConfigurations?,
        recommendationSystem: RecommendationSystem
    ): GetRecommendationInput? {

        if (context == null) return null
        val configurations = configurations ?: return null

        // During a clear, no history is read, so the query does not pick up storage that clearAll
        // is emptying.
        val viewItemIds = if (isClearing) {
            ArrayList()
        } else {
            getViewItemIds(context, configurations)
        }
        val relatedItemIds = if (isClearing) {
            ArrayList()
        } else {
            getRelatedItemIds(context, configurations)
        }

        val input = GetRecommendationInput().apply {
            this.behaviorContents = ArrayList()
            this.recommendationSystem = recommendationSystem.name
        }

        if (viewItemIds.isNotEmpty()) {
            val type = configurations.behaviorContent?.viewItemPage?.type
            if (type != null) {
                val behaviorContentInput = BehaviorContentInput().apply {
                    this.type = type
                    this.programIds = viewItemIds
                }
                // Each addition builds a new list and assigns it, rather than changing the
                // existing one in place.
                input.behaviorContents = input.behaviorContents.orEmpty() + behaviorContentInput
            }
        }

        if (relatedItemIds.isNotEmpty()) {
            val type = configurations.behaviorContent?.itemPageRelated?.type
            if (type != null) {
                val behaviorContentInput = BehaviorContentInput().apply {
                    this.type = type
                    this.programIds = relatedItemIds
                }
                input.behaviorContents = input.behaviorContents.orEmpty() + behaviorContentInput
            }
        }

        if (loggingEnabled) {
            logDebug("generateQueryInput=" + "{\n" + buildInputSummary(input) + "\n}")
        }

        return input
    }

    /**
     * Writes one line per entry, the type then = then the id count, where a null programIds counts
     * as 0.
     */
    private fun buildInputSummary(input: GetRecommendationInput): String {
        val behaviorContents = input.behaviorContents ?: return ""

        return StringBuilder().apply {
            for (e in behaviorContents) {
                this.append("${e.type} = ${e.programIds?.size ?: 0}")
                this.append("\n")
            }
        }.toString()
    }

    /**
     * Returns at most transferLimit view-item ids from after the time-to-live cut-off, all or
     * nothing.
     */
    private fun getViewItemIds(
        context: Context?,
        recommendedConfigurations: GqlRecommendedConfigurations?
    ): List<String> {
        if (context == null) return ArrayList()
        val recommendedConfigurations = recommendedConfigurations ?: return ArrayList()

        // A missing transferLimit gives 0, and take(0) below then returns an empty list, so no
        // view ids are sent.
        var needCount = recommendedConfigurations.behaviorContent?.viewItemPage?.transferLimit ?: 0
        var afterTimeMillis = -1L
        val ttl = recommendedConfigurations.behaviorContent?.ttlDuration

        // A missing or unparsable ttlDuration becomes -1, which leaves afterTimeMillis at -1 for
        // the helper.
        val ttl2Millis = if (ttl == null) {
            -1L
        } else {
            try {
                SimpleDuration.parse(ttl).seconds * 1000
            } catch (e: Exception) {
                -1L
            }
        }

        if (ttl2Millis >= 0) {
            // For example, a ttl of 3600 seconds gives 3,600,000 ms, so the cut-off passed on is
            // now minus 3,600,000.
            val estimatedMinRecordTime = System.currentTimeMillis() - ttl2Millis
            afterTimeMillis = estimatedMinRecordTime
        }

        if (loggingEnabled) {
            logDebug("obtain ViewItem record after $afterTimeMillis limit $needCount ")
        }

        val helper = AdvancedUserRecommendationMediaRecordHelper.obtainHelper()
        val originalList = helper.availableIdOfViewItemRecordIdList(
            context,
            needCount,
            afterTimeMillis
        )

        if (loggingEnabled) {
            logDebug("obtain ViewItem record, original size=" + originalList.size)
        }

        // For example, needCount 5 with 3 records returns an empty list, while 8 records keep the
        // first 5 in the helper's order.
        val enoughRecords =
            if (originalList.size < needCount) null else originalList // 僅當不夠取得 needCount 時不回傳

        val finalList = enoughRecords?.take(needCount) ?: ArrayList()

        if (loggingEnabled) {
            logDebug("obtain ViewItem record, final size=" + finalList.size)
        }

        return finalList
    }

    /**
     * Same steps as getViewItemIds, but it reads related-item records and uses
     * itemPageRelated.transferLimit.
     */
    private fun getRelatedItemIds(
        context: Context?,
        recommendedConfigurations: GqlRecommendedConfigurations?
    ): List<String> {
        if (context == null) return ArrayList()
        val recommendedConfigurations = recommendedConfigurations ?: return ArrayList()
        var needCount = recommendedConfigurations.behaviorContent?.itemPageRelated?.transferLimit ?: 0
        var afterTimeMillis = -1L
        val ttl = recommendedConfigurations.behaviorContent?.ttlDuration

        val ttl2Millis = if (ttl == null) {
            -1L
        } else {
            try {
                SimpleDuration.parse(ttl).seconds * 1000
            } catch (e: Exception) {
                -1L
            }
        }

        if (ttl2Millis >= 0) {
            val estimatedMinRecordTime = System.currentTimeMillis() - ttl2Millis
            afterTimeMillis = estimatedMinRecordTime
        }
        if (loggingEnabled) {
            logDebug("obtain RelatedItem record after $afterTimeMillis limit $needCount ")
        }
        val helper = AdvancedUserRecommendationMediaRecordHelper.obtainHelper()
        val originalList = helper.availableIdOfRelatedItemRecordIdList(
            context,
            needCount,
            afterTimeMillis
        )
        if (loggingEnabled) {
            logDebug("obtain RelatedItem record, original size=" + originalList.size)
        }
        val enoughRecords =
            if (originalList.size < needCount) null else originalList // 僅當不夠取得 needCount 時不回傳
        val finalList = enoughRecords?.take(needCount) ?: ArrayList()
        if (loggingEnabled) {
            logDebug("obtain RelatedItem record, final size=" + finalList.size)
        }
        return finalList
    }

    /**
     * clearAll runs on the calling thread, so this method blocks until storage is emptied. The
     * callback is posted to the main looper, so it runs on the main thread after this method
     * returns, even when called from the main thread. A null context also skips the callback.
     */
    fun clearAllRecords(context: Context?, completeCallback: (() -> Unit)? = null) {
        if (context == null) return
        isClearing = true
        val executor = Executors.newSingleThreadExecutor()
        val helper = AdvancedUserRecommendationMediaRecordHelper.obtainHelper()
        helper.clearAll(context)
        isClearing = false
        Handler(Looper.getMainLooper()).post {
            invokeCallback(completeCallback)
        }
        executor.shutdown()
    }

    /**
     * Skips a null or empty id. Limits are read on the caller's thread, and the write runs on a
     * new single-thread executor. Each call has its own executor, so writes from separate calls
     * are not ordered against each other.
     */
    fun recordViewItem(
        context: Context?,
        programId: String?,
        recommendedConfigurations: GqlRecommendedConfigurations?
    ) {
        if (context != null && programId != null && !TextUtils.isEmpty(programId)) {
            if (loggingEnabled) {
                logDebug("recordViewItem= " + programId)
            }
            val (ttlMillis, viewRecordLimit, relatedRecordLimit) = getRecordLimits(
                recommendedConfigurations
            )

            val executor = Executors.newSingleThreadExecutor()

            executor.execute {
                saveViewItemRecord(context, programId, ttlMillis, viewRecordLimit, relatedRecordLimit)
            }

            // shutdown still lets the queued write run, and then the worker thread ends.
            executor.shutdown()
        }
    }

    /**
     * Returns the ttl in ms, the view record limit and the related record limit, each -1 when
     * absent. Unlike the query and trim paths, an unparsable ttl gives 0 here instead of -1.
     */
    private fun getRecordLimits(recommendedConfigurations: GqlRecommendedConfigurations?): Triple<Long, Int, Int> {
        var ttlMillis: Long = -1
        var viewRecordLimit = -1
        var relatedRecordLimit = -1
        // let, not ?.let, so the block runs even when behaviorContent is null and every value
        // keeps its -1 default.
        recommendedConfigurations?.behaviorContent.let { behavior ->
            var ttl2Millis: Long = -1
            behavior?.ttlDuration?.let { ttl ->
                try {
                    ttl2Millis = SimpleDuration.parse(ttl).seconds * 1000
                } catch (e: Exception) {
                    // an unparsable duration counts as zero
                    ttl2Millis = 0
                }
            }
            ttlMillis = ttl2Millis

            viewRecordLimit = behavior?.viewItemPage?.recordLimit ?: -1
            relatedRecordLimit = behavior?.itemPageRelated?.recordLimit ?: -1
        }

        return Triple(ttlMillis, viewRecordLimit, relatedRecordLimit)
    }

    /**
     * Collects ids from cast-and-crew recommendations first, then from genre recommendations,
     * dropping null ids. The LinkedHashSet removes duplicates and keeps first-seen order, so [a,
     * b] and [b, c] give [a, b, c]. An empty set is still handed to the writer.
     */
    fun recordRelatedItemsForProgram(
        context: Context?,
        program: GenericProgramModel?,
        recommendedConfigurations: GqlRecommendedConfigurations?
    ) {
        if (context == null) return
        val program = program
        if (program == null) return
        val relatedIdSet = LinkedHashSet<String>()
        program.castAndCrewRecommendations?.mapNotNull { it.id }?.let {idList ->
            relatedIdSet.addAll(idList)
        }
        program.genreRecommendations?.mapNotNull { it.id }?.let {idList ->
            relatedIdSet.addAll(idList)
        }

        if (loggingEnabled) {
            logDebug("recordRelatedItemsAccordingToProgram= " + relatedIdSet)
        }

        val (ttlMillis, viewRecordLimit, relatedRecordLimit) = getRecordLimits(
            recommendedConfigurations
        )
        val relatedIdList = relatedIdSet.toList()
        val executor = Executors.newSingleThreadExecutor()

        executor.execute {
            saveRelatedItemRecords(context, relatedIdList, ttlMillis, viewRecordLimit, relatedRecordLimit)
        }

        executor.shutdown()
    }


    /**
     * Runs on the setupTracker worker thread. A missing or unparsable ttl gives a cut-off of -1,
     * and missing record limits give -1. All of these go unchanged to trimUnavailableRecord.
     */
    private fun trimUnavailableRecords(context: Context?, configurations: GqlRecommendedConfigurations?) {
        if (context == null || configurations == null) return
        val ttl = configurations.behaviorContent?.ttlDuration
        val ttl2Millis = if (ttl == null) {
            -1L
        } else {
            try {
                SimpleDuration.parse(ttl).seconds * 1000
            } catch (e: Exception) {
                -1L
            }
        }
        val viewItemLimit = configurations.behaviorContent?.viewItemPage?.recordLimit ?: -1
        val relatedItemLimit = configurations.behaviorContent?.itemPageRelated?.recordLimit ?: -1

        val afterTimeMillis = if (ttl2Millis < 0) {
            -1L
        } else {
            System.currentTimeMillis() - ttl2Millis
        }
        val helper = AdvancedUserRecommendationMediaRecordHelper.obtainHelper()
        helper.trimUnavailableRecord(context, afterTimeMillis, viewItemLimit, relatedItemLimit)
    }

    /**
     * Does nothing when either argument is null. The executor is not shut down here; the task
     * shuts it down itself once trimming ends.
     */
    private fun setupTracker(
        context: Context?,
        configurations: GqlRecommendedConfigurations?
    ) {
        if (context == null || configurations == null) return
        if (loggingEnabled) {
            logJson("setup", configurations)
        }
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            trimRecordsAndShutdown(this, context, configurations, executor)
        }
    }

    /**
     * Null messages are dropped. Others are logged at verbose level, tagged with this class's
     * simple name.
     */
    fun logDebug(message: String?) {
        if (message == null) return
        CPLog.v(UserRecommendationTrackerHelper::class.java.simpleName, message)
    }

    /**
     * Builds a new pretty-printing Gson on each call and logs the whole object as JSON after the
     * prefix.
     */
    fun logJson(prefix: String, data: Any?) {
        if (data == null) return
        val gson = GsonBuilder().setPrettyPrinting().create()
        CPLog.v(UserRecommendationTrackerHelper::class.java.simpleName, "$prefix =\n" + gson.toJson(data))
    }
}
