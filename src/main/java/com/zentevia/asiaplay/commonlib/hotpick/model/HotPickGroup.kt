/*
 * Gson model that pairs a group id with its argument strings and compares and hashes by both. Both
 * fields are lateinit, so if the JSON lacks either key, toString, equals and hashCode throw
 * UninitializedPropertyAccessException.
 */
package com.zentevia.asiaplay.commonlib.hotpick.model

import com.google.gson.annotations.SerializedName

class HotPickGroup {

    @SerializedName("id")
    private lateinit var id: String

    @SerializedName("arguments")
    private lateinit var arguments: List<String>

    override fun toString(): String = "HotPickGroup(id=$id, arguments=$arguments)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotPickGroup) return false
        if (id != other.id) return false
        if (arguments != other.arguments) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + arguments.hashCode()
        return result
    }
}
