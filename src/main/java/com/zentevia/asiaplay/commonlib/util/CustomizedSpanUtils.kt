/*
 * Styles the first RegexPatterns.MATCHER_ALTERNATE match in a string by attaching every given span
 * object to that one range.
 */
package com.zentevia.asiaplay.commonlib.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import com.zentevia.asiaplay.commonlib.regex.RegexPatterns

public object CustomizedSpanUtils {
    /**
     * applySpans
     */
    @JvmStatic
    public fun applySpans(text: String, spans: List<Any?>): SpannableStringBuilder {
        // A list that is empty or holds only nulls returns the text unstyled.
        if (spans.filterNotNull().isEmpty()) return SpannableStringBuilder(text);
        var result = SpannableStringBuilder(text);
        var altRegex = RegexPatterns.MATCHER_ALTERNATE.value;
        var match = altRegex.find(text, 0);
        if (match != null) {
            var start = match.range.first;
            // MatchResult.range is inclusive and setSpan's end is exclusive, so a match over 3..6
            // is spanned from 3 to 7; with no match the text stays plain.
            var end = match.range.last + 1;

            spans.filterNotNull().forEach({ span ->
                try {
                    // A span the builder rejects is skipped, and the others still apply.
                    result.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (e: Exception) {
                }
            });
        }

        return result;
    }

    /**
     * The first price figure (RegexPatterns.MATCHER_ALTERNATE) in the text, the part applySpans
     * styles; null when there is none.
     */
    @JvmStatic
    public fun obtainMatchOfPriceHighlight(text: String): MatchResult? = RegexPatterns.MATCHER_ALTERNATE.value.find(text, 0)
}
