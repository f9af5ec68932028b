package unnamed

import android.text.InputFilter
import android.text.Spanned
import com.zentevia.asiaplay.commonlib.regex.BasicRegexFilter

/**
 * Lets an edit through only while the field's text matches the filter's pattern or can still
 * grow into a match: "abc" stays for a pattern of 8 to 30 visible characters, a space does not.
 * A rejected edit leaves the field unchanged.
 */
class RegexInputFilter(private val filter: BasicRegexFilter) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val pattern = filter.getPattern() ?: return null
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        if (result.isEmpty()) return null
        val matcher = pattern.matcher(result)
        return if (matcher.matches() || matcher.hitEnd()) null else dest.subSequence(dstart, dend)
    }
}
