/*
 * Pairs a parental-control action with an error type, so two instances are equal when both fields
 * match, and the hash agrees with that equality.
 */
package com.zentevia.asiaplay.repository

class ParentalControlErrorInfo(
        val errorAction: ParentalControlActionType,
        val errorType: ParentalControlErrorType) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParentalControlErrorInfo) return false

        if (errorAction != other.errorAction) return false
        if (errorType != other.errorType) return false

        return true
    }

    /**
     * Combines both field hashes with 31, so instances that are equal under equals also hash the
     * same.
     */
    override fun hashCode(): Int {
        var result = errorAction.hashCode()
        result = 31 * result + errorType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParentalControlErrorInfo(errorAction=$errorAction, errorType=$errorType)"
    }
}
