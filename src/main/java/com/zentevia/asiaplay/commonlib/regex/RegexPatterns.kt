package com.zentevia.asiaplay.commonlib.regex

import unnamed.DoubleCheckedLazy
import unnamed.MatcherAlternateInitializer
import unnamed.MatcherDefaultInitializer

object RegexPatterns {

    /**
     * Digits with optional . or , separators and one listed rb/jt/m suffix, for example 1.500rb.
     */
    const val NUMBER_PATTERN: String = "\\d+(?:[.,]?\\d+)*(?:rb|jt|m|RB|JT|M|Jt|Rb)?"

    @JvmField
    val MATCHER_DEFAULT = DoubleCheckedLazy(MatcherDefaultInitializer())

    @JvmField
    val MATCHER_ALTERNATE = DoubleCheckedLazy(MatcherAlternateInitializer(1))

}
