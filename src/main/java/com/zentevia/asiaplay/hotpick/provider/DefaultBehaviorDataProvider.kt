/*
 * Supplies the Hot Pick selector with behavior counts and limits read from local recommendation
 * records and from optional recommended configurations. Each value falls back to a default when
 * any link in the configuration chain is null, so a null configurations object is accepted.
 * Discover counts come from the discover helper with a blacklist and account id; recommended
 * counts come from the media record helper with a transfer limit and a TTL cutoff derived by
 * getTtlMillis. Content checks query program summaries and treat a failure as no content.
 */
package com.zentevia.asiaplay.hotpick.provider

import android.content.Context
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations
import com.zentevia.asiaplay.commonlib.helper.AdvancedUserRecommendationMediaRecordHelper
import com.zentevia.asiaplay.commonlib.helper.UserRecommendationDiscoverSomethingNewHelper
import com.zentevia.asiaplay.commonlib.hotpick.selector.BehaviorDataProvider
import com.zentevia.asiaplay.commonlib.time.SimpleDuration
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.query.ProgramQuery
import com.zentevia.asiaplay.tool.RecordTool

/**
 * Default implementation of BehaviorDataProvider.
 *
 * ## Behavior Signals
 *
 * - **Discover Behavior**: Uses UserRecommendationDiscoverSomethingNewHelper.sumOfCount()
 * - **Recommended Behavior**: Queries via AdvancedUserRecommendationMediaRecordHelper
 * - **TTL Filtering**: Filters recommended records based on ttlDuration configuration
 *
 * @param context Context whose application context is used for record access
 * @property recommendedConfigurations Configuration for behavior tracking
 */
class DefaultBehaviorDataProvider(
    context: Context,
    private val recommendedConfigurations: GqlRecommendedConfigurations?
) : BehaviorDataProvider {

    /**
     * Stored once so every helper and query call uses the application context instead of the one
     * passed in.
     */
    private val appContext: Context = context.applicationContext

    override suspend fun getDiscoverBehaviorTransferCount(): Int {
        // An empty account id is passed on as null.
        val accountId = RecordTool.getUserAccountId().takeIf { it.isNotEmpty() }
        // Keeps only non-empty String entries; the result is null when any part of the
        // configuration path is missing.
        val blacklist = recommendedConfigurations
            ?.behaviorContent
            ?.discoverSomethingNewRelated
            ?.blackList
            ?.filterIsInstance<String>()
            ?.filter { it.isNotEmpty() }

        val helper = UserRecommendationDiscoverSomethingNewHelper.instance
        val count = helper.sumOfCount(appContext, blacklist, accountId)
        CPLog.d(TAG, "getDiscoverBehaviorTransferCount: $count")
        // A negative sum is reported as 0.
        return count.coerceAtLeast(0)
    }

    override suspend fun getDiscoverTransferLimit(): Int {
        // Defaults to 20 when the genre limit is not configured.
        val limit = recommendedConfigurations?.behaviorContent
            ?.discoverSomethingNewRelated?.genreEnabledLimit ?: 20
        CPLog.d(TAG, "getDiscoverTransferLimit: $limit")
        return limit
    }

    override suspend fun getRecommendedBehaviorTransferCount(): Int {
        // Unlike getRecommendedTransferLimit, this falls back to 0 rather than 20 when no transfer
        // limit is set.
        val transferLimit = recommendedConfigurations
            ?.behaviorContent
            ?.itemPageRelated
            ?.transferLimit ?: 0

        val ttlMillis = getTtlMillis()
        // With a TTL of 3,600,000 ms the cutoff is the current time minus 3,600,000; without a
        // usable TTL, -1 is passed instead.
        val cutoffTimeMillis = if (ttlMillis >= 0) {
            System.currentTimeMillis() - ttlMillis
        } else {
            -1L
        }

        val helper = AdvancedUserRecommendationMediaRecordHelper.instance
        // Only the size of the returned id list is used.
        val count = helper.availableIdOfRelatedItemRecordIdList(
            appContext,
            transferLimit,
            cutoffTimeMillis
        ).size

        CPLog.d(TAG, "getRecommendedBehaviorTransferCount: $count (limit: $transferLimit)")
        return count
    }

    override suspend fun getRecommendedTransferLimit(): Int {
        val limit = recommendedConfigurations
            ?.behaviorContent
            ?.itemPageRelated
            ?.transferLimit ?: 20
        CPLog.d(TAG, "getRecommendedTransferLimit: $limit")
        return limit
    }

    override suspend fun getVideoLimit(): Int {
        // Defaults to 0 when no video limit is configured.
        val videoLimit = recommendedConfigurations
            ?.behaviorContent
            ?.discoverSomethingNewRelated
            ?.videoLimit ?: 0
        CPLog.d(TAG, "getVideoLimit: $videoLimit")
        return videoLimit
    }

    override suspend fun hasContentForCuration(backendId: String): Boolean {
        // Checks a single id; a null result or an empty record list means no content, and any
        // Exception is logged and reported as false.
        return try {
            val result = ProgramQuery.getProgramSummariesByIds(appContext, listOf(backendId))
            val hasContent = !result?.records.isNullOrEmpty()
            CPLog.d(TAG, "HotPick: hasContentForCuration($backendId): $hasContent (totalCount: ${result?.totalCount})")
            hasContent
        } catch (e: Exception) {
            CPLog.w(TAG, "HotPick: Failed to check content for curation: $backendId", e)
            false
        }
    }

    /**
     * Gets TTL in milliseconds from configuration.
     * Returns -1 if TTL is not configured or cannot be parsed.
     */
    fun getTtlMillis(): Long {
        val ttlDurationStr = recommendedConfigurations?.behaviorContent?.ttlDuration
        return if (ttlDurationStr != null) {
            try {
                // A duration parsed as 90 seconds yields 90,000 ms; a parse failure is logged and
                // gives -1, the same as an unset TTL.
                val simpleDuration = SimpleDuration.parse(ttlDurationStr)
                simpleDuration.seconds * 1000L
            } catch (e: Exception) {
                CPLog.w(TAG, "HotPick: Failed to parse TTL duration: $ttlDurationStr", e)
                -1L
            }
        } else {
            -1L
        }
    }

    companion object {
        private const val TAG = "HotPick:BehaviorProvider"
    }
}
