/*
 * Gson model for one platform's block, with a strategy list for each audience under "Guest",
 * "Fans" and "Lover", plus sessionExpireTime. When a key is missing from the JSON, its getter
 * returns null, and RemoteScenarioConfigProvider turns that into an empty list. sessionExpireTime
 * stays a raw string and is not parsed here. equals and hashCode handle null in all four fields.
 */
package com.zentevia.asiaplay.commonlib.hotpick.model

import com.google.gson.annotations.SerializedName

class PlatformStrategies {

    @SerializedName("Guest")
    private var guest: List<StrategyConfig>? = null

    @SerializedName("Fans")
    private var fans: List<StrategyConfig>? = null

    @SerializedName("Lover")
    private var lover: List<StrategyConfig>? = null

    @SerializedName("sessionExpireTime")
    private var sessionExpireTime: String? = null

    fun getGuest() = guest
    fun getFans() = fans
    fun getLover() = lover
    fun getSessionExpireTime() = sessionExpireTime

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformStrategies) return false

        if (guest != other.guest) return false
        if (fans != other.fans) return false
        if (lover != other.lover) return false
        if (sessionExpireTime != other.sessionExpireTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = guest?.hashCode() ?: 0
        result = 31 * result + (fans?.hashCode() ?: 0)
        result = 31 * result + (lover?.hashCode() ?: 0)
        result = 31 * result + (sessionExpireTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PlatformStrategies(guest=$guest, fans=$fans, lover=$lover, sessionExpireTime=$sessionExpireTime)"
}
