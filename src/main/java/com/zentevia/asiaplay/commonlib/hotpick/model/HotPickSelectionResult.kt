/*
 * Immutable outcome of choosing a hot-pick strategy: the chosen strategy and group, the curation
 * id to request, the permitted arguments and a reset time in seconds. Two instances are equal only
 * when all five fields match, including the private groupId. The secondary constructor and
 * copyWithDefaultCuration both set curationId to HotPickBackendId.HOT_PICKS_MOBILE.
 */
package com.zentevia.asiaplay.commonlib.hotpick.model

class HotPickSelectionResult(
    val resetTimeSeconds: Int,
    val strategyId: String,
    private val groupId: String,
    val curationId: String,
    val availableArguments: List<String>
) {

    /**
     * Constructor with default values.
     */
    constructor(strategyId: String, groupId: String) : this(
        resetTimeSeconds = DEFAULT_RESET_TIME_SECONDS,
        strategyId = strategyId,
        groupId = groupId,
        curationId = HotPickBackendId.HOT_PICKS_MOBILE,
        availableArguments = emptyList()
    )

    override fun toString(): String {
        return "HotPickSelectionResult(strategyId=$strategyId, " +
                "groupId=$groupId, " +
                "curationId=$curationId, " +
                "resetTimeSeconds=$resetTimeSeconds, " +
                "availableArguments=$availableArguments)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotPickSelectionResult) return false
        if (strategyId != other.strategyId) return false
        if (groupId != other.groupId) return false
        if (curationId != other.curationId) return false
        if (resetTimeSeconds != other.resetTimeSeconds) return false
        if (availableArguments != other.availableArguments) return false
        return true
    }

    /**
     * Folds the same five fields that equals compares with a multiplier of 31, so equal results
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = strategyId.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + curationId.hashCode()
        result = 31 * result + resetTimeSeconds
        result = 31 * result + availableArguments.hashCode()
        return result
    }

    companion object {
        /**
         * Default reset time in seconds (5 minutes)
         */
        const val DEFAULT_RESET_TIME_SECONDS = 300

        /**
         * Keeps every field of result, groupId included, and replaces only curationId. groupId can
         * be read here because the companion is inside the class. For example, a result with
         * curation MOST_POPULAR_ALLBRAND comes back with HOT_PICKS_MOBILE.
         */
        fun copyWithDefaultCuration(result: HotPickSelectionResult): HotPickSelectionResult {
            return HotPickSelectionResult(
                resetTimeSeconds = result.resetTimeSeconds,
                strategyId = result.strategyId,
                groupId = result.groupId,
                curationId = HotPickBackendId.HOT_PICKS_MOBILE,
                availableArguments = result.availableArguments
            )
        }
    }
}
