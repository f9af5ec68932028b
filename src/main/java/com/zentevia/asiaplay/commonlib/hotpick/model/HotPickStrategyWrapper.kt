/*
 * Gson model for the root of the downloaded document, with the strategy response under "HOT_PICKS"
 * and a root-level "WhiteLists" array. RemoteScenarioConfigProvider treats a null hotPicks as a
 * failed fetch, and it uses whiteListsRoot only when the nested whitelist is null.
 */
package com.zentevia.asiaplay.commonlib.hotpick.model

import com.google.gson.annotations.SerializedName

class HotPickStrategyWrapper {

    @SerializedName("HOT_PICKS")
    private var hotPicks: HotPickStrategyResponse? = null

    @SerializedName("WhiteLists")
    private var whiteListsRoot: List<String>? = null

    fun getHotPicks() = hotPicks
    fun getWhiteListsRoot() = whiteListsRoot

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotPickStrategyWrapper) return false

        if (hotPicks != other.hotPicks) return false
        if (whiteListsRoot != other.whiteListsRoot) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hotPicks?.hashCode() ?: 0
        result = 31 * result + (whiteListsRoot?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "HotPickStrategyWrapper(hotPicks=$hotPicks, whiteListsRoot=$whiteListsRoot)"
}
