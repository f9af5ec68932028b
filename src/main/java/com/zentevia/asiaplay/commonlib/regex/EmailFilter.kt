package com.zentevia.asiaplay.commonlib.regex

import android.util.Patterns
import java.util.regex.Pattern

/**
 * An e-mail address, as the platform recognises one; for example name@example.com passes.
 */
class EmailFilter : BasicRegexFilter() {

    override fun getPattern(): Pattern = Patterns.EMAIL_ADDRESS
}
