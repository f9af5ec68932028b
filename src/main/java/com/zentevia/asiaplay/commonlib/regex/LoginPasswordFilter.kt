/*
 * Gives BasicRegexFilter one compiled pattern per filter instance, returned by getPattern.
 */
package com.zentevia.asiaplay.commonlib.regex

import java.util.regex.Pattern

/**
 * 測試密碼輸入內容
 *
 * 密碼字元長度必須介於四(4)至三十(30)的字元長度 > 3 && < 31
 *
 * 檢核過程如下:
 * 依照使用者輸入內容檢核長度
 * 檢核是否為半型英數或符號，或者不能出現空白鍵
 * **/
class LoginPasswordFilter: BasicRegexFilter() {

    /**
     * The range 0x21 to 0x7E is printable ASCII without space, and the anchors make the whole
     * input fit, so 31 characters fail.
     */
    private val pattern: Pattern = Pattern.compile("^[\\x21-\\x7E]{4,30}\$")

    override fun getPattern(): Pattern {
        return pattern
    }
}
