package com.zentevia.asiaplay.commonlib.hotpick.selector

import com.zentevia.asiaplay.commonlib.hotpick.abtest.ABTestGroup
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyConfig
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyType
import com.zentevia.asiaplay.commonlib.hotpick.strategy.ScenarioStrategyResolver
import com.zentevia.asiaplay.commonlib.hotpick.tracker.SessionBehaviorTracker
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.tool.LoginTool
import java.util.Locale

/**
 * Sélection d'un HotPick : prend une [StrategyConfig], valide les candidats via [DefaultHotPickValidator]
 * et retourne un [HotPickSelectionResult] (ou null si aucun candidat valide).
 *
 * Les candidats sont les arguments de la stratégie, hors curationId déjà cliqué, dans un ordre aléatoire.
 * Si tous les arguments ont déjà été cliqués, on essaie un argument de la liste complète.
 */
class HotPickSelector(
    private val strategyResolver: ScenarioStrategyResolver,
    private val validator: DefaultHotPickValidator,
    private val behaviorTracker: SessionBehaviorTracker,
) {
    /**
     * Executes a single [strategy] against the current behavior state.
     * Returns null if the strategy has no arguments or no valid candidate.
     */
    suspend fun selectFromStrategy(strategy: StrategyConfig): HotPickSelectionResult? {
        val allArguments = strategy.arguments
        // Read curationId under the tracker's lock, as GROUP_B does for sessionCount.
        val curationId = synchronized(behaviorTracker) { behaviorTracker.curationId }
        if (allArguments.isEmpty()) {
            CPLog.w("HotPick", "HotPick: Strategy ${strategy.id} has no arguments")
            return null
        }
        // Only entries equal to the clicked curationId are dropped, including duplicates of it.
        // The shuffle makes the candidate order differ from call to call.
        val nonClicked = allArguments.filter { it != curationId }.shuffled()

        CPLog.log(
            CPLog.LOG_LEVEL,
            "HotPick-Selector",
            "selectFromStrategy: strategyId=${strategy.id}, nonClicked=${nonClicked.size}, total=${allArguments.size}"
        )

        // The first candidate that passes validation wins, so isValid runs once per candidate up
        // to that point.
        for (argumentId in nonClicked) {
            if (validator.isValid(argumentId)) {
                return HotPickSelectionResult(
                    resetTimeSeconds = strategy.resetTimeSeconds,
                    strategyId = strategy.id,
                    carouselId = strategy.id,
                    selectedHotPick = argumentId,
                    allArguments = allArguments,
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
                    resetTimeSeconds = strategy.resetTimeSeconds,
                    strategyId       = strategy.id,
                    carouselId       = strategy.id,   // strategyId reused as carouselId on this path
                    selectedHotPick  = fallback,
                    allArguments     = allArguments,
                )
            }
        }

        CPLog.log(CPLog.LOG_LEVEL, "HotPick-Selector", "No valid candidate for strategyId=${strategy.id}")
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
     * @param packageType package code, matched case-insensitively (e.g. "GUEST", "BASIC", "PREMIUM").
     *   When null, falls back to [LoginTool.isLogin] ("FANS" if logged in, "GUEST" otherwise).
     */
    suspend fun selectHotPickWithABTest(
        packageType: String? = null,
        group: ABTestGroup,
    ): HotPickSelectionResult? {
        val identity = when {
            // Locale.ROOT keeps case mapping independent of the device locale, so "guest" still
            // matches "GUEST" under locales with special rules for i.
            packageType != null -> when (packageType.uppercase(Locale.ROOT)) {
                "PREMIUM" -> com.zentevia.asiaplay.commonlib.hotpick.model.UserIdentity.LOVER
                "BASIC"   -> com.zentevia.asiaplay.commonlib.hotpick.model.UserIdentity.FANS
                "GUEST"   -> com.zentevia.asiaplay.commonlib.hotpick.model.UserIdentity.GUEST
                else -> {
                    // An unrecognised packageType maps to GUEST even for a logged-in user. The
                    // login check applies only when packageType is null.
                    CPLog.w("HotPick:IdentityProvider", "Unknown packageType: $packageType, falling back to GUEST")
                    com.zentevia.asiaplay.commonlib.hotpick.model.UserIdentity.GUEST
                }
            }
            else -> if (LoginTool.isLogin()) com.zentevia.asiaplay.commonlib.hotpick.model.UserIdentity.FANS
            else com.zentevia.asiaplay.commonlib.hotpick.model.UserIdentity.GUEST
        }
        CPLog.log(CPLog.LOG_LEVEL, "HotPick", "selectHotPickWithABTest: group=$group packageType=$packageType identity=$identity")

        // If either branch yields no config, the method returns null right away. For GROUP_A,
        // HOT_PICKS is then never validated.
        val config = when (group) {
            ABTestGroup.GROUP_A -> {
                strategyResolver.findDefaultStrategy(identity)
            }
            ABTestGroup.GROUP_B -> {
                val userConfigs = strategyResolver.configProvider.getConfigs(identity)
                CPLog.log(CPLog.LOG_LEVEL, "HotPick-ABTest", "GROUP_B: userConfigs=${userConfigs.size}, identity=$identity")

                val matched = if (userConfigs.isEmpty()) null else {
                    // Find the triggered strategy from user configs
                    userConfigs.firstOrNull { strategy ->
                        val type = StrategyType.entries.find { it.id == strategy.id }
                        val isTriggered = when (type) {
                            StrategyType.ITEM_PAGE_STRATEGY -> {
                                // A missing or non-positive itemPageTimeValue falls back to the
                                // provider default. For example, with a value of 0 and a default
                                // of 3, a sessionCount of 3 triggers and a sessionCount of 2 does
                                // not.
                                val threshold = strategy.itemPageTimeValue?.takeIf { it > 0 }
                                    ?: strategyResolver.configProvider.defaultItemPageTimeValue
                                val sessionCount = synchronized(strategyResolver.tracker) { strategyResolver.tracker.sessionCount }
                                sessionCount >= threshold
                            }
                            StrategyType.VIEW_ALL_STRATEGY -> true
                            else -> {
                                // Ids that match no StrategyType never trigger.
                                CPLog.log(CPLog.LOG_LEVEL, "HotPick-ABTest", "Skipping unknown strategyId=${strategy.id}")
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
                // selectedHotPick is HOT_PICKS.
                return HotPickSelectionResult(
                    resetTimeSeconds = config.resetTimeSeconds,
                    strategyId = config.id,
                    carouselId = config.id,
                    selectedHotPick = defaultId,
                    allArguments = config.arguments,
                )
            }
            CPLog.log(CPLog.LOG_LEVEL, "HotPick-ABTest", "GROUP_A default HotPick=$defaultId invalid")
            return null
        }

        // GROUP_B: use real strategy logic
        val result = selectFromStrategy(config)
        if (result != null) {
            CPLog.log(CPLog.LOG_LEVEL, "HotPick-ABTest", "GROUP_B: selected=${result.selectedHotPick}")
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
