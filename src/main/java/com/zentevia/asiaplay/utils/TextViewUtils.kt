/*
 * Builds display text for TextViews. ellipsizeWithSuffix cuts text that lays out to more than
 * three lines at the given width, and linkifyUrls turns URLs into clickable spans. Ellipsizing
 * lays the text out with the view's paint and spacing and keeps it through the third line. While
 * that line cannot also fit an ellipsis and the suffix, it shortens the line one character at a
 * time, then appends "...", a space and the suffix. Links go through LinkifyHelper on Q and later,
 * and through a Patterns.WEB_URL scan before that; each span hands its URL to the callback when
 * one is given.
 */
package com.zentevia.asiaplay.utils

import android.os.Build
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView
import unnamed.LinkifyHelper

object TextViewUtils {
    fun ellipsizeWithSuffix(view: TextView, text: CharSequence, width: Int, suffix: String): SpannableStringBuilder {
        val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, view.paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(view.lineSpacingExtra, view.lineSpacingMultiplier)
                .setIncludePad(view.includeFontPadding)
                .build()

        val result = SpannableStringBuilder()

        return try {
            if (staticLayout.lineCount > 3) {
                val thirdStart = staticLayout.getLineStart(2)
                var end = staticLayout.getLineEnd(2)
                val thirdLineWidth = staticLayout.getLineWidth(2)
                val suffixStaticLayout = StaticLayout.Builder.obtain(suffix, 0, suffix.length, view.paint, width)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setLineSpacing(view.lineSpacingExtra, view.lineSpacingMultiplier)
                        .setIncludePad(false)
                        .build()

                var suffixWidth = 0f
                if (suffixStaticLayout.lineCount >= 0) {
                    suffixWidth = suffixStaticLayout.getLineWidth(suffixStaticLayout.lineCount - 1)
                }

                val ellipseWidth = view.paint.measureText("...")

                if (width <= thirdLineWidth + suffixWidth + ellipseWidth) {
                    // Shorten the third line until it fits together with the ellipsis and the suffix
                    var candidate = end
                    // If no prefix fits, end stays at the third line's start, so only the first
                    // two lines are kept before the ellipsis.
                    end = thirdStart
                    while (candidate > thirdStart) {
                        val aText = text.subSequence(0, candidate)
                        val aLayout = StaticLayout.Builder.obtain(aText, 0, aText.length, view.paint, width)
                                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                                .setLineSpacing(view.lineSpacingExtra, view.lineSpacingMultiplier)
                                .setIncludePad(false)
                                .build()

                        if (width > aLayout.getLineWidth(2) + suffixWidth + ellipseWidth) {
                            end = candidate
                            break
                        }
                        candidate--
                    }
                }

                // Only one trailing whitespace character is dropped, so the ellipsis follows the
                // last word directly.
                val isLastLetterWhiteSpace = end > thirdStart && (text[end - 1] == ' ' ||
                        text[end - 1] == '\t' || text[end - 1] == '\r' || text[end - 1] == '\n')

                result.apply {
                    append(text.subSequence(0, if (isLastLetterWhiteSpace) end - 1 else end))

                    val ellipse = SpannableString("...")
                    // The ellipsis is given the view's current text color and its text size in
                    // pixels explicitly.
                    val color = view.currentTextColor
                    val txtSize = view.textSize.toInt()
                    ellipse.setSpan(ForegroundColorSpan(color), 0, 3, 33)
                    ellipse.setSpan(AbsoluteSizeSpan(txtSize), 0, 3, 33)

                    append(ellipse)
                    append(" ")
                    append(suffix)
                }
            } else {
                result.append(text)
            }
        } catch (ex: Exception) {
            result.append(text)
        }
    }

    /**
     * Return a SpannableStringBuilder of the text with its URLs linkified.
     * @param text The text to linkify
     */
    fun linkifyUrls(text: String, callback: ((String) -> Unit)?): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(text)
        applyUrlSpans(ssb, callback)
        return ssb
    }

    /**
     * With no listener, a click falls through to URLSpan's default handling; otherwise only the
     * listener receives the URL.
     */
    class CheckURLSpan(url: String, private val urlClickListener: ((String) -> Unit)?) : URLSpan(url) {
        override fun onClick(widget: View) {
            when (val listener = urlClickListener) {
                null -> super.onClick(widget)
                else -> listener(url)
            }
        }
    }

    private fun applyUrlSpans(spnStr: SpannableStringBuilder, callback: ((String) -> Unit)?) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                val factory = UrlSpanFactory(callback)
                LinkifyHelper.linkify(spnStr, factory)
            }
            else -> {
                val originTxt: String = spnStr.toString()
                val matches = Patterns.WEB_URL.toRegex().findAll(originTxt)
                matches.forEach { result ->
                    val start = result.range.first
                    val last = result.range.last
                    // range.last is inclusive, so one is added for the exclusive span end; a match
                    // over 4..22 spans [4, 23).
                    val end = last + 1
                    val spanUrl: String = originTxt.substring(startIndex = start, endIndex = end)
                    val urlSpan = CheckURLSpan(spanUrl, callback)
                    spnStr.setSpan(urlSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
