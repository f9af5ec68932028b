/*
 * Base class for regex checks. Each subclass supplies a compiled pattern, and createInputFilters
 * wraps this object in a RegexInputFilter for text fields.
 */
package com.zentevia.asiaplay.commonlib.regex

import android.text.InputFilter
import java.util.regex.Pattern
import unnamed.RegexInputFilter

abstract class BasicRegexFilter {

    abstract fun getPattern(): Pattern?

    fun isMatchable(input: CharSequence?): Boolean {
        if (input != null) {
            val pattern = getPattern()
            if (pattern != null) {
                // matches() needs the whole input to fit the pattern, not just a substring.
                return pattern.matcher(input).matches()
            }
        }
        // Null input and a null pattern both count as no match.
        return false
    }

    fun createInputFilters(): Array<InputFilter> = arrayOf(RegexInputFilter(this))

}
