package com.zentevia.asiaplay.commonlib.hotpick.selector

import com.zentevia.asiaplay.commonlib.helper.AdvancedUserRecommendationMediaRecordHelper
import com.zentevia.asiaplay.commonlib.helper.UserRecommendationDiscoverSomethingNewHelper
import com.zentevia.asiaplay.commonlib.time.SimpleDuration
import com.zentevia.asiaplay.tool.RecordTool
import unnamed.HotPickDependencies
import unnamed.ProgramRepository

class DefaultHotPickValidator(private val dependencies: HotPickDependencies) {

    companion object {
        const val INIT_FLAG = 0
    }
    
    /**
     * Any other scene id is checked by fetching its programs.
     */
    suspend fun isValid(sceneId: String): Boolean {
        val valid = when (sceneId) {
            "HOTPICK_RECOMMENDED" -> validateRecommended()
            "HOTPICK_DISCOVER" -> validateDiscover()
            else -> validateInternalSystems(sceneId)
        }
        
        return valid
    }

    private suspend fun validateDiscover(): Boolean {
        val config = dependencies.remoteConfig
        // An empty account id becomes a null uid.
        val uid = RecordTool.getUserAccountId().takeIf { it.isNotEmpty() }
        val blackList = config?.behaviorContent?.discoverSomethingNewRelated?.blackList
            ?.filter { !it.isNullOrEmpty() }
        
        val helper = UserRecommendationDiscoverSomethingNewHelper.getInstance()
        val context = dependencies.context
        var count = -1
        if (context != null) {
            val genreList = blackList?.filterTo(ArrayList()) { !it.isNullOrEmpty() }
            // Holds the helper singleton's monitor so the DAO count never overlaps other blocks
            // locked on that instance.
            val result = synchronized(helper) {
                UserRecommendationDiscoverSomethingNewHelper.getDao(context)
                    ?.countByUidAndGenres(uid, genreList)
            }
            if (result != null) {
                count = result
            }
        }
        // A missing or failed count is treated as zero
        val itemCount = if (count < 0) 0 else count
        
        val threshold = config?.behaviorContent?.discoverSomethingNewRelated?.genreEnabledLimit ?: 20
        val valid = itemCount >= threshold
        return valid
    }
    
    private suspend fun validateInternalSystems(sceneId: String): Boolean {
        // Any exception, or null or empty records, makes the scene invalid.
        return try {
             val programs = ProgramRepository.fetchPrograms(dependencies.context, listOf(sceneId))
             val valid = programs?.records?.isNotEmpty() == true
             valid
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun validateRecommended(): Boolean {
        val config = dependencies.remoteConfig
        val transferLimit = config?.behaviorContent?.itemPageRelated?.transferLimit ?: 0
        val ttlDuration = config?.behaviorContent?.ttlDuration
        // An unparsable or missing TTL means no time limit
        val ttlMs = if (ttlDuration != null) {
            try {
                SimpleDuration.parse(ttlDuration).seconds * 1000L
            } catch (e: Exception) {
                -1L
            }
        } else {
            -1L
        }
        // -1 means no cutoff. A TTL of 90 seconds gives 90,000 ms, so only records newer than now
        // minus 90,000 ms count.
        val minTimestamp = if (ttlMs >= 0) System.currentTimeMillis() - ttlMs else -1L
        
        val itemIds = AdvancedUserRecommendationMediaRecordHelper.getInstance().getRelatedItemIds(
            dependencies.context,
            transferLimit,
            minTimestamp
        )

        // With a configured transferLimit, the same value is both the fetch limit and the
        // threshold, so this passes only when the full limit comes back. Without one, the fetch
        // uses 0 but the threshold is 20.
        val threshold = config?.behaviorContent?.itemPageRelated?.transferLimit ?: 20
        if (itemIds.size >= threshold) {
            return true
        }
        
        return false
    }
}
