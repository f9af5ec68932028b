package com.zentevia.asiaplay.commonlib.regex

import java.util.regex.Pattern

// pin code must be 4 digits number
class PinCodeFilter: BasicRegexFilter() {

    /**
     * Exactly four digits. Without UNICODE_CHARACTER_CLASS, \d matches only ASCII 0-9.
     */
    private val pattern: Pattern = Pattern.compile("^\\d{4}\$")

    override fun getPattern(): Pattern {
        return pattern
    }
}
