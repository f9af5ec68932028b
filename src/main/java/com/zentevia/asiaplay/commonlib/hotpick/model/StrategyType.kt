/*
 * Strategy kinds, each paired with a fixed string id.
 */
package com.zentevia.asiaplay.commonlib.hotpick.model

enum class StrategyType(val id: String) {
    INTO_ITEM_PAGE("scenario_intoItemPage"),
    DEFAULT("strategy_default");

    companion object
}
