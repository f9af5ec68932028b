/*
 * Accepts strings of 9 to 15 digits that begin with 08, for example 0812345678.
 */
package com.zentevia.asiaplay.commonlib.regex

import java.util.regex.Pattern

/**
 * 08 followed by 7 to 13 digits
 */
internal class IDCellFilter : BasicRegexFilter() {

    private val compiledPattern: Pattern = Pattern.compile("^08\\d{7,13}$")

    override fun getPattern(): Pattern = compiledPattern

    companion object

}
