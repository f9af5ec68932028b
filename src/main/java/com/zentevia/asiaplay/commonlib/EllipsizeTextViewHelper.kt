/*
 * Computes a line-limited, ellipsized copy of a text for a weakly held TextView. ellipsize()
 * records the text, applies maxLines to the view, and reads the view's paint, horizontal padding
 * and line spacing. It then builds an ellipsis string and hands the fitting to
 * CommonUtility.ellipsizeText. The result is only stored in ellipsizedText and is never set on the
 * view here, so a caller reads it after ellipsize() and applies it.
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

class EllipsizeTextViewHelper(
    view: TextView?,
    private val maxLines: Int
) {
    /**
     * Held weakly so the helper does not keep the view alive. Once the view is collected,
     * ellipsize() only stores the text and leaves ellipsizedText as it was.
     */
    private val viewRef = WeakReference(view)

    /**  The original text. */
    var text: CharSequence? = null
        private set

    /** Ellipsized text is the result after ellipsizeText() is called. */
    var ellipsizedText: SpannableStringBuilder? = null
        private set

    private val ellipsisColor: Int = Color.WHITE
    /**
     * Fixed at true, so the ellipsis string always begins with the single character U+2026.
     */
    private val showEllipsis: Boolean = true

    // [ELLIPSIZING]
    fun ellipsize(width: Int, text: CharSequence?) {
        this.text = text

        viewRef.get()?.let { view ->
            view.maxLines = maxLines

            val cs = this.text
            val multiplier = view.lineSpacingMultiplier
            val add = view.lineSpacingExtra

            this.text = cs

            // An early return keeps ellipsizedText from the previous call rather than clearing it.
            if (TextUtils.isEmpty(cs) || width <= 0 || maxLines <= 0) return

            if (maxLines > 0) {
                // The width passed on is the given width minus start and end padding: for width
                // 400 and 16 padding on each side that is 368.
                viewRef.get()
                    ?.let { view ->
                        val availableWidth = width - view.paddingStart - view.paddingEnd
                        val paint = view.paint

                        val sbEllipsis = SpannableStringBuilder()
                        if (showEllipsis)
                            sbEllipsis.append(
                                "\u2026"
                            )

                        // No end label is set, so only the ellipsis is appended.
                        val ellipsizeTextEndMore: String? = null
                        if (!TextUtils.isEmpty(ellipsizeTextEndMore)) {
                            val index = sbEllipsis.length

                            sbEllipsis.append(
                                ellipsizeTextEndMore
                            )

                            sbEllipsis.setSpan(
                                StyleSpan(Typeface.NORMAL),
                                index,
                                sbEllipsis.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            sbEllipsis.setSpan(
                                ForegroundColorSpan(ellipsisColor),
                                index,
                                sbEllipsis.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        // cs is non-null here because TextUtils.isEmpty returned false for it. The
                        // trailing false is the same flag that ExpansiveTextViewHelper passes as
                        // keepWhitespace.
                        this.ellipsizedText = CommonUtility.ellipsizeText(cs!!,
                            paint,
                            availableWidth,
                            multiplier,
                            add,
                            sbEllipsis,
                            maxLines,
                            false)
                    }
            }
        }
    }
}
