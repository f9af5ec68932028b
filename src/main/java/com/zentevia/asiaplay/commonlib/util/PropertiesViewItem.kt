/*
 * Turns a loosely typed description of a text or image element into an Android view through the
 * single factory createView. Callers fill in the mutable fields, set type to "TEXT" or "IMAGE",
 * then pass the object in, and any other type, null included, yields null. Color fields are
 * strings run through ParseColorUtils.parseColor, and a style whose color comes back null is
 * simply left off. Text color, highlight and size are spans on one SpannableStringBuilder, while
 * background, shadow and padding are set on the TextView itself; images are handed to Glide to
 * load into the returned ImageView.
 */
package com.zentevia.asiaplay.commonlib.util

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.zentevia.asiaplay.commonlib.widget.RectangleGradientDrawable


class PropertiesViewItem {
    var text: String? = null
    var enabled: Boolean? = false
    var type: String? = null

    /**
     * Passed straight to TextView.gravity; the default aligns text to the start edge and centers
     * it vertically.
     */
    var gravity: Int = Gravity.START or Gravity.CENTER_VERTICAL
    /**
     * Pixel size for an AbsoluteSizeSpan created with dip set to false, applied across the
     * highlight prefix and the main text together.
     */
    var textSize: Int = 0
    var textColor: String? = null
    var typeface: Typeface? = null
    var letterSpacing: Float = 0f
    /**
     * Nullable flag where only an explicit true rounds the background, and cornerRadius is read
     * only in that case.
     */
    var roundCorners: Boolean? = false
    var cornerRadius: Int = 0
    /**
     * Optional prefix drawn before text in highlightColor; it is skipped when blank or when its
     * color parses to null.
     */
    var highlightText: String? = null
    var highlightColor: String? = null
    var imageUrl: String? = null
    /**
     * For TEXT this is assigned to the TextView's minHeight; for IMAGE it becomes the layout
     * height, so the WRAP_CONTENT default lets the image size itself.
     */
    var minHeight: Int = ConstraintLayout.LayoutParams.WRAP_CONTENT
    /**
     * Left and right padding in pixels, applied only when backgroundColor parses; top and bottom
     * are set to zero at the same time.
     */
    var paddingHorizontal: Int = 0
    var backgroundColor: String? = null
    /**
     * Only an explicit true turns the shadow on, and only if shadowColor also parses; the three
     * Int shadow values become the float arguments of setShadowLayer.
     */
    var shadowEnabled: Boolean? = false
    var shadowDx: Int = 0
    var shadowDy: Int = 0
    var shadowRadius: Int = 0
    var shadowColor: String? = null

    companion object {
        /**
         * Create the view based on propertiesViewItem
         */
        fun createView(context: Context, item: PropertiesViewItem): View? {
            when (item.type) {
                "TEXT" -> {
                    // Layout params, gravity and minHeight are set before any styling, so a
                    // TextView is still returned, without text, when text is blank or textColor
                    // parses to null.
                    val textView = TextView(context).apply {
                        this.layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                        this.gravity = item.gravity
                        this.minHeight = item.minHeight
                    }

                    // Any exception in the styling below is caught, so the caller still gets the
                    // TextView as styled up to that point instead of a failure.
                    try {
                        val text = item.text
                        val showText = !text.isNullOrEmpty() && !text.isBlank()
                        val textColor = ParseColorUtils.parseColor(item.textColor)

                        if (showText && textColor != null) {
                            val sb = SpannableStringBuilder()

                            val highlightText = item.highlightText
                            val hasHighlight = !highlightText.isNullOrEmpty() && !highlightText.isBlank()
                            val highlightColor = ParseColorUtils.parseColor(item.highlightColor)

                            if (hasHighlight && highlightColor != null) {
                                try {
                                    sb.append(
                                        highlightText,
                                        ForegroundColorSpan(highlightColor),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                } catch (e: Exception) {
                                    println(e.printStackTrace())
                                }
                            }

                            // The main text starts after any highlight prefix: with highlight "NEW
                            // " and text "Sale", textRangeStart is 4 and textRangeEnd is 8, so the
                            // color span covers 4..8; text!! cannot fail because showText holds
                            // only for non-null text.
                            val textRangeStart = sb.length
                            val textRangeEnd = textRangeStart + text!!.length

                            sb.append(text)

                            sb.setSpan(
                                ForegroundColorSpan(textColor),
                                textRangeStart,
                                textRangeEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // The size span starts at 0 so the highlight prefix gets the same
                            // size; in the example above it covers 0..8.
                            sb.setSpan(
                                AbsoluteSizeSpan(item.textSize, false),
                                0,
                                textRangeEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            textView.text = sb

                            textView.letterSpacing = item.letterSpacing
                            // A null typeface keeps the TextView's default face.
                            if (item.typeface != null) {
                                textView.typeface = item.typeface
                            }

                            val bgColor = ParseColorUtils.parseColor(item.backgroundColor)
                            val hasBgColor = bgColor != null

                            val roundCorners = item.roundCorners == true

                            // The background is a filled rectangle in the parsed color, with
                            // cornerRadius applied only when roundCorners is true.
                            if (hasBgColor) {
                                try {
                                    val drawable: GradientDrawable =
                                        if (roundCorners) {
                                            // Round corners + rectangle
                                            RectangleGradientDrawable().apply {
                                                shape = GradientDrawable.RECTANGLE
                                                setColor(bgColor!!)
                                                cornerRadius = item.cornerRadius.toFloat()
                                            }
                                        } else {
                                            // Rectangle
                                            RectangleGradientDrawable().apply {
                                                shape = GradientDrawable.RECTANGLE
                                                setColor(bgColor!!)
                                            }
                                        }

                                    textView.background = drawable
                                } catch (e: Exception) {
                                    println(e.printStackTrace())
                                }
                            }

                            val shadowColor = ParseColorUtils.parseColor(item.shadowColor)
                            val hasShadow = item.shadowEnabled == true && shadowColor != null

                            if (hasShadow) {
                                try {
                                    textView.setShadowLayer(
                                        item.shadowRadius.toFloat(),
                                        item.shadowDx.toFloat(),
                                        item.shadowDy.toFloat(),
                                        shadowColor!!
                                    )
                                } catch (e: Exception) {
                                    println(e.printStackTrace())
                                }
                            }

                            // Padding is tied to the background, so without a parsed
                            // backgroundColor paddingHorizontal is ignored.
                            if (hasBgColor) {
                                try {
                                    textView.setPadding(
                                        item.paddingHorizontal,
                                        0,
                                        item.paddingHorizontal,
                                        0
                                    )
                                } catch (e: Exception) {
                                    println(e.printStackTrace())
                                }
                            }
                        }
                    } catch (e: Exception) {
                        println(e.printStackTrace())
                    }

                    return textView
                }

                "IMAGE" -> {
                    val imageUrl = item.imageUrl
                    val imageView = ImageView(context)
                    // With a null or empty URL the ImageView comes back with no layout params and
                    // no image request.
                    if (!imageUrl.isNullOrEmpty()) {
                        val minHeight = item.minHeight
                        // The width wraps the content and the height is minHeight, which under the
                        // WRAP_CONTENT default also wraps.
                        val layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            minHeight
                        )
                        imageView.layoutParams = layoutParams

                        val options = DrawableTransitionOptions().dontTransition()
                        // Glide is bound to the application context, so the request follows the
                        // application's lifecycle rather than an activity's; DATA caches the
                        // original fetched data on disk, memory caching stays on, and
                        // dontTransition shows the image without a fade.
                        Glide.with(context.applicationContext)
                            .load(imageUrl)
                            .transition(options)
                            .centerInside()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .skipMemoryCache(false)
                            .into(imageView)
                    }
                    return imageView
                }
            }
            // Reached for every type other than "TEXT" or "IMAGE", including null.
            return null
        }
    }
}
