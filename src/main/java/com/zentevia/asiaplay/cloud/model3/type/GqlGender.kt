/*
 * Maps gender strings both ways: Gson reads "MALE" or "FEMALE" through SerializedName, and from
 * turns a raw string into an entry.
 */
package com.zentevia.asiaplay.cloud.model3.type

import com.google.gson.annotations.SerializedName

enum class GqlGender(val value: String) {

    @SerializedName("MALE")
    MALE("MALE"),

    @SerializedName("FEMALE")
    FEMALE("FEMALE");

    companion object {

        /**
         * Matches exactly and case-sensitively, so any other string, such as "male", gives null.
         */
        fun from(value: String) = when (value) {
            MALE.value -> MALE
            FEMALE.value -> FEMALE
            else -> null
        }
    }
}
