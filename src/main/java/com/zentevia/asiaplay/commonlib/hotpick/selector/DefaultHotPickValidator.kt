/*
 * Decides whether a hot-pick scene has enough behavior data to be shown, with every answer coming
 * from the injected BehaviorDataProvider. The two built-in scenes compare a transfer count against
 * their own limit, and any other scene id goes to the provider's curation check.
 */
package com.zentevia.asiaplay.commonlib.hotpick.selector

class DefaultHotPickValidator(private val dependencies: BehaviorDataProvider) : HotPickValidator {

    companion object {
        const val INIT_FLAG = 0
    }
    
    override suspend fun isValid(sceneId: String): Boolean {
        // Ids match exactly and case-sensitively, so an unknown or empty id reaches the curation
        // check rather than failing.
        val valid = when (sceneId) {
            "HOTPICK_RECOMMENDED" -> validateRecommended()
            "HOTPICK_DISCOVER" -> validateDiscover()
            else -> validateInternalSystems(sceneId)
        }
        
        return valid
    }

    private suspend fun validateDiscover(): Boolean {
        // The count of discovered genres outside the black list, against the genre limit (20
        // when unset).
        val itemCount = dependencies.getDiscoverBehaviorTransferCount()
        val threshold = dependencies.getDiscoverTransferLimit()
        // A count equal to the limit passes, so 20 against a limit of 20 is valid.
        val valid = itemCount >= threshold
        return valid
    }
    
    private suspend fun validateInternalSystems(sceneId: String): Boolean {
        return dependencies.hasContentForCuration(sceneId)
    }

    private suspend fun validateRecommended(): Boolean {
        val itemCount = dependencies.getRecommendedBehaviorTransferCount()
        val threshold = dependencies.getRecommendedTransferLimit()
        if (itemCount >= threshold) {
            return true
        }
        
        return false
    }
}
