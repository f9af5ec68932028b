/*
 * Accepts ten-digit numbers starting with 09, such as 0912345678; longer or shorter input fails.
 */
package com.zentevia.asiaplay.commonlib.regex

import java.util.regex.Pattern

internal class TWCellFilter : BasicRegexFilter() {

    private val compiledPattern: Pattern = Pattern.compile("^09\\d{8}$")

    /**
     * 09 + 8 digits
     */
    override fun getPattern(): Pattern = compiledPattern

}
