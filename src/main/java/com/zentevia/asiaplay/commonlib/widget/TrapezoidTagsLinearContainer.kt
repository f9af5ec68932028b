/*
 * Reads tag-styling values from XML once, at construction, and turns a list of tag models into a
 * row or column of TrapezoidTagView children. setTags clears the old children and adds one
 * wrap-content view per model. It configures each view with the shared attributes, a shape chosen
 * by the view's index, and this container's orientation, so the tags follow the layout direction.
 */
package com.zentevia.asiaplay.commonlib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import com.zentevia.asiaplay.commonlib.R

class TrapezoidTagsLinearContainer : LinearLayout {
    /** The tag look read from XML, handed to every tag view setTags adds; null without XML attributes. */
    private var tagsAttributes: TrapezoidTagView.TrapezoidTagsAttributes? = null

    /**
     * Only this two-argument constructor exists. Without attrs, tagsAttributes stays null, and
     * each tag view is configured with null attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs, R.styleable.TrapezoidTagsLinearContainer
            ).apply {
                // Each dimension that is missing from the XML defaults to 0.
                var tagDividerWidth =
                    getDimension(R.styleable.TrapezoidTagsLinearContainer_tag_divider_width, 0f)
                var tagHypotenuseWidth =
                    getDimension(R.styleable.TrapezoidTagsLinearContainer_tag_hypotenuse_width, 0f)
                var borderWidth =
                    getDimension(R.styleable.TrapezoidTagsLinearContainer_tag_border_width, 0f)
                // Text size is read as whole pixels and only turned into a float when the
                // attributes object is built.
                var textSize =
                    getDimensionPixelSize(R.styleable.TrapezoidTagsLinearContainer_tag_text_size, 0)
                var fontFamily =
                    getString(R.styleable.TrapezoidTagsLinearContainer_tag_font_family)
                val textStyle =
                    getInt(R.styleable.TrapezoidTagsLinearContainer_tag_text_style, 0)


                var paddingTop =
                    getDimension(R.styleable.TrapezoidTagsLinearContainer_tag_padding_top, 0f)
                var paddingBottom =
                    getDimension(R.styleable.TrapezoidTagsLinearContainer_tag_padding_bottom, 0f)
                var paddingStart =
                    getDimension(R.styleable.TrapezoidTagsLinearContainer_tag_padding_start, 0f)
                var paddingEnd =
                    getDimension(R.styleable.TrapezoidTagsLinearContainer_tag_padding_end, 0f)

                var paddingHypotenuse =
                    getDimension(R.styleable.TrapezoidTagsLinearContainer_tag_padding_hypotenuse, 0f)
                var radiusBottomRight = getDimension(R.styleable.TrapezoidTagsLinearContainer_tag_radius_bottom_right,0f)
                var lineSpacingExtra =
                    getDimension(R.styleable.TrapezoidTagsLinearContainer_tag_line_spacing_extra, 0f)

                // The paddings are cut to Int by toInt, which truncates: 3.7px becomes 3. The
                // divider, hypotenuse, border, spacing and radius values stay as floats.
                tagsAttributes = TrapezoidTagView.TrapezoidTagsAttributes(
                    textSize.toFloat(), fontFamily, textStyle, tagDividerWidth, tagHypotenuseWidth, borderWidth,
                    paddingTop.toInt(), paddingBottom.toInt(), paddingStart.toInt(), paddingEnd.toInt(),
                    paddingHypotenuse.toInt(), lineSpacingExtra, radiusBottomRight
                )
                // Recycling must come after the last read, because the TypedArray can't be used
                // once it is recycled.
                recycle()
            }
        }
    }

    /**
     * Replaces the shown tags with one tag view per model, in order: the first gets the FIRST
     * shape, the last (when there are two or more) the LAST shape, the others MIDDLE.
     */
    fun setTags(tags: List<TrapezoidTagView.TrapezoidTagModel>, isShowRadiusEnd: Boolean) {
        // Clearing first means a repeated call replaces the tags instead of adding to them.
        removeAllViews()
        tags.forEachIndexed { index, model ->
            val tagView = TrapezoidTagView(context)
            addView(tagView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            val style = when {
                // Index 0 is tested first, so a single tag gets FIRST and never LAST. With three
                // tags the shapes are FIRST, MIDDLE, LAST.
                index == 0 -> TrapezoidTagView.TrapezoidTagStyle.FIRST
                index == tags.size - 1 -> TrapezoidTagView.TrapezoidTagStyle.LAST
                else -> TrapezoidTagView.TrapezoidTagStyle.MIDDLE
            }
            // The view is already attached when it is configured, and the container's orientation
            // is handed down with the shape.
            tagView.configTagView(tagsAttributes, model, style, orientation, isShowRadiusEnd)
        }
    }
}
