package com.zentevia.asiaplay.commonlib.hotpick.selector

import com.zentevia.asiaplay.commonlib.hotpick.abtest.ABTestGroup
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyConfig
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyType
import com.zentevia.asiaplay.commonlib.hotpick.strategy.ScenarioStrategyResolver
import com.zentevia.asiaplay.commonlib.hotpick.tracker.SessionBehaviorTracker
import com.zentevia.asiaplay.commonlib.util.CPLog


/**
 * Sélection d'un HotPick : prend une [StrategyConfig], valide les candidats via [DefaultHotPickValidator]
 * et retourne un [HotPickSelectionResult] (ou null si aucun candidat valide).
 *
 * Les candidats sont les arguments de la stratégie, hors curationId déjà cliqué, dans un ordre aléatoire.
 * Si tous les arguments ont déjà été cliqués, on essaie un argument de la liste complète.
 */
class HotPickSelector(
    private val strategyResolver: ScenarioStrategyResolver,
    private val validator: HotPickValidator,
    private val behaviorTracker: SessionBehaviorTracker,
    private val userIdentityProvider: UserIdentityProvider,
) {
    /**
     * Executes a single [strategy] against the current behavior state.
     * Returns null if the strategy has no arguments or no valid candidate.
     */
    suspend fun selectFromStrategy(strategy: StrategyConfig): HotPickSelectionResult? {
        val allArguments = strategy.getArguments()
        // Read curationId under the tracker's lock, as GROUP_B does for sessionCount.
        val curationId = synchronized(behaviorTracker) { behaviorTracker.currentCurationId }
        if (allArguments.isEmpty()) {
            CPLog.w("HotPick", "HotPick: Strategy ${strategy.getId()} has no arguments")
            return null
        }
        // Only entries equal to the clicked curationId are dropped, including duplicates of it.
        // The shuffle makes the candidate order differ from call to call.
        val nonClicked = allArguments.filter { it != curationId }.shuffled()

        CPLog.log(
            CPLog.LOG_LEVEL,
            "HotPick-Selector",
            "selectFromStrategy: strategyId=${strategy.getId()}, nonClicked=${nonClicked.size}, total=${allArguments.size}"
        )

        // The first candidate that passes validation wins, so isValid runs once per candidate up
        // to that point.
        for (argumentId in nonClicked) {
            if (validator.isValid(argumentId)) {
                return HotPickSelectionResult(
                    resetTimeSeconds = strategy.getResetTimeSeconds(),
                    strategyId = strategy.getId(),
                    groupId = strategy.getId(),
                    curationId = argumentId,
                    availableArguments = allArguments,
                )
            }
        }

        // Toutes les cibles déjà cliquées : on retente un argument de la liste complète
        if (nonClicked.isEmpty() && allArguments.isNotEmpty()) {
            // This is reached only when nonClicked is empty. Since allArguments is non-empty here,
            // every entry equals curationId, so the fallback is the clicked id itself, offered
            // again.
            val fallback = allArguments.last()
            CPLog.log(
                CPLog.LOG_LEVEL,
                "HotPick-Selector",
                "All non-clicked variants invalid; fallback=$fallback bundles=$allArguments"
            )
            if (validator.isValid(fallback)) {
                return HotPickSelectionResult(
                    resetTimeSeconds = strategy.getResetTimeSeconds(),
                    strategyId       = strategy.getId(),
                    groupId          = strategy.getId(),   // strategyId reused as groupId on this path
                    curationId       = fallback,
                    availableArguments = allArguments,
                )
            }
        }

        CPLog.log(CPLog.LOG_LEVEL, "HotPick-Selector", "No valid candidate for strategyId=${strategy.getId()}")
        return null
    }

    /**
     * A/B testing: selects a HotPick based on the user's [ABTestGroup].
     *
     * - [ABTestGroup.GROUP_A]: Validates the hardcoded default HotPick ("HOT_PICKS"),
     *   reported with the default strategy of the user's identity.
     * - [ABTestGroup.GROUP_B]: Use real strategy logic matching the user's identity,
     *   falling back to the default strategy when the triggered one has no valid candidate.
     *
     * @param packageType package code, matched case-insensitively (e.g. "GUEST", "BASIC", "PREMIUM")
     *   by the [UserIdentityProvider]. When null, its current identity applies ("FANS" if logged in,
     *   "GUEST" otherwise).
     */
    suspend fun selectHotPickWithABTest(
        packageType: String? = null,
        group: ABTestGroup,
    ): HotPickSelectionResult? {
        // An unrecognised packageType maps to GUEST even for a logged-in user. The login check
        // applies only when packageType is null.
        val identity = if (packageType != null) userIdentityProvider.getUserIdentityFromPackageType(packageType)
        else userIdentityProvider.currentUserIdentity
        CPLog.log(CPLog.LOG_LEVEL, "HotPick", "selectHotPickWithABTest: group=$group packageType=$packageType identity=$identity")

        // If either branch yields no config, the method returns null right away. For GROUP_A,
        // HOT_PICKS is then never validated.
        val config = when (group) {
            ABTestGroup.GROUP_A -> {
                strategyResolver.findDefaultStrategy(identity)
            }
            ABTestGroup.GROUP_B -> {
                val userConfigs = strategyResolver.configProvider.getStrategiesForIdentity(identity)
                CPLog.log(CPLog.LOG_LEVEL, "HotPick-ABTest", "GROUP_B: userConfigs=${userConfigs.size}, identity=$identity")

                val matched = if (userConfigs.isEmpty()) null else {
                    // Find the triggered strategy from user configs
                    userConfigs.firstOrNull { strategy ->
                        val type = StrategyType.entries.find { it.id == strategy.getId() }
                        val isTriggered = when (type) {
                            StrategyType.INTO_ITEM_PAGE -> {
                                // A missing or non-positive itemPageTimeValue falls back to the
                                // provider default. For example, with a value of 0 and a default
                                // of 3, a sessionCount of 3 triggers and a sessionCount of 2 does
                                // not.
                                val threshold = strategy.getItemPageTimes()?.takeIf { it > 0 }
                                    ?: strategyResolver.configProvider.defaultItemPageTimeValue
                                val sessionCount = synchronized(strategyResolver.tracker) { strategyResolver.tracker.sessionCount }
                                sessionCount >= threshold
                            }
                            else -> {
                                // Ids that match no StrategyType (and the default) never trigger.
                                CPLog.log(CPLog.LOG_LEVEL, "HotPick-ABTest", "Skipping unknown strategyId=${strategy.getId()}")
                                false
                            }
                        }
                        isTriggered
                    }
                }

                matched
            }
        } ?: return null

        // GROUP_A: use hardcoded default HotPick
        if (group == ABTestGroup.GROUP_A) {
            val defaultId = "HOT_PICKS"
            if (validator.isValid(defaultId)) {
                // The result carries the default strategy's id and arguments, while
                // curationId is HOT_PICKS.
                return HotPickSelectionResult(
                    resetTimeSeconds = config.getResetTimeSeconds(),
                    strategyId = config.getId(),
                    groupId = config.getId(),
                    curationId = defaultId,
                    availableArguments = config.getArguments(),
                )
            }
            CPLog.log(CPLog.LOG_LEVEL, "HotPick-ABTest", "GROUP_A default HotPick=$defaultId invalid")
            return null
        }

        // GROUP_B: use real strategy logic
        val result = selectFromStrategy(config)
        if (result != null) {
            CPLog.log(CPLog.LOG_LEVEL, "HotPick-ABTest", "GROUP_B: selected=${result.curationId}")
            return result
        }

        // Fallback to default if triggered strategy has no valid candidates
        CPLog.log(CPLog.LOG_LEVEL, "HotPick-ABTest", "GROUP_B: fallback to default strategy for identity=$identity")
        // The fallback goes through selectFromStrategy again, with a new shuffle. A null result
        // from it is returned as-is, with no further fallback.
        val fallbackConfig = strategyResolver.findDefaultStrategy(identity)
        return if (fallbackConfig != null) selectFromStrategy(fallbackConfig) else null
    }

    companion object
}
