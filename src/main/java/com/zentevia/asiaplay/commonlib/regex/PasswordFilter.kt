/*
 * Checks passwords with one pattern: "abc12345" passes, "abc 1234" fails on its space, and
 * "abc123" is too short.
 */
package com.zentevia.asiaplay.commonlib.regex

import java.util.regex.Pattern

/**
 * 8個字元以上
 * 30個字元以下
 * 不可有空白、中文，僅允許 ASCII 可見字元 (0x21-0x7E)
 */
internal class PasswordFilter : BasicRegexFilter() {

    private val compiledPattern: Pattern = Pattern.compile("^[\\x21-\\x7E]{8,30}$")

    override fun getPattern(): Pattern = compiledPattern

}
