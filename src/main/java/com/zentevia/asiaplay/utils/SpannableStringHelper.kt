/*
 * Copies the given text into a span builder so callers can chain span additions and then show the
 * styled result in a TextView. addClickableSpan and setSpans work on explicit index ranges.
 * linkifyMatches finds regex matches in the original text and passes each match range to those
 * same two methods. applyTo comes last: it puts the builder on the view together with a link
 * movement method.
 */
package com.zentevia.asiaplay.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class SpannableStringHelper(val text: CharSequence) {

    companion object {
        val WEB_URL_REGEX = "(?<![@\\w])((ht|f)tps?://\\S+\\b)(?!@)".toRegex()
        /**
         * Same rule, but only for http and https.
         */
        val HTTP_URL_REGEX = "(?<![@\\w])(https?://\\S+\\b)(?!@)".toRegex()
    }

    /**
     * Spans are added to this copy. text itself is only read by linkifyMatches, and no text is
     * inserted or removed here, so match offsets in text line up with builder positions.
     */
    private var builder = SpannableStringBuilder(text)
    /**
     * Spans already on the source carry over into builder through this conversion.
     */
    constructor(source: SpannableStringBuilder) : this(SpannableString.valueOf(source))

    /**
     * Without LinkMovementMethod, clickable spans would not react to taps. maxlines defaults to no
     * practical limit.
     */
    fun applyTo(textView: TextView, maxlines: Int = Int.MAX_VALUE) {
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(builder)
        textView.maxLines = maxlines
    }

    fun addClickableSpan(
        start: Int,
        end: Int,
        onUpdateDrawState: ((TextPaint) -> Unit)? = null,
        onClick: ((String) -> Unit)? = null,
        suppressDefaultDrawState: Boolean = false
    ): SpannableStringHelper {
        // The substring is captured when the span is added, and onClick receives that value on
        // every tap.
        val matchedString = builder.subSequence(start, end).toString()
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick?.invoke(matchedString)
            }

            // With no callback, the default ClickableSpan link look applies. With a callback, it
            // runs after the default look unless suppressDefaultDrawState is set, so it can
            // override colour or underline.
            override fun updateDrawState(textPaint: TextPaint) {
                if (onUpdateDrawState != null) {
                    // the default link style is skipped when the caller styles the span alone
                    if (!suppressDefaultDrawState) {
                        super.updateDrawState(textPaint)
                    }
                    onUpdateDrawState.invoke(textPaint)
                } else {
                    super.updateDrawState(textPaint)
                }
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun linkifyMatches(
        pattern: Regex,
        spans: List<Any>? = null,
        onClick: ((String) -> Unit)? = null,
        onUpdateDrawState: ((TextPaint) -> Unit)? = null
    ): SpannableStringHelper {
        val matches =
            pattern.findAll(text)
        matches.forEach {
            val start = it.range.first
            // range.last is inclusive, so one is added to get an exclusive end: a match at 3..7
            // gives the span [3, 8).
            val end = it.range.last + 1
            // onUpdateDrawState is only used together with onClick, because it is passed into the
            // clickable span.
            if (onClick != null) {
                addClickableSpan(start, end, onUpdateDrawState, onClick)
            }
            if (spans != null) {
                setSpans(start, end, spans)
            }
        }
        return this
    }

    /**
     * Each span is attached with exclusive bounds, so text inserted at either edge does not take
     * the style.
     */
    fun setSpans(start: Int, end: Int, spans: List<Any>): SpannableStringHelper {
        for (span in spans) {
            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }
}
