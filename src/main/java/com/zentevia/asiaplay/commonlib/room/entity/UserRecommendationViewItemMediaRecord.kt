/*
 * Pairs a resource id with a Long timestamp as a value object. Equality and hashing cover both
 * fields, so one resource seen at two times gives two distinct records.
 */
package com.zentevia.asiaplay.commonlib.room.entity

class UserRecommendationViewItemMediaRecord(
    val lastHappened: Long,
    val resourceId: String) {

    override fun hashCode(): Int {
        var ret = resourceId.hashCode()
        // The high 32 bits are xored into the low 32 before truncation, so timestamps that differ
        // only in their upper bits still hash differently.
        ret = 31 * ret + (lastHappened xor (lastHappened ushr 32)).toInt()
        return ret
    }

    override fun toString(): String {
        return buildString {
            append("UserRecommendationViewItemMediaRecord")
            append("(resourceId=$resourceId, ")
            // The label is last_happened, not the property name lastHappened.
            append("last_happened=$lastHappened")
            append(")")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as UserRecommendationViewItemMediaRecord

        if (resourceId != other.resourceId) return false
        if (lastHappened != other.lastHappened) return false

        return true
    }


}
