/*
 * Gson model for the object under "HOT_PICKS", which splits strategies into an "App" block and a
 * "TV" block, with an optional "WhiteLists" array. A field stays null when its key is absent, and
 * the getter returns it as it is. equals treats two null fields as equal, and hashCode counts a
 * null field as 0.
 */
package com.zentevia.asiaplay.commonlib.hotpick.model

import com.google.gson.annotations.SerializedName

class HotPickStrategyResponse {

    @SerializedName("App")
    private var app: PlatformStrategies? = null

    @SerializedName("TV")
    private var tv: PlatformStrategies? = null

    @SerializedName("WhiteLists")
    private var whiteLists: List<String>? = null

    fun getApp() = app
    fun getTv() = tv
    fun getWhiteLists() = whiteLists

    override fun toString(): String = "HotPickStrategyResponse(app=$app, tv=$tv, whiteLists=$whiteLists)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotPickStrategyResponse) return false

        if (app != other.app) return false
        if (tv != other.tv) return false
        if (whiteLists != other.whiteLists) return false

        return true
    }

    override fun hashCode(): Int {
        var result = app?.hashCode() ?: 0
        result = 31 * result + (tv?.hashCode() ?: 0)
        result = 31 * result + (whiteLists?.hashCode() ?: 0)
        return result
    }
}
