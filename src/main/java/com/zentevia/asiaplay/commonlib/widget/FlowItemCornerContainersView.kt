/*
 * Lays out four item containers in the corners of a view that a vertical guideline at 50 percent
 * splits into left and right halves. The constructor builds the guideline, then one
 * ConstraintLayout per half, then attaches a top and a bottom FlowItemsContainerLayout to each
 * half, so the halves must exist before the containers. Callers fill a corner through
 * populateCornerContainer. The margin, gap and padding properties push their values down to the
 * four containers. Each such change ends by posting requestLayout, so the new geometry applies on
 * a later layout pass.
 */
package com.zentevia.asiaplay.commonlib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.zentevia.asiaplay.commonlib.util.PropertiesViewItem

class FlowItemCornerContainersView: ConstraintLayout {
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Pins container to the start edge of its half and to that half's top or bottom edge.
         * Right-hand corners get layoutDirection 1 (right to left), which FlowItemsContainerLayout
         * reads to align its items to the end. The container is shown or hidden by its own child
         * count, so an empty one takes no space.
         */
        fun attachCornerContainer(type: CornerType, container: FlowItemsContainerLayout, parent: ConstraintLayout) {
            val cornerParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                startToStart = parent.id
                when (type) {
                    CornerType.TOP_LEFT,
                    CornerType.TOP_RIGHT -> {
                        topToTop = parent.id
                    }
                    CornerType.BOTTOM_LEFT,
                    CornerType.BOTTOM_RIGHT -> {
                        bottomToBottom = parent.id
                    }
                }
            }
            // The params object is replaced here rather than edited, and the container needs an id
            // so it can be addressed inside the ConstraintLayout parent.
            container.id = View.generateViewId()
            container.layoutParams = cornerParams
            container.layoutDirection = when (type) {
                CornerType.TOP_LEFT,
                CornerType.BOTTOM_LEFT -> 0
                CornerType.TOP_RIGHT,
                CornerType.BOTTOM_RIGHT -> 1
            }
            container.updateVisibility()
            parent.addView(container)
            // Relayout is posted so it runs after the container is part of the parent rather than
            // during construction.
            container.post { container.requestLayout() }
        }
    }

    /**
     * Each margin setter rewrites the margins of all four containers at once through
     * updateContainerMargins.
     */
    var containersMarginStart = 0
        set(value) {
            field = value
            updateContainerMargins()
        }

    var containersMarginEnd = 0
        set(value) {
            field = value
            updateContainerMargins()
        }

    var containersMarginTop = 0
        set(value) {
            field = value
            updateContainerMargins()
        }

    var containersMarginBottom = 0
        set(value) {
            field = value
            updateContainerMargins()
        }

    /**
     * Both halves are constrained to this guideline, so it must exist and have an id before
     * addCornerParent runs.
     */
    var verticalCenterGuideline: Guideline? = null

    /**
     * addCornerParent tells the two halves apart only by comparing against these two fields.
     */
    var leftContainerParent: ConstraintLayout? = null
    var rightContainerParent: ConstraintLayout? = null

    /**
     * These stay null only if construction failed before they were assigned; each use outside the
     * constructor checks for null.
     */
    var topLeftContainer: FlowItemsContainerLayout? = null
    var topRightContainer: FlowItemsContainerLayout? = null
    var bottomLeftContainer: FlowItemsContainerLayout? = null
    var bottomRightContainer: FlowItemsContainerLayout? = null

    // Write-only: the getter always reports the default value.
    var layoutPaddingPixel: Int
        get() = DEFAULT_VALUE
        set(value) {
            setPadding(value, value, value, value)
        }

    // Write-only: the getter always reports the default value.
    var tagsHorizontalGapPixel: Int
        get() = DEFAULT_VALUE
        set(value) {
            setContainersHorizontalGap(value)
        }

    // Write-only: the getter always reports the default value.
    var tagsVerticalGapPixel: Int
        get() = DEFAULT_VALUE
        set(value) {
            setContainersVerticalGap(value)
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Order matters here: the guideline gets an id first, and each half is stored in its field
     * before addCornerParent compares against it. The containers then attach to halves that are
     * already in this view. An exception stops building the remaining pieces and is printed, which
     * leaves the later fields null.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        verticalCenterGuideline = Guideline(getContext()).apply {
            val guidelineParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                startToStart = this@FlowItemCornerContainersView.id
                topToTop = this@FlowItemCornerContainersView.id
                bottomToBottom = this@FlowItemCornerContainersView.id
                endToEnd = this@FlowItemCornerContainersView.id
                orientation = LayoutParams.VERTICAL
            }
            id = View.generateViewId()
            layoutParams = guidelineParams
            // A value of 0.5 puts the line in the middle; with no padding, a 400px-wide view gives
            // each half 200px.
            setGuidelinePercent(0.5F)

            addView(this)
        }
        scheduleRelayout()
        try {
            leftContainerParent = ConstraintLayout(getContext())
            rightContainerParent = ConstraintLayout(getContext())
            addCornerParent(leftContainerParent!!)
            addCornerParent(rightContainerParent!!)

            topLeftContainer = FlowItemsContainerLayout(getContext())
            topRightContainer = FlowItemsContainerLayout(getContext())
            bottomLeftContainer = FlowItemsContainerLayout(getContext())
            bottomRightContainer = FlowItemsContainerLayout(getContext())
            attachCornerContainer(CornerType.TOP_LEFT, topLeftContainer!!, leftContainerParent!!)
            attachCornerContainer(CornerType.TOP_RIGHT, topRightContainer!!, rightContainerParent!!)
            attachCornerContainer(CornerType.BOTTOM_LEFT, bottomLeftContainer!!, leftContainerParent!!)
            attachCornerContainer(CornerType.BOTTOM_RIGHT, bottomRightContainer!!, rightContainerParent!!)
        } catch (e: Exception) {
            println(e.printStackTrace())
        }
    }

    /**
     * Sends the same gap to every container. Each container forwards it to its Flow if one exists,
     * or keeps it for the Flow it creates later.
     */
    private fun setContainersHorizontalGap(itemsHorizontalGapPixel: Int) {
        topLeftContainer?.itemsHorizontalGapPixel = itemsHorizontalGapPixel
        topRightContainer?.itemsHorizontalGapPixel = itemsHorizontalGapPixel
        bottomLeftContainer?.itemsHorizontalGapPixel = itemsHorizontalGapPixel
        bottomRightContainer?.itemsHorizontalGapPixel = itemsHorizontalGapPixel
        scheduleRelayout()
    }

    private fun setContainersVerticalGap(itemsVerticalGapPixel: Int) {
        topLeftContainer?.itemsVerticalGapPixel = itemsVerticalGapPixel
        topRightContainer?.itemsVerticalGapPixel = itemsVerticalGapPixel
        bottomLeftContainer?.itemsVerticalGapPixel = itemsVerticalGapPixel
        bottomRightContainer?.itemsVerticalGapPixel = itemsVerticalGapPixel
        scheduleRelayout()
    }

    fun addCornerParent(parent: ConstraintLayout) {
        // Both dimensions are MATCH_CONSTRAINT. The left half therefore stretches from this view's
        // start to the guideline, the right half from the guideline to this view's end, and each
        // spans the full height.
        val cParams = LayoutParams(
            LayoutParams.MATCH_CONSTRAINT,
            LayoutParams.MATCH_CONSTRAINT,
        ).apply {
            // Side is chosen by equality with the two fields. A parent matching neither gets only
            // the shared topToTop and bottomToBottom values.
            val isLeft = parent == leftContainerParent
            if (isLeft) {
                startToStart = this@FlowItemCornerContainersView.id
                endToStart = verticalCenterGuideline?.id ?: -1
            } else if (parent == rightContainerParent) {
                startToEnd = verticalCenterGuideline?.id ?: -1
                endToEnd = this@FlowItemCornerContainersView.id
            }
            topToTop = this@FlowItemCornerContainersView.id
            bottomToBottom = this@FlowItemCornerContainersView.id
            // horizontalBias is 1F only for the right parent and 0F for every other parent.
            horizontalBias = if (!isLeft && parent == rightContainerParent) 1F else 0F
        }
        // The half needs an id before attachCornerContainer gives its children constraints that
        // reference it.
        parent.id = View.generateViewId()
        parent.layoutParams = cParams
        addView(parent)
        post { parent.requestLayout() }
    }

    /**
     * Replaces the items rather than appending: the container is cleared and refilled in list
     * order. An empty list leaves it GONE, and a corner with no container makes the call do
     * nothing. An exception is printed and leaves in place whatever items were added before it.
     */
    fun populateCornerContainer(cornerType: CornerType, list: ArrayList<PropertiesViewItem>) {
        val container: FlowItemsContainerLayout? = when (cornerType) {
            CornerType.TOP_LEFT -> topLeftContainer
            CornerType.TOP_RIGHT -> topRightContainer
            CornerType.BOTTOM_LEFT -> bottomLeftContainer
            CornerType.BOTTOM_RIGHT -> bottomRightContainer
        }
        if (container == null) return
        try {
            container.apply {
                clearItems()
                list.forEach { addItemView(it) }
                scheduleRelayout()
            }
        } catch (e: Exception) {
            println(e.printStackTrace())
        }
    }

    /**
     * Each corner gets only the two margins facing its outer edges, and the other two are zero.
     * For example, start 16, end 12 and top 8 give the top-left container (16, 8, 0, 0) and the
     * top-right (0, 8, 12, 0). The params are edited in place and each cast expects
     * ConstraintLayout params from attachCornerContainer, so the relayout below is what applies
     * the change.
     */
    fun updateContainerMargins() {
        topLeftContainer?.apply {
            val params = layoutParams as LayoutParams
            params.setMargins(containersMarginStart, containersMarginTop, 0, 0)
        }
        topRightContainer?.apply {
            val params = layoutParams as LayoutParams
            params.setMargins(0, containersMarginTop, containersMarginEnd, 0)
        }
        bottomLeftContainer?.apply {
            val params = layoutParams as LayoutParams
            params.setMargins(containersMarginStart, 0, 0, containersMarginBottom)
        }
        bottomRightContainer?.apply {
            val params = layoutParams as LayoutParams
            params.setMargins(0, 0, containersMarginEnd, containersMarginBottom)
        }
        scheduleRelayout()
    }

    /**
     * Posting delays requestLayout to a later turn of the UI thread's queue, so setters called
     * together only queue requests and do no layout work inside the setter.
     */
    fun scheduleRelayout() {
        post {
            requestLayout()
        }
    }
}
