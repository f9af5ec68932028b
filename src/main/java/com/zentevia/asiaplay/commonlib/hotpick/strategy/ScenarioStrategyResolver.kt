/*
 * Looks up a user's default scenario strategy among the strategies that the remote config provider
 * returns for that identity.
 */
package com.zentevia.asiaplay.commonlib.hotpick.strategy

import com.zentevia.asiaplay.commonlib.hotpick.config.RemoteScenarioConfigProvider
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyConfig
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyType
import com.zentevia.asiaplay.commonlib.hotpick.model.UserIdentity
import com.zentevia.asiaplay.commonlib.hotpick.tracker.SessionBehaviorTracker

class ScenarioStrategyResolver(
    val tracker: SessionBehaviorTracker,
    val configProvider: RemoteScenarioConfigProvider
) {

    /**
     * Returns the first strategy whose id equals StrategyType.DEFAULT.id, scanning in provider
     * order; an empty list or no match gives null.
     */
    fun findDefaultStrategy( identity : UserIdentity) : StrategyConfig? {
        for(strategy in configProvider.getStrategiesForIdentity(identity)){
            if(strategy.getId() == StrategyType.DEFAULT.id){

                return strategy
            }
        }
        return null
    }


    companion object

}
