/*
 * Accepts exactly eight digits whose first digit is 8 or 9, for example 91234567.
 */
package com.zentevia.asiaplay.commonlib.regex

import java.util.regex.Pattern

internal class SGPCellFilter : BasicRegexFilter() {

    private val compiledPattern: Pattern = Pattern.compile("^[8-9][0-9]{7}$")

    override fun getPattern(): Pattern = compiledPattern

}
