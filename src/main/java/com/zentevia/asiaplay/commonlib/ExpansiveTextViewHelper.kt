/*
 * Produces a collapsed copy of a text ending in an ellipsis and a styled "more" label, and
 * switches a weakly held TextView between that copy and the full text. ellipsize() must run first:
 * it stores fullText, builds collapsedText through CommonUtility.ellipsizeText and sets
 * textApplied, which collapse() and toggleExpansion() check. expand() and collapse() either change
 * the view's maxLines or replace its text, as chosen by useMaxLines, and keep the expanded flag in
 * step.
 */
package com.zentevia.asiaplay.commonlib

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import java.lang.ref.WeakReference

class ExpansiveTextViewHelper(
    view: TextView?,
    private val maxLines: Int) {

    /**
     * Held weakly: if the view has been collected, ellipsize() and toggleExpansion() do nothing to
     * it, while expand() and collapse() still update expanded.
     */
    private val viewRef = WeakReference(view)

    /**
     * The original text.
     */
    var fullText: CharSequence? = null
        private set

    /**
     * Collapsed text is the result after ellipsizeText() is called.
     */
    var collapsedText: SpannableStringBuilder? = null
        private set

    /**
     * Whether the text has been applied.
     */
    private var textApplied = false

    /**
     * Whether the string should be expanded or not.
     */
    var expanded = false
        private set

    /**
     * Whether while expanding use maxLines or replace text whenever necessary.
     */
    var useMaxLines = false

    /**
     * Whether spaces should be kept while ellipsizing.
     */
    private val keepWhitespace = true

    /**
     * The string to use as ellipsize.
     */
    val moreLabel: String? = view?.resources?.getString(
        R.string.ellipsize_end_more
    )

    /**
     * The style for the more label.
     */
    private var moreLabelStyle: Int = Typeface.BOLD

    /**
     * The color for the more label.
     */
    private var moreLabelColor: Int = Color.WHITE

    /**
     * The more label's colour and style (a Typeface style), used by the next ellipsize.
     */
    fun setEllipsizeTextColorAndStyle(color: Int, style: Int) {
        moreLabelColor = color
        moreLabelStyle = style
    }

    fun ellipsize(width: Int, text: CharSequence?) {
        fullText = text

        viewRef.get()?.let { view ->
            val cs = fullText
            val multiplier = view.lineSpacingMultiplier
            val add = view.lineSpacingExtra

            this.fullText = cs

            // Returning here leaves collapsedText and textApplied unchanged. After a first call
            // with empty text or zero width, toggleExpansion() therefore stays on its branch that
            // shows fullText as is.
            if (TextUtils.isEmpty(cs) || width <= 0 || maxLines <= 0) return

            if (maxLines > 0) {
                viewRef.get()
                    ?.let { view ->
                        val availableWidth = width - view.paddingStart - view.paddingEnd
                        val paint = view.paint

                        val sbEllipsis = SpannableStringBuilder()
                        sbEllipsis.append("\u2026")

                        val currAppVersion1 = moreLabel
                        // moreLabel is read once from resources at construction and is null when
                        // the helper was built without a view; in that case only the ellipsis is
                        // used.
                        if (!TextUtils.isEmpty(currAppVersion1)) {
                            sbEllipsis.append("\u00a0")

                            // Taken after the non-breaking space, so the style and colour spans
                            // cover only the label. With "…" and the space in place, the label
                            // starts at index 2.
                            val index = sbEllipsis.length

                            sbEllipsis.append(currAppVersion1)

                            sbEllipsis.setSpan(
                                StyleSpan(moreLabelStyle),
                                index,
                                sbEllipsis.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            sbEllipsis.setSpan(
                                ForegroundColorSpan(moreLabelColor),
                                index,
                                sbEllipsis.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        collapsedText =
                            CommonUtility.ellipsizeText(cs!!,
                                paint,
                                availableWidth,
                                multiplier,
                                add,
                                sbEllipsis,
                                maxLines,
                                keepWhitespace)

                        // Set only once collapsedText has been computed; collapse() and
                        // toggleExpansion() use it to know that a collapsed text exists.
                        textApplied = true
                    }
            }
        }
    }

    fun collapse() {
        expanded = false
        val tv = viewRef.get()
        // Before a successful ellipsize(), this only clears the flag and invalidates, leaving the
        // view's text and line limit alone.
        if (textApplied) {
            if (useMaxLines) {
                tv?.maxLines = maxLines
            } else {
                collapsedText
                    ?.let { text ->
                        tv?.text = text
                    }
            }
        }

        tv?.invalidate()
    }

    fun expand() {
        expanded = true
        val tv = viewRef.get()
        if (useMaxLines) {
            // In maxLines mode the view's text is not swapped: expanding lifts the line limit, and
            // collapse() restores the helper's maxLines.
            tv?.maxLines = Integer.MAX_VALUE
        } else {
            fullText
                ?.let { text ->
                    tv?.text = text
                }
        }

        tv?.invalidate()
    }

    /**
     * Re-applies the state already held in expanded to the view without changing the flag, unlike
     * toggleExpansion(), which flips it.
     */
    fun toggle() {
        if (expanded) {
            expand()
        } else {
            collapse()
        }
    }

    fun toggleExpansion() {
        viewRef.get()
            ?.let { view ->
                if (textApplied) {
                    expanded = !expanded
                    if (expanded)
                        expand()
                    else
                        collapse()
                } else {
                    // Without a collapsed text, the full text is shown and the state is marked
                    // expanded without touching maxLines, so the next call collapses.
                    view.text = fullText

                    expanded = true
                }
            }
    }
}
