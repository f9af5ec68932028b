/*
 * Holds literal values shared by analytics events, read by EventParams. NULL_STRING is the text
 * "null", so it appears as a value rather than as a missing one.
 */
package com.zentevia.asiaplay.commonlib.analytics

object EventValue : AnalyticsParams {
    internal const val EMPTY_STRING = ""
    internal const val STRING_APPLE = "Apple"
    internal const val STRING_FACEBOOK = "Facebook"
    internal const val STRING_GOOGLE = "Google"
    internal const val STRING_MOBILE = "Mobile"
    internal const val STRING_GUEST = "Guest"
    internal const val STRING_FIRST_MEDIA = "FirstMedia"
    internal const val STRING_INDI_HOME = "IndiHome"
    /**
     * These are Strings and not Ints, matching the String-typed yes/no groups in EventParams.
     */
    internal const val STRING_ONE = "1"
    internal const val STRING_ZERO = "0"
    internal const val NULL_STRING = "null"
}
