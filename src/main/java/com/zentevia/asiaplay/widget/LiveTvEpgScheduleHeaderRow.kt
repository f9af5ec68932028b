/*
 * Lays out the header row of a live TV schedule. init inflates the layout and resolves its views,
 * and setBaseTime labels the "now" container and stores its measured width as column 0.
 * layoutColumns turns the start offset into widths and margins for the views in columns, applied
 * through one ConstraintSet cloned from containerHeadItem. Callers fill columns, columnWidths and
 * the pixel settings first, and columnWidths needs an entry for every column but the last.
 */
package com.zentevia.asiaplay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zentevia.asiaplay.R
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import com.zentevia.asiaplay.databinding.LayoutHeaderRowLiveChannelScheduleBinding
import java.util.Date
import java.util.Locale

class LiveTvEpgScheduleHeaderRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: LayoutHeaderRowLiveChannelScheduleBinding
    /**
     * Each view needs an ID and must be a direct child of containerHeadItem, because the
     * ConstraintSet cloned from it addresses them by ID.
     */
    val columns: MutableList<View> = arrayListOf()
    // Measured width of each header column
    val columnWidths: MutableList<Int> = arrayListOf()
    /**
     * The full width a non-last column may take; each such column ends up between its measured
     * width and this value.
     */
    var unitFullPixelWidth: Int = 0
    /**
     * Start margin between adjacent columns, also added to the most one column can shift the first
     * one left.
     */
    var itemSpacing: Int = 0
    var lastColumnRightSpacing = 0
    private var startOffset = 0
    var baseTime: Long = 0
    private var nowOffset: Int? = null

    init {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.layout_header_row_live_channel_schedule, this, false)
        // Inflated with attachToRoot false and then added, so the layout's own root becomes the
        // single child of this FrameLayout.
        addView(contentView)
        // missingId is updated before each lookup, so the exception names the first view not
        // found.
        binding = run {
            var missingId = R.id.containerHeadItem
            val containerHeadItem =
                ViewBindings.findChildViewById<ConstraintLayout>(contentView, R.id.containerHeadItem)
            if (containerHeadItem != null) {
                missingId = R.id.containerNow
                val containerNow =
                    ViewBindings.findChildViewById<ConstraintLayout>(contentView, R.id.containerNow)
                if (containerNow != null) {
                    missingId = R.id.txtLater
                    val txtLater = ViewBindings.findChildViewById<AppCompatTextView>(contentView, R.id.txtLater)
                    if (txtLater != null) {
                        missingId = R.id.txtNext
                        val txtNext =
                            ViewBindings.findChildViewById<AppCompatTextView>(contentView, R.id.txtNext)
                        if (txtNext != null) {
                            missingId = R.id.txtNow
                            val txtNow =
                                ViewBindings.findChildViewById<AppCompatTextView>(contentView, R.id.txtNow)
                            if (txtNow != null) {
                                missingId = R.id.viewIcon
                                val viewIcon = ViewBindings.findChildViewById<View>(contentView, R.id.viewIcon)
                                if (viewIcon != null) {
                                    missingId = R.id.viewMask
                                    val viewMask = ViewBindings.findChildViewById<View>(contentView, R.id.viewMask)
                                    if (viewMask != null) {
                                        return@run LayoutHeaderRowLiveChannelScheduleBinding(
                                            contentView as ConstraintLayout,
                                            containerHeadItem,
                                            containerNow,
                                            txtLater,
                                            txtNext,
                                            txtNow,
                                            viewIcon,
                                            viewMask
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: ".plus(contentView.resources.getResourceName(missingId))
            )
        }
    }

    fun setBaseTime(time: Long?) {
        // A null time leaves baseTime and the label unchanged.
        if (time == null) return
        baseTime = time
        binding.txtNow.text =
            "${resources.getString(R.string.Channel_EPG_Timeline_Now)} ${
                ZenteViaDateFormatUtils.formatTime(
                    Date(baseTime),
                    Locale.getDefault()
                )
            }"
        // UNSPECIFIED specs give the container's natural width for the new label. Index 0 must
        // already exist in columnWidths, or the assignment throws IndexOutOfBoundsException.
        binding.containerNow.run {
            measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            columnWidths[0] = measuredWidth
        }
    }

    // Consumes the start offset column by column, shrinking each column and shifting the first one left
    fun layoutColumns() {
        var currentGuidelineOffset = startOffset
        val offsets = mutableListOf<Int>()
        var firstColumnMargin = 0
        // Visits every column but the last; the last column gets no width here, only an end margin
        // below.
        for (i in 0 until columns.lastIndex) {
            val w = columnWidths[i]
            var width = unitFullPixelWidth - w
            // Example: with unitFullPixelWidth 300, w 100 and offset 250, width is 200 (capped at
            // 300 - w), 50 of the offset is left, and the stored width is 100. With offset 120
            // instead, width is 120 and the stored width is 180.
            if (currentGuidelineOffset <= width) {
                width = currentGuidelineOffset
            }
            offsets.add(unitFullPixelWidth - width)
            currentGuidelineOffset -= width
            // Continuing the 250 example with itemSpacing 10: shift is min(50, 110) = 50, so the
            // first column's margin becomes -50 and the offset is used up. Shifts from later
            // columns add to this same first-column margin.
            if (currentGuidelineOffset > 0) {
                val shift = minOf(currentGuidelineOffset, w + itemSpacing)
                firstColumnMargin -= shift
                currentGuidelineOffset -= shift
            }
            if (currentGuidelineOffset < 0) {
                currentGuidelineOffset = 0
            }
        }
        val c = ConstraintSet().also { it.clone(binding.containerHeadItem) }
        columns.forEachIndexed { index, column ->

            if (index == 0) {
                c.setMargin(column.id, ConstraintSet.START, firstColumnMargin)
            } else {
                c.setMargin(column.id, ConstraintSet.START, itemSpacing)
            }
            if (index < columns.lastIndex) {
                val columnOffset = offsets[index]
                // Writes the layout width directly into the cloned constraint, giving each
                // non-last column its computed width from offsets.
                c.getConstraint(column.id).layout.mWidth = columnOffset

            } else {
                // Example: lastColumnRightSpacing 40 gives -40 when nowOffset is null or at least
                // 40; with nowOffset 10 it gives 30.
                val endMargin = lastColumnRightSpacing.let {
                    if (nowOffset != null && it > nowOffset!!)
                        it - nowOffset!!
                    else
                        -it
                }
                val lastColumn = columns.lastOrNull()
                if (lastColumn != null) {
                    c.setMargin(lastColumn.id, ConstraintSet.END, endMargin)
                }
            }
        }
        c.applyTo(binding.containerHeadItem)
    }


}
