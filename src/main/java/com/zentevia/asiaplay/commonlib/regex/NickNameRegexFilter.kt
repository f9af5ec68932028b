/*
 * Accepts nicknames of 1 to 20 characters, with no line breaks, that are not all whitespace; the
 * lookahead rejects blank input.
 */
package com.zentevia.asiaplay.commonlib.regex

import java.util.regex.Pattern
import java.util.regex.Pattern.CASE_INSENSITIVE

internal class NickNameRegexFilter : BasicRegexFilter() {

    //不能空白
    //20字
    private val compiledPattern: Pattern = Pattern.compile(
        "^(?!\\s*\$).{1,20}",
        CASE_INSENSITIVE)

    override fun getPattern(): Pattern {
        return compiledPattern
    }

}
