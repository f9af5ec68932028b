/*
 * Shares a lazily compiled regex for numbers such as 1.500 or 2,5jt, with an optional rb, jt or m
 * suffix.
 */
package com.zentevia.asiaplay.commonlib.regex

object RegexPatterns {

    const val NUMBER_PATTERN: String = "\\d+(?:[.,]?\\d+)*(?:rb|jt|m|RB|JT|M|Jt|Rb)?"

    @JvmField
    val MATCHER_DEFAULT: Lazy<Regex> = lazy { Regex(NUMBER_PATTERN) }

    /**
     * Compiles the same pattern as a separate instance.
     */
    @JvmField
    val MATCHER_ALTERNATE: Lazy<Regex> = lazy { Regex(NUMBER_PATTERN) }

}
