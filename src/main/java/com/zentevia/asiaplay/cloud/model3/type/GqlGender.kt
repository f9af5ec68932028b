package com.zentevia.asiaplay.cloud.model3.type

import unnamed.bt7

enum class GqlGender(val value: String) {

    @bt7("MALE")
    MALE("MALE"),

    @bt7("FEMALE")
    FEMALE("FEMALE");

    companion object {

        /**
         * Case-sensitive match; any other string, including lowercase, returns null.
         */
        fun from(value: String) = when (value) {
            MALE.value -> MALE
            FEMALE.value -> FEMALE
            else -> null
        }
    }
}
