/*
 * Gson model for one strategy entry. It keeps itempageTimes and resetTimes as raw strings and
 * converts them only when they are read. Neither conversion throws: a page count that cannot be
 * parsed becomes null, and an unusable reset time becomes 300 seconds.
 */
package com.zentevia.asiaplay.commonlib.hotpick.model

import com.google.gson.annotations.SerializedName
import kotlin.time.Duration
import kotlin.time.DurationUnit

class StrategyConfig {

    /**
     * If the JSON has no "id", this field stays uninitialized, and getId, toString, equals and
     * hashCode throw UninitializedPropertyAccessException. The same applies to arguments.
     */
    @SerializedName("id")
    private lateinit var id: String

    @SerializedName("itempageTimes")
    private var itemPageTimes: String? = null

    @SerializedName("resetTimes")
    private var resetTimes: String? = null

    @SerializedName("arguments")
    private lateinit var arguments: List<String>

    fun getId() = id

    /**
     * @return itemPageTimes as Int, or null if not set or invalid format
     */
    fun getItemPageTimes(): Int? = itemPageTimes?.toIntOrNull()

    fun getArguments() = arguments

    /**
     * Parse resetTimes (e.g., "300s" -> 300 seconds)
     * Returns [DEFAULT_RESET_TIME_SECONDS] if resetTimes is null, empty, or invalid
     */
    fun getResetTimeSeconds(): Int {
        val timesStr = resetTimes ?: return DEFAULT_RESET_TIME_SECONDS
        return try {
            // Uses Kotlin's Duration syntax, so "300s" gives 300 and "5m" also gives 300.
            // Fractions of a second are rounded toward zero. Text that cannot be parsed, including
            // an empty string, goes to the catch.
            Duration.parse(timesStr).toLong(DurationUnit.SECONDS).toInt()
        } catch (e: Exception) {
            DEFAULT_RESET_TIME_SECONDS
        }
    }

    override fun toString(): String =
        "StrategyConfig(id=$id, itemPageTimes=$itemPageTimes, resetTimes=$resetTimes, arguments=$arguments)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrategyConfig) return false

        if (id != other.id) return false
        if (itemPageTimes != other.itemPageTimes) return false
        if (resetTimes != other.resetTimes) return false
        if (arguments != other.arguments) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (itemPageTimes?.hashCode() ?: 0)
        result = 31 * result + (resetTimes?.hashCode() ?: 0)
        result = 31 * result + arguments.hashCode()
        return result
    }

    companion object {
        /**
         * Default reset time in seconds (5 minutes)
         */
        private const val DEFAULT_RESET_TIME_SECONDS = 300
    }
}
