/*
 * Overlays group title views, each with an optional underscore view, on a horizontal RecyclerView
 * and moves them by left margin as the list scrolls. Groups are stored by the adapter position of
 * their first item; putGroupInfo builds their views through a GroupViewCreationCallback, which may
 * be set in code or resolved by method name from XML. Refreshes come from every scroll step, from
 * a global layout listener that runs once the list first becomes visible, and from a short burst
 * of timed refreshes after scrolling stops. Each refresh treats every group as the first group, a
 * visible group or a hidden group. Gaps between groups are filled on demand with empty placeholder
 * groups.
 */
package com.zentevia.asiaplay.commonlib.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.commonlib.R
import com.zentevia.asiaplay.commonlib.util.CPLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.Timed
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

/**
 * A custom view layout that shows grouping information on the top of a horizontal RecyclerView.
 */
class HorizontalListGroupLayout : ConstraintLayout {
    companion object {
        /**
         * Gates debugLog. It starts false, so debugLog writes nothing unless this is switched on.
         */
        private var debugLogEnabled = false

        private fun debugLog(msg: String) {
            if (debugLogEnabled) {
                CPLog.d("HorizontalListGroup", msg)
            }
        }

        /**
         * @return from 0f to 1f, or -1f if the view is not visible.
         */
        fun getVisiblePercentage(
            view: View?,
            widthOnly: Boolean = false
        ): Float {
            // Divides the local visible rect by the full size of the view. With widthOnly, a 200
            // px wide view showing 100 px gives 0.5. Otherwise the areas are compared: a 200x100
            // view showing 100x100 gives 10000/20000 = 0.5.
            return if (view != null && view.visibility == View.VISIBLE && view.parent != null) {
                val rect = Rect()
                // getLocalVisibleRect returns false when the view is fully clipped, so that case
                // reports -1 like an invisible view.
                if (!view.getLocalVisibleRect(rect)) {
                    return -1f
                }
                val totalVisibleSize: Float = if (widthOnly) {//count width only
                    rect.width().toFloat() / view.width
                } else {//count total visible size in (0 to 1)
                    (rect.height() * rect.width()).toFloat() / (view.height * view.width)
                }

                totalVisibleSize
            } else -1f
        }

        /**
         * These defaults seed the properties below and are also the fallbacks used when an XML
         * attribute is absent.
         */
        val DEFAULT_FIRST_GROUP_POSITION_MODE = FirstGroupPositionMode.START_LEFT
        val DEFAULT_FIRST_GROUP_ALPHA_MODE = FirstGroupAlphaMode.BY_POSITION
        val DEFAULT_OTHER_GROUP_POSITION_MODE = OtherGroupPositionMode.COUNT_BY_WIDTH

        /**
         * Subtracted from the fading ratio in FirstGroupAlphaMode.BY_POSITION, so the first group
         * is already partly transparent when the push begins.
         */
        const val DEFAULT_ALPHA_BY_POSITION_OFFSET = .4f
        /**
         * Threshold for the width-only visible share of the first visible item in
         * FirstGroupAlphaMode.ANIMATION. Above it the title fades in, otherwise it fades out.
         */
        const val DEFAULT_PERCENTAGE_TO_ANIMATE_ALPHA = .9f
        const val DEFAULT_ANIMATE_DURATION = 300L
    }

    /**
     * Subscription from setAutoRefresh. cancelAutoRefresh disposes it before a new burst starts
     * and on every scroll step.
     */
    private var autoRefreshDisposal: Disposable? = null

    enum class FirstGroupPositionMode(val modeValue: Int) {
        START_LEFT(0), //set to startLeft
        PUSH(1);//push by itself width

        companion object {
            /**
             * Only PUSH's value 1 selects PUSH. Any other integer, including an unknown XML value,
             * falls back to START_LEFT.
             */
            fun modeValueOf(value: Int): FirstGroupPositionMode {
                return when (value) {
                    PUSH.modeValue -> PUSH
                    else -> START_LEFT
                }
            }
        }
    }

    /**
     * BY_POSITION sets alpha from how far the next group has pushed in. ANIMATION fades the title
     * with an ObjectAnimator depending on how much of the first visible item shows.
     */
    enum class FirstGroupAlphaMode(val modeValue: Int) {
        BY_POSITION(0),
        ANIMATION(1);

        companion object {
            /**
             * Only 1 maps to ANIMATION; every other value gives BY_POSITION.
             */
            fun modeValueOf(value: Int): FirstGroupAlphaMode {
                return when (value) {
                    ANIMATION.modeValue -> ANIMATION
                    else -> BY_POSITION
                }
            }
        }
    }

    /**
     * COUNT_BY_WIDTH computes a group's left from a cached item width and gap. FOLLOW_ITEM_VIEW
     * takes the global left edge of the group's first item view.
     */
    enum class OtherGroupPositionMode(val modeValue: Int) {
        COUNT_BY_WIDTH(0),
        FOLLOW_ITEM_VIEW(1);

        companion object {
            /**
             * Only 1 maps to FOLLOW_ITEM_VIEW; every other value gives COUNT_BY_WIDTH.
             */
            fun modeValueOf(value: Int): OtherGroupPositionMode {
                return when (value) {
                    FOLLOW_ITEM_VIEW.modeValue -> FOLLOW_ITEM_VIEW
                    else -> COUNT_BY_WIDTH
                }
            }
        }
    }

    /**
     * Length in milliseconds of the fade animators made in FirstGroupAlphaMode.ANIMATION.
     */
    var animationDuration = DEFAULT_ANIMATE_DURATION

    var alphaByPositionOffset: Float = DEFAULT_ALPHA_BY_POSITION_OFFSET

    /**
     * Set only through setTargetRecyclerView. While it is null, every layout step in this class
     * does nothing except request layout.
     */
    var recyclerView: RecyclerView? = null
        private set

    /**
     * onScrolled refreshes synchronously on every step. Reaching the idle state schedules a few
     * more refreshes so the layout settles on the final positions.
     */
    private var recyclerViewScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) { //after finish scrolling, refresh group layout ensure user eye pointing amid items.
                // With gap 250 and period 500, setAutoRefresh emits 500/250 = 2 ticks: one at once
                // and one 500 ms later.
                setAutoRefresh(250L, 500L)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            //cancel auto refresh
            cancelAutoRefresh()
            // Running total of horizontal scroll. ANIMATION mode checks it for 0 to detect a list
            // that has never been scrolled.
            currentScrollDx += dx
            refreshGroupLayout()
        }
    }

    /**
     * Does nothing when no burst is pending. Clearing the field lets a later setAutoRefresh start
     * fresh.
     */
    private fun cancelAutoRefresh() {
        autoRefreshDisposal?.also {
            it.dispose()
            autoRefreshDisposal = null
        }
    }

    /**
     * Only the scroll listener changes it; clearGroupInfo does not reset it.
     */
    var currentScrollDx = 0
        private set
    /**
     * Stays false until initialLayoutListener sees the list visible and refreshes. While false,
     * ANIMATION mode shows the group at index 0 directly instead of animating it.
     */
    private var isLayoutInitialed = false
    /**
     * Left margin in pixels for the first group. The XML dimension is truncated to an int.
     */
    var startLeft = 0
    var percentageToAnimateAlpha = DEFAULT_PERCENTAGE_TO_ANIMATE_ALPHA
    var firstGroupPositionMode = DEFAULT_FIRST_GROUP_POSITION_MODE
    var firstGroupAlphaMode: FirstGroupAlphaMode =
        DEFAULT_FIRST_GROUP_ALPHA_MODE
    var otherGroupPositionMode: OtherGroupPositionMode =
        DEFAULT_OTHER_GROUP_POSITION_MODE
    /**
     * Set only from XML and used once, on the first attach, to find the list among the parent's
     * descendants.
     */
    private var targetRecyclerViewResId: Int = View.NO_ID
    /**
     * Measured lazily in setVisibleGroup and cached until clearGroupInfo. The calculation
     * multiplies this single width by item counts, so every item is treated as equally wide.
     */
    private var itemViewWidth: Int? = null
    /**
     * Horizontal spacing between neighbouring items, also measured once and cached. It is 0 when
     * the previous item had no bound view holder at measuring time.
     */
    private var itemGap: Int? = null
    var callback: GroupViewCreationCallback? = null

    /**
     * Keyed by the first item position of each group. Holds both real groups and placeholder empty
     * groups.
     */
    private val _groupInfoMap: MutableMap<Int, GroupInfo> = mutableMapOf()

    /**
     * Each read builds a new map sorted by key. Lookups therefore see entries added since the
     * previous read.
     */
    private val groupInfoMap: Map<Int, GroupInfo>
        get() = groupInfoSortedIterable.toMap()

    /**
     * The same entries in descending key order, as a copy. Entries added while iterating over it
     * do not affect that iteration.
     */
    private val groupInfoMapReversed: Map<Int, GroupInfo>
        get() = groupInfoSortedIterable.toList().reversed().toMap()

    private val groupInfoSortedIterable: Iterable<Pair<Int, GroupInfo>>
        get() = _groupInfoMap.toList().sortedBy { (key, _) -> key }//ascending by key(position)


    /**
     * Runs on each global layout of the list until the list is at least partly on screen. The
     * refresh happens before the flag is set, so that first refresh still sees isLayoutInitialed
     * as false. Setting the flag removes this listener.
     */
    private val initialLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (!isLayoutInitialed && getVisiblePercentage(recyclerView) > 0f) {
            refreshGroupLayout()
            setLayoutInitialed(true)
        }
    }

    constructor(context: Context) : super(context) {
        // Without attrs nothing is read from XML, so every setting keeps its default and no target
        // list is looked up.
        init(null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyle, defStyleRes) {
        init(attrs, defStyle, defStyleRes)
    }

    /**
     * All four constructors call this. The whole body is skipped when attrs is null.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        // Load attributes
        if (null != attrs) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.HorizontalListGroupLayout,
                defStyle, defStyleRes
            )

            // getDimension already converts units to pixels; toInt drops the fraction, so 12.7 px
            // becomes 12.
            startLeft = typedArray
                .getDimension(R.styleable.HorizontalListGroupLayout_startLeft, 0f).toInt()

            alphaByPositionOffset = typedArray.getFloat(
                R.styleable.HorizontalListGroupLayout_alphaByPositionOffset,
                DEFAULT_ALPHA_BY_POSITION_OFFSET
            )

            percentageToAnimateAlpha = typedArray.getFloat(
                R.styleable.HorizontalListGroupLayout_percentageToAnimateAlpha,
                DEFAULT_PERCENTAGE_TO_ANIMATE_ALPHA
            )

            firstGroupPositionMode = FirstGroupPositionMode.modeValueOf(
                typedArray.getInteger(
                    R.styleable.HorizontalListGroupLayout_firstGroupPosition,
                    DEFAULT_FIRST_GROUP_POSITION_MODE.modeValue
                )
            )

            otherGroupPositionMode = OtherGroupPositionMode.modeValueOf(
                typedArray.getInteger(
                    R.styleable.HorizontalListGroupLayout_otherGroupPosition,
                    DEFAULT_OTHER_GROUP_POSITION_MODE.modeValue
                )
            )

            firstGroupAlphaMode = FirstGroupAlphaMode.modeValueOf(
                typedArray.getInteger(
                    R.styleable.HorizontalListGroupLayout_firstGroupAlpha,
                    DEFAULT_FIRST_GROUP_ALPHA_MODE.modeValue
                )
            )

            // Read as an integer and widened to Long. The fallback is the 300 ms default.
            animationDuration = typedArray.getInteger(
                R.styleable.HorizontalListGroupLayout_animationDuration,
                DEFAULT_ANIMATE_DURATION.toInt()
            ).toLong()

            // Names of public methods taking one Object argument. DeclaredGroupCallback looks them
            // up on the Context chain when they are first used.
            val onCreateGroupTitle =
                typedArray.getString(R.styleable.HorizontalListGroupLayout_onCreateGroupTitle)
            val onCreateGroupUnderScore =
                typedArray.getString(R.styleable.HorizontalListGroupLayout_onCreateGroupUnderScore)

            // Either name alone installs the declared callback. The refresh inside
            // setGroupCallback has no list yet at this point, so it only requests layout.
            if (null != onCreateGroupTitle || null != onCreateGroupUnderScore) {
                setGroupCallback(
                    DeclaredGroupCallback(this, onCreateGroupTitle, onCreateGroupUnderScore)
                )
            }

            targetRecyclerViewResId = typedArray.getResourceId(
                R.styleable.HorizontalListGroupLayout_targetRecyclerView,
                View.NO_ID
            )

            if (targetRecyclerViewResId != View.NO_ID) {
                // The lookup waits for attach because before that the parent and its other
                // children are not reachable.
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                        //find targetRecyclerview
                        if (null == recyclerView) {
                            // findViewById on the parent searches the whole subtree of the parent,
                            // so the list can be a sibling or nested under one. The parent must be
                            // a ViewGroup for the cast.
                            parent?.also { rootLayout ->
                                val targetRecyclerView =
                                    (rootLayout as ViewGroup).findViewById<RecyclerView>(
                                        targetRecyclerViewResId
                                    )
                                if (null != targetRecyclerView) {
                                    setTargetRecyclerView(targetRecyclerView)
                                }
                            }
                        }
                        // The listener removes itself after the first attach, even when no list
                        // was found, so later attaches never retry.
                        removeOnAttachStateChangeListener(this)
                    }

                    override fun onViewDetachedFromWindow(view: View) {}

                })
            }

            // Every read must happen before recycle, since the array is returned for reuse.
            typedArray.recycle()
        }
    }

    /**
     * Count the underScore width of the group, aligned to its last visible item view.
     * @param groupInfo
     * @param firstVisibleItemIndex
     * @param lastVisibleItemIndex
     * @return the underScore width, or -1 if the group has no underScore.
     */
    private fun countUnderScoreWidth(
        groupInfo: GroupInfo,
        firstVisibleItemIndex: Int,
        lastVisibleItemIndex: Int
    ): Int {
        // -1 also goes to setGroupLeftAndUnderScoreWidth, which applies it only when an underscore
        // exists.
        if (null == groupInfo.underScore) {
            return -1
        }

        //last item view underScore
        val itemGlobalVisibleRect = Rect()
        // The smaller of the group's last index and the last visible index. A group spanning 3..10
        // with last visible 6 is measured against item 6.
        val lastItemIndexToCompare =
            if (groupInfo.lastItemIndex > lastVisibleItemIndex) lastVisibleItemIndex else groupInfo.lastItemIndex
        // If no view holder is bound for that position, itemGlobalVisibleRect stays all zeros, so
        // widthCut becomes negative.
        recyclerView?.also { rv ->
            rv.findViewHolderForAdapterPosition(lastItemIndexToCompare)?.also { vh ->
                vh.itemView?.also {
                    it.getGlobalVisibleRect(itemGlobalVisibleRect)
                }
            }

            //a single-item group that is not the first visible one starts from its item view
            val titleGlobalVisibleRect =
                if (groupInfo.firstItemIndex == groupInfo.lastItemIndex && groupInfo.firstItemIndex != firstVisibleItemIndex) {
                    // A one-item group that does not hold the first visible item has its title
                    // placed at its item, so the item rect serves as the title rect.
                    itemGlobalVisibleRect
                } else {
                    Rect().also { rect ->
                        groupInfo.titleView.getGlobalVisibleRect(rect)
                    }
                }

            //target offset is for countUnderScoreWidth when the first item out of bound and scrolling
            val targetOffset =
                if (titleGlobalVisibleRect.left == 0) startLeft else titleGlobalVisibleRect.left
            //count widthCut with aligning last item view.
            val widthCut = itemGlobalVisibleRect.right - targetOffset

            //when lastItem is visible
            // , if adding widthCut will cut titleView width(that let user see title text), force to set title view width as underScore
            // when scrolling in the different group item
            val titleWidth = groupInfo.titleView.width - groupInfo.titleView.paddingRight
            // When the group's last item is the first one visible, the underscore never gets
            // shorter than the title. For example, a 150 px title with a widthCut of 90 returns
            // 150.
            if (widthCut < titleWidth && firstVisibleItemIndex == groupInfo.lastItemIndex) {
                return titleWidth
            }
            //last item visible
            return if (lastItemIndexToCompare == lastVisibleItemIndex) {
                widthCut * 2
            } else {
                widthCut
            }
        }

        return -1
    }

    /**
     * implement refreshGroupLayout
     */
    @Synchronized
    private fun doRefreshGroupLayout() {
        // The layout manager must be a LinearLayoutManager or the cast throws. With no items, both
        // find calls return RecyclerView.NO_POSITION (-1), so every group with non-negative
        // indices falls into case 3.
        recyclerView?.also { rv ->
            rv.layoutManager?.also { lm ->
                val layoutManager = lm as LinearLayoutManager
                val firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition()

                // var because the next position may be added below when its view shows any area.
                var lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition()
                //also count the next item if it is partially visible
                recyclerView!!.findViewHolderForAdapterPosition(lastVisibleItemIndex + 1)?.also { vh ->
                    vh.itemView?.also { view ->
                        if (getRecyclerViewItemViewVisible(view)) {
                            ++lastVisibleItemIndex
                        }
                    }
                }

                // Descending order handles the next group before the group before it.
                // setFirstGroup then reads a left margin for the next group that was already set
                // in this same pass.
                for (sortedLastGroupIndex in groupInfoMapReversed.keys) {
                    // getNextGroup may add an empty group during this loop. That changes only the
                    // live map, not the copied keys; the refresh run by putEmptyGroup places the
                    // new group, and @Synchronized locks are re-entrant on the same thread.
                    val sortedLastGroup = groupInfoMap[sortedLastGroupIndex]!!
                    // Example: first visible 2, last visible 6, groups at 0, 4 and 9. Group 0
                    // holds item 2 and becomes the first group, 4 is shown as a visible group, and
                    // 9 is hidden.
                    if (sortedLastGroup.positionIsInGroup(firstVisibleItemIndex)) {//Case 1: set first group
                        //do first group layout
                        setFirstGroup(
                            sortedLastGroup,
                            firstVisibleItemIndex,
                            lastVisibleItemIndex
                        )
                    } else if (firstVisibleItemIndex + 1 <= sortedLastGroupIndex && sortedLastGroupIndex <= lastVisibleItemIndex) {
                        //Case 2: set visible group as VISIBLE
                        setVisibleGroup(
                            sortedLastGroup,
                            firstVisibleItemIndex,
                            lastVisibleItemIndex
                        )
                    } else {
                        //Case 3: set invisible group as INVISIBLE
                        sortedLastGroup.setGroupVisible(false, alsoEndAnimation = true)
                    }
                }
            }
        }
        // Runs even without a list or layout manager.
        requestLayout()
    }

    /**
     * @return return true if [callback] is not null.
     */
    fun hasGroupCallback(): Boolean {
        // True for both code-set and XML-declared callbacks.
        return null != callback
    }

    /**
     * manually put group info
     * @param data
     * @param firstIndex
     * @param lastIndex
     * @see [clearGroupInfo]
     * @return return true if successfully put.
     */
    fun putGroupInfo(data: String, firstIndex: Int, lastIndex: Int = -1): Boolean {
        // Returns false with no callback. The underscore is created before the title; if the title
        // is null, the underscore is neither added nor kept.
        callback?.also {
            val titleUnderScore = it.onCreateGroupUnderScore(data)
            val titleView = it.onCreateGroupTitle(data)
            if (null != titleView) {
                // putGroupInfo("A", 5) and putGroupInfo("A", 5, 3) both make a one-item group
                // 5..5, while putGroupInfo("A", 5, 8) spans 5..8.
                val newGroupInfo = if (lastIndex < 0 || lastIndex < firstIndex) {
                    GroupInfo(firstIndex, titleView, titleUnderScore)
                } else {
                    GroupInfo(firstIndex, lastIndex, titleView, titleUnderScore)
                }

                // The new views are added to this layout before the map changes. They stay at
                // margin 0 until the next refresh places them.
                GroupInfo.initGroupView(this, titleView, titleUnderScore)
                // Only an exact firstIndex match replaces a group. A group whose range merely
                // overlaps another is stored next to it.
                if (null == groupInfoMap[firstIndex]) {
                    _groupInfoMap[firstIndex] = newGroupInfo
                } else {
                    //replace group
                    val oldGroupInfo = _groupInfoMap[firstIndex]!!
                    removeView(oldGroupInfo.titleView)
                    if (null != oldGroupInfo.underScore) {
                        removeView(oldGroupInfo.underScore)
                    }
                    _groupInfoMap[firstIndex] = newGroupInfo
                }
                return true
            }
        }
        return false
    }

    /**
     * Remove all group information and the added group views.
     * @see [putGroupInfo]
     */
    fun clearGroupInfo() {
        // Removes every child of this layout, including views not added by putGroupInfo.
        removeAllViews()
        // Re-adds the global layout listener, so the next time the list shows, an initial refresh
        // runs again.
        setLayoutInitialed(false)

        //reset the cached item view width and gap
        itemViewWidth = null
        itemGap = null

        _groupInfoMap.clear()
    }

    /**
     * Obtain firstVisibleItemIndex and lastVisibleItemIndex to set group views.
     */
    fun refreshGroupLayout() {
        // Public entry point for the synchronized refresh. It may be called from the scroll
        // listener, the auto-refresh ticks, setup calls and putEmptyGroup.
        doRefreshGroupLayout()
    }


    /**
     * @param gap in small gap to let dispose group views smoothly
     * @param period in milliseconds
     */
    fun setAutoRefresh(
        gap: Long = 15,
        period: Long = 180
    ) {
        // gap must be positive because period / gap is integer division. gap sets only the number
        // of ticks, not their spacing.
        if (gap > period) {
            return
        }
        cancelAutoRefresh()
        // With the defaults 15 and 180, 180/15 = 12 ticks are emitted 180 ms apart starting at
        // once, the last at 1980 ms. Each tick refreshes on the main thread; the Timed values are
        // ignored.
        autoRefreshDisposal = Observable.intervalRange(
            1,
            period / gap,
            0,
            period,
            TimeUnit.MILLISECONDS
        ).timeInterval()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer<Timed<Long>> { refreshGroupLayout() })
            .subscribe()
    }

    /**
     * Set the callback that creates group views, then refresh the group layout.
     */
    fun setGroupCallback(callback: GroupViewCreationCallback) {
        // The refresh lays out existing groups; views of groups already added are not rebuilt with
        // the new callback.
        this.callback = callback
        refreshGroupLayout()
    }

    /**
     * Set target RecyclerView to manage
     * @param recyclerView
     */
    fun setTargetRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // A previously set list keeps its listeners, and calling this twice on the same list adds
        // the scroll listener twice.
        this.recyclerView!!.addOnScrollListener(recyclerViewScrollListener) //update scroll dx value
        refreshGroupLayout()
        // Added after the first refresh, so the initial refresh repeats once the list has been
        // laid out and is visible.
        this.recyclerView!!.viewTreeObserver.addOnGlobalLayoutListener(initialLayoutListener)
    }

    /**
     * True when the view is attached, VISIBLE and shows a non-zero area. Unlike
     * getVisiblePercentage, this only needs any part to show.
     */
    private fun getRecyclerViewItemViewVisible(itemView: View?): Boolean {
        return if (itemView != null && itemView.visibility == View.VISIBLE && itemView.parent != null) {
            val rect = Rect()
            if (!itemView.getLocalVisibleRect(rect)) {
                return false
            }
            val totalVisibleSize = rect.height() * rect.width()
            totalVisibleSize > 0
        } else false
    }

    private fun getNextGroup(sortedGroup: GroupInfo): GroupInfo? {
        // A group ending at 3 is followed directly only by a group keyed 4.
        var nextGroup = groupInfoMap[sortedGroup.lastItemIndex + 1]
        if (null != nextGroup)
            return nextGroup

        //next group is null
        recyclerView?.also { rv ->
            rv.adapter?.also { adapter ->
                if (adapter.itemCount > sortedGroup.lastItemIndex + 1) {
                    //find the following non-grouped items, then put an empty group on them
                    //finding group end
                    val emptyGroupEndIndex = (sortedGroup.lastItemIndex + 1).run {
                        var position = this
                        var noGroupPrev = true
                        // Example: group 0..3, next real group at 7, itemCount 10. The search
                        // starts at 4, finds 5 and 6 empty, sees a group at 7 and stops, giving an
                        // empty group 4..6. With no later group, position stops at itemCount.
                        while (noGroupPrev && position <= adapter.itemCount - 1) {
                            debugLog("findingGroupEnd:${position}")
                            if (null != groupInfoMap[position + 1]) {
                                noGroupPrev = false
                            } else {
                                position++
                            }
                        }
                        position
                    }

                    if (emptyGroupEndIndex >= sortedGroup.lastItemIndex + 1) {
                        // putEmptyGroup refreshes recursively before this lookup returns the new
                        // group.
                        putEmptyGroup(sortedGroup.lastItemIndex + 1, emptyGroupEndIndex)
                        return groupInfoMap[sortedGroup.lastItemIndex + 1]
                    }
                }
            }
        }
        return null
    }

    /**
     * @param firstGroup the group containing the first visible item
     * @param firstVisibleItemIndex
     * @param lastVisibleItemIndex
     */
    private fun setFirstGroup(
        firstGroup: GroupInfo,
        firstVisibleItemIndex: Int,
        lastVisibleItemIndex: Int
    ) {
        recyclerView?.also {
            // An empty placeholder title is a bare View with WRAP_CONTENT, so its width is usually
            // 0.
            val groupWidth = firstGroup.titleView.width

            // The next group's current left margin tells how close it is. Int.MAX_VALUE is used
            // when there is no next group, which never pushes.
            val nextGroupLeft = (getNextGroup(firstGroup))?.run {
                (titleView.layoutParams as ConstraintLayout.LayoutParams).leftMargin
            } ?: Int.MAX_VALUE

            // Example: startLeft 20, width 100. A next group at 90 gives a leftValue of -10,
            // pushing the title partly off to the left; a next group at 200 gives 20.
            val leftValue = if (nextGroupLeft <= groupWidth + startLeft)
                nextGroupLeft - groupWidth
            else
                startLeft

            firstGroup.setGroupVisible(true, alsoEndAnimation = false)
            val widthCut =
                countUnderScoreWidth(firstGroup, firstVisibleItemIndex, lastVisibleItemIndex)
            // In START_LEFT the title stays at startLeft, but leftValue still drives the
            // BY_POSITION alpha.
            when (firstGroupPositionMode) {
                FirstGroupPositionMode.PUSH -> {
                    firstGroup.setGroupLeftAndUnderScoreWidth(leftValue, widthCut)
                }
                else -> //START_LEFT
                    firstGroup.setGroupLeftAndUnderScoreWidth(startLeft, widthCut)
            }

            when (firstGroupAlphaMode) {
                // Continuing the example with nextGroupLeft 90 and offset 0.4: (90 - 20) / 100 -
                // 0.4 = 0.3. When not pushed, alpha is 1.
                FirstGroupAlphaMode.BY_POSITION -> {
                    //count alpha base on leftValue
                    val alphaValue =
                        if (leftValue < startLeft)
                            (nextGroupLeft - startLeft).toFloat() / firstGroup.titleView.width - alphaByPositionOffset
                        else
                            1f
                    firstGroup.setGroupVisible(true, alsoEndAnimation = false)
                    firstGroup.groupAlpha = alphaValue
                }
                FirstGroupAlphaMode.ANIMATION -> {
                    //decide fadeIn by groupItemView fade, if need to fade in...
                    val visibleAreaPercentage = getVisiblePercentage(
                        it.findViewHolderForAdapterPosition(firstVisibleItemIndex)?.itemView,
                        true
                    )
                    // Example: a 300 px item showing 200 px gives about 0.67, below 0.9, so the
                    // title fades out. A missing view holder gives -1 and also counts as not
                    // fading in.
                    val isFadeIn = visibleAreaPercentage > percentageToAnimateAlpha

                    // setVisibleGroup ends any animation, sets alpha to 1 and repositions the
                    // title by otherGroupPositionMode, overriding the left set above.
                    if (firstGroup.firstItemIndex == 0 && currentScrollDx == 0 && !isLayoutInitialed) { //init layout at the very beginning, display
                        setVisibleGroup(firstGroup, firstVisibleItemIndex, lastVisibleItemIndex)
                        return
                    }

                    var anim: ObjectAnimator? = null
                    when {
                        // A fade starts only from full opacity or full transparency and not in the
                        // same direction twice. A title at a middle alpha starts nothing. apply
                        // returns the enum constant and creates the animator as a side effect.
                        !isFadeIn && firstGroup.titleView.alpha == 1f && firstGroup.appearState != AppearState.DISAPPEARING ->
                            firstGroup.appearState = AppearState.DISAPPEARING.apply {
                                anim = ObjectAnimator.ofFloat(firstGroup.titleView, "alpha", 1f, 0f)
                            }

                        isFadeIn && firstGroup.titleView.alpha == 0f && firstGroup.appearState != AppearState.APPEARING ->
                            firstGroup.appearState = AppearState.APPEARING.apply {
                                anim = ObjectAnimator.ofFloat(firstGroup.titleView, "alpha", 0f, 1f)
                            }
                    }
                    anim?.also { _anim ->
                        _anim.duration = animationDuration
                        // The groupAnimator setter ends any previous animator, then attaches the
                        // end listener and starts this one.
                        firstGroup.groupAnimator = _anim
                    }
                }
            }//end when:
        }//end recyclerView?.also
    }

    /**
     * Unlike putGroupInfo, a replaced group loses only its title view here; its underscore view
     * stays in the layout.
     */
    private fun putEmptyGroup(firstItemIndex: Int, lastItemIndex: Int) {
        //put empty group
        val newGroupInfo =
            GroupInfo.createEmptyGroup(this@HorizontalListGroupLayout, firstItemIndex, lastItemIndex)
        if (groupInfoMap[firstItemIndex] == null) {
            _groupInfoMap[firstItemIndex] = newGroupInfo
        } else {
            val oldInfo = _groupInfoMap[firstItemIndex]!!
            removeView(oldInfo.titleView)
            _groupInfoMap[firstItemIndex] = newGroupInfo
        }
        refreshGroupLayout() //call layout
    }

    private fun setVisibleGroup(
        visibleGroup: GroupInfo,
        firstVisibleItemIndex: Int,
        lastVisibleItemIndex: Int
    ) {
        recyclerView?.also {
            // Ends any fade and forces alpha to 1, so only the first group ever shows a partial
            // alpha.
            visibleGroup.setGroupVisible(true, alsoEndAnimation = true)
            val nextLeftValue = when (otherGroupPositionMode) { //left value.
                OtherGroupPositionMode.COUNT_BY_WIDTH -> {
                    it.findViewHolderForAdapterPosition(lastVisibleItemIndex)?.run {
                        val lastVisibleRect = Rect().let { rect ->
                            itemView.getGlobalVisibleRect(rect)
                            rect
                        }
                        //count last item
                        if (itemViewWidth == null) {
                            // Cached from the last visible item the first time it is measured.
                            itemViewWidth = itemView.width
                        }
                        //count item gap
                        if (itemGap == null) {
                            val prevVisibleRect =
                                it.findViewHolderForAdapterPosition(lastVisibleItemIndex - 1)?.let { prevViewHolder ->
                                    Rect().also { rect ->
                                        prevViewHolder.itemView.getGlobalVisibleRect(rect)
                                    }
                                }
                            // Example: previous left 400, last left 720, width 300 gives a gap of
                            // 720 - 400 - 300 = 20.
                            itemGap = prevVisibleRect?.let { prevRect ->
                                lastVisibleRect.left -
                                    prevRect.left - itemView.width
                            } ?: 0
                        }
                        it.findViewHolderForAdapterPosition(firstVisibleItemIndex)?.run {
                            val firstIndexRect = Rect().also { rect ->
                                itemView.getGlobalVisibleRect(rect)
                            }
                            // Example with width 300 and gap 20: first visible 2 with right edge
                            // 250 and group at 4 gives 250 + 320*1 + 20 = 590. Counting back, last
                            // visible 6 at left 1210 gives 1210 - 320*2 = 570.
                            if (firstIndexRect.width() <= lastVisibleRect.width()) {
                                //count forward from the right edge of the first visible item
                                return@run firstIndexRect.right +
                                    (itemViewWidth!! + itemGap!!) * (visibleGroup.firstItemIndex - firstVisibleItemIndex - 1) +
                                    itemGap!!
                            }
                            //first item is wider, count back from the last visible item
                            lastVisibleRect.left -
                                (itemViewWidth!! + itemGap!!) * (lastVisibleItemIndex - visibleGroup.firstItemIndex)
                        } ?: 0
                    } ?: 0
                }
                OtherGroupPositionMode.FOLLOW_ITEM_VIEW -> {
                    // Uses the item's global rect left directly as a margin in this layout. A
                    // group whose first item has no bound holder gets 0.
                    it.findViewHolderForAdapterPosition(visibleGroup.firstItemIndex)?.run {
                        Rect().also { rect ->
                            itemView.getGlobalVisibleRect(rect)
                        }.left
                    } ?: 0

                }
            } //end when
            //underScore
            val underScoreValue =
                countUnderScoreWidth(visibleGroup, firstVisibleItemIndex, lastVisibleItemIndex)

            // Global screen coordinates from above are used directly as left margins.
            visibleGroup.setGroupLeftAndUnderScoreWidth(nextLeftValue, underScoreValue)
        } //end recyclerView?.also
    }

    /**
     * true removes the initial layout listener and false adds it back; neither checks whether it
     * is already registered.
     */
    private fun setLayoutInitialed(boolean: Boolean) {
        isLayoutInitialed = boolean
        if (boolean) {
            recyclerView?.viewTreeObserver?.also {
                it.removeOnGlobalLayoutListener(initialLayoutListener)
            }
        } else {
            recyclerView?.viewTreeObserver?.also {
                it.addOnGlobalLayoutListener(initialLayoutListener)
            }
        }
    }

    /**
     * Group covering adapter positions firstItemIndex..lastItemIndex, both inclusive, with the
     * views that mark it.
     */
    class GroupInfo(
        val firstItemIndex: Int,
        val lastItemIndex: Int,
        val titleView: View,
        val underScore: View? = null
    ) {
        companion object {
            /**
             * Add the title view and the underScore view to the parent view.
             * @param parent
             * @param titleView
             * @param underScoreView
             */
            fun initGroupView(parent: ConstraintLayout, titleView: View, underScoreView: View?) {
                // Existing ConstraintLayout params are reused. Other params keep only width and
                // height, so any margins are dropped.
                val titleParams: ConstraintLayout.LayoutParams =
                    if (null != titleView.layoutParams) {
                        if (titleView.layoutParams is ConstraintLayout.LayoutParams) {
                            titleView.layoutParams as ConstraintLayout.LayoutParams
                        } else {
                            ConstraintLayout.LayoutParams(
                                titleView.layoutParams.width,
                                titleView.layoutParams.height
                            )
                        }
                    } else
                        ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                titleParams.leftToLeft = parent.id
                titleParams.topToTop = parent.id
                titleView.layoutParams = titleParams

                // addView throws if the view already has a parent, so each title and underscore
                // must be a fresh view.
                parent.addView(titleView)
                underScoreView?.also {
                    val underScoreParams: ConstraintLayout.LayoutParams =
                        if (null != underScoreView.layoutParams) {
                            if (underScoreView.layoutParams is ConstraintLayout.LayoutParams) {
                                underScoreView.layoutParams as ConstraintLayout.LayoutParams
                            } else {
                                ConstraintLayout.LayoutParams(
                                    underScoreView.layoutParams.width,
                                    underScoreView.layoutParams.height
                                )
                            }
                        } else
                            ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                    underScoreParams.leftToLeft = parent.id
                    // The underscore is tied below the title through the title's id.
                    underScoreParams.topToBottom = titleView.id

                    underScoreView.layoutParams = underScoreParams
                    parent.addView(underScoreView)
                }
            }

            fun createEmptyGroup(
                parent: ConstraintLayout,
                firstItemIndex: Int,
                lastItemIndex: Int
            ): GroupInfo {
                // A bare View with no underscore marks positions that belong to no real group.
                val emptyTitleView = View(parent.context)
                initGroupView(parent, emptyTitleView, null)
                //empty title view as a placeholder group
                return GroupInfo(firstItemIndex, lastItemIndex, emptyTitleView).apply {
                    isEmptyGroup = true
                }
            }
        }

        /**
         * Single-item group whose first and last index are both itemIndex.
         */
        constructor(itemIndex: Int, titleView: View, underScore: View? = null) : this(
            itemIndex,
            itemIndex,
            titleView,
            underScore
        )

        private var isEmptyGroup = false

        /**
         * When an animation ends, it removes this listener, clears groupAnimator and returns
         * appearState to NORMAL.
         */
        private val animatorListener = object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)
                groupAnimator = null
                appearState = AppearState.NORMAL
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        }

        private var groupVisible = true
        /**
         * Reads the title only; writing sets the title and the underscore together.
         */
        private var groupVisibility: Int
            get() {
                return titleView.visibility
            }
            set(value) {
                titleView.visibility = value
                underScore?.also { it.visibility = value }
            }

        private fun getGroupVisible(): Boolean {
            return groupVisibility == View.VISIBLE
        }

        var appearState = AppearState.NORMAL
            internal set

        /**
         * Reads the title's alpha. A write is skipped when the title already has the value, which
         * also leaves the underscore's alpha untouched.
         */
        var groupAlpha: Float
            get() {
                return titleView.alpha
            }
            set(value) {
                if (titleView.alpha != value) {
                    titleView.alpha = value
                    underScore?.also { it.alpha = value }
                }
            }

        var groupAnimator: ObjectAnimator? = null
            /**
             * end() jumps the old animator to its final alpha and runs its end listener before the
             * new animator is stored. The group is made visible after starting, so a fade-in from
             * 0 can be seen.
             */
            internal set(animator) {
                groupAnimator?.also {
                    if (it.isRunning || it.isStarted) {
                        it.end()
                    }
                }
                field = animator
                animator?.also {
                    it.addListener(animatorListener)
                    it.start()
                    setGroupVisible(true, alsoEndAnimation = false)
                }
            }


        /**
         * @param left the alignment left position.
         * @param underScoreWidth the width of the underScore view.
         */
        fun setGroupLeftAndUnderScoreWidth(left: Int, underScoreWidth: Int = -1) {
            // The cast relies on initGroupView having installed ConstraintLayout params.
            // Reassigning the params makes the view lay out again.
            val layoutParams =
                titleView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = left

            titleView.layoutParams = layoutParams

            underScore?.also {
                val underScoreParam =
                    it.layoutParams as ConstraintLayout.LayoutParams
                underScoreParam.leftMargin = left
                // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so a -1 from countUnderScoreWidth
                // when no list is set stretches the underscore.
                underScoreParam.width = underScoreWidth
                it.layoutParams = underScoreParam
            }
        }

        /**
         * Show or hide the title view and the underScore view.
         * @param toVisible
         * @param alsoEndAnimation if true, also end the running animation and reset the alpha.
         * @return whether the title view is visible.
         */
        fun setGroupVisible(toVisible: Boolean, alsoEndAnimation: Boolean = false): Boolean {
            if (getGroupVisible() != toVisible) {
                // INVISIBLE rather than GONE keeps the views measured, so their widths stay usable
                // for later position math.
                groupVisibility = if (toVisible) View.VISIBLE else View.INVISIBLE
            }

            if (alsoEndAnimation) {
                appearState = AppearState.NORMAL
                // Setting null ends a running animator first, which jumps it to its end alpha; the
                // next line then overrides that alpha with 1 or 0.
                groupAnimator?.also { groupAnimator = null }
                groupAlpha = if (toVisible) 1f else 0f
            }
            return getGroupVisible()
        }

        /**
         * @param position item position to check.
         * @return boolean value simply indicates if this group has the item that position pointing.
         */
        fun positionIsInGroup(position: Int): Boolean {
            // Both bounds are inclusive: a group 4..6 holds positions 4, 5 and 6.
            return (firstItemIndex <= position) && (position <= lastItemIndex)
        }
    }

    /**
     * GroupViewCreationCallback
     */
    interface GroupViewCreationCallback {
        /**
         * putGroupInfo passes its String data through both methods; a null title makes
         * putGroupInfo add nothing.
         */
        fun onCreateGroupTitle(data: Any): View?
        fun onCreateGroupUnderScore(data: Any): View?
    }

    /**
     * Resolves the XML-declared method names on the host view's Context chain by reflection,
     * caching each method and its receiver.
     */
    class DeclaredGroupCallback(
        private val hostView: View,
        private val onCreateGroupTitleName: String?,
        private val onCreateGroupUnderScoreName: String?
    ) : GroupViewCreationCallback {

        /**
         * Receiver for both cached methods; resolving the second name overwrites the context found
         * for the first.
         */
        private var resolvedContext: Context? = null
        private var resolvedOnCreateGroupTitleMethod: Method? = null
        private var resolvedOnCreateGroupUnderScoreMethod: Method? = null

        private fun resolveMethod(context: Context?, methodName: String) {
            var context = context
            // Walks from the given context through ContextWrapper.baseContext until a
            // non-restricted context declares a public method(Object), including inherited ones.
            // Reaching a context that is not a wrapper ends the walk and throws below.
            while (null != context) {
                try {
                    if (!context.isRestricted) {
                        val method = context.javaClass.getMethod(methodName, Any::class.java)
                        // If both attribute names are identical, only the title slot is filled,
                        // because when takes the first match.
                        when (methodName) {
                            onCreateGroupTitleName -> resolvedOnCreateGroupTitleMethod = method
                            onCreateGroupUnderScoreName -> resolvedOnCreateGroupUnderScoreMethod =
                                method
                        }
                        resolvedContext = context
                        return
                    }
                } catch (e: NoSuchMethodException) {
                    // Failed to find method, keep searching up parent hierarchy
                }

                context = if (context is ContextWrapper) {
                    context.baseContext
                } else {
                    // Bail when we hit the root context, contextWrapper did not return another base
                    null
                }
            }
            // The message names the host view's class and, when the view has an id, its resource
            // entry name.
            val id = hostView.id
            val idText = if (id == View.NO_ID) {
                ""
            } else {
                " with id '${hostView.context.resources.getResourceEntryName(id)}'"
            }
            throw IllegalStateException(
                "Could not find method $methodName" +
                    "(${HorizontalListGroupLayout::class.java.simpleName}) in a parent or ancestor Context " +
                    "attribute defined on view ${hostView.javaClass}$idText"
            )
        }

        override fun onCreateGroupTitle(data: Any): View? {
            // Resolution happens on the first call only. With no declared name the method stays
            // null and null is returned.
            if (null == resolvedOnCreateGroupTitleMethod && null != onCreateGroupTitleName) {
                val context = hostView.context
                resolveMethod(context, onCreateGroupTitleName)
            }
            try {
                // A declared method that returns something other than a View makes the cast throw.
                return resolvedOnCreateGroupTitleMethod?.invoke(resolvedContext, data) as View?
            } catch (e: IllegalAccessException) {
                throw IllegalStateException("Could not execute non-public method for onCreateGroupTitle", e)
            } catch (e: InvocationTargetException) {
                throw IllegalStateException("Could not execute method for onCreateGroupTitle", e)
            }
        }

        override fun onCreateGroupUnderScore(data: Any): View? {
            // Resolved lazily like the title method, on the first call that finds no cached
            // method.
            if (null == resolvedOnCreateGroupUnderScoreMethod && null != onCreateGroupUnderScoreName) {
                val context = hostView.context
                resolveMethod(context, onCreateGroupUnderScoreName)
            }
            try {
                // Runs on the shared resolvedContext; reflection failures are rethrown as
                // IllegalStateException.
                return resolvedOnCreateGroupUnderScoreMethod?.invoke(
                    resolvedContext,
                    data
                ) as View?
            } catch (e: IllegalAccessException) {
                throw IllegalStateException("Could not execute non-public method for onCreateGroupUnderScore", e)
            } catch (e: InvocationTargetException) {
                throw IllegalStateException("Could not execute method for onCreateGroupUnderScore", e)
            }
        }
    }

    /**
     * APPEARING or DISAPPEARING only while a fade started by setFirstGroup runs. The animator end
     * listener and setGroupVisible with alsoEndAnimation return it to NORMAL.
     */
    enum class AppearState {
        NORMAL, DISAPPEARING, APPEARING
    }
}
