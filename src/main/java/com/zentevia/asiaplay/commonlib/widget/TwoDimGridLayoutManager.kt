/*
 * Lays RecyclerView items out in a grid of spanCount columns that scrolls both horizontally and
 * vertically, with every cell the same size. That size is taken once, from item 0's measured size
 * or from the fixed sizes plus decoration insets, and kept in itemSize. The content size and each
 * cell's position are worked out from itemSize. Scroll calls clamp and store the offsets, shift
 * the children, then rerun onLayoutChildren, which picks the visible rows and columns from the
 * offsets and places those cells. A scrollToPosition call made before itemSize is known is kept
 * and applied on the next layout. spanCount must be above 0 before anything is laid out.
 */
package com.zentevia.asiaplay.commonlib.widget

import android.graphics.Point
import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

class TwoDimGridLayoutManager : RecyclerView.LayoutManager() {
    /**
     * These params only satisfy RecyclerView; the real cell bounds are always set by
     * layoutDecorated from itemSize.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }

    override fun canScrollVertically(): Boolean {
        return true
    }

    //尚未布局时请求滚动到的位置
    private var pendingScrollPosition = RecyclerView.NO_POSITION

    //列数
    var spanCount = 0

    //给item设置固定宽度
    var fixedItemWidth: Int? = null

    //给item设置固定高度
    var fixedItemHeight: Int? = null

    //整体内容宽度
    var contentWidth = 0

    //整体内容高度
    var contentHeight = 0

    //滑动的X坐标
    var scrollOffsetX = 0

    //滑动的Y坐标
    var scrollOffsetY = 0

    //一个格子的Size
    var itemSize: Point? = null

    //可见的item的坐标
    var firstVisibleRow = -1
    /**
     * The visible indices are inclusive bounds and are recalculated on each layout. They stay -1
     * until the first layout with items.
     */
    var firstVisibleColumn = -1
    var lastVisibleRow = -1
    var lastVisibleColumn = -1


    /**
     * 设置横向滑动
     */
    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        var dx = dx
        // Viewport width without padding, used to find how far the content can scroll.
        val contentLayoutWidth = width - paddingLeft - paddingRight
        //边界处理
        if (scrollOffsetX + dx < 0) {
            //滑到了起始边界
            dx = -scrollOffsetX
        } else if (scrollOffsetX + dx > Math.max(0, contentWidth - contentLayoutWidth)) {    //滑到了最右侧
            // Example: contentWidth 1000, viewport 400, offset 550 and dx 100. The limit is 600,
            // so dx shrinks to 50. Content narrower than the viewport gives a limit of 0, so it
            // can't scroll.
            dx = Math.max(0, contentWidth - contentLayoutWidth) - scrollOffsetX
        }
        // The offset is stored before the relayout, because onLayoutChildren places every cell
        // from it.
        scrollOffsetX += dx

        // Move the contents horizontally
        offsetChildrenHorizontal(-dx)
        // The relayout recomputes each visible cell's absolute position from the new offset, and
        // it binds the cells that are newly exposed.
        onLayoutChildren(
            recycler,
            state
        )
        // Returning the clamped distance tells RecyclerView how much was consumed; at an edge this
        // is 0.
        return dx
    }

    /**
     * Scroll so that the item at [position] is at the top left, clamped to the content bounds
     */
    override fun scrollToPosition(position: Int) {
        // With no items or no columns the call does nothing.
        if (itemCount > 0 && spanCount > 0) {
            val itemSize = itemSize
            if (itemSize == null) {
                // Without a cell size the target can't be turned into an offset yet, so it is kept
                // for onLayoutChildren to apply.
                pendingScrollPosition = position
                requestLayout()
                return
            }
            // row and column of the target item
            val row = position / spanCount
            // Example: with spanCount 4, position 10 is in row 2, column 2.
            val column = position % spanCount
            val targetX = column * itemSize.x
            val targetY = row * itemSize.y

            // If no layout has computed the content size yet, it is derived here. 10 items in 4
            // columns give 3 rows.
            if (contentWidth == 0 || contentHeight == 0) {
                contentWidth = spanCount * itemSize.x
                contentHeight = Math.ceil(itemCount.toDouble() / spanCount.toDouble())
                    .toInt() * itemSize.y
            }

            val maxScrollX = contentWidth - (width - paddingLeft - paddingRight)
            // A negative limit (content smaller than the viewport) becomes 0, so the offset stays
            // 0.
            scrollOffsetX = targetX.coerceIn(0, if (maxScrollX < 0) 0 else maxScrollX)
            val maxScrollY = contentHeight - (height - paddingTop - paddingBottom)
            scrollOffsetY = targetY.coerceIn(0, if (maxScrollY < 0) 0 else maxScrollY)
            // The new offsets only take effect when onLayoutChildren runs.
            requestLayout()
        }
    }

    /**
     * 设置纵向滑动
     */
    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        var dy = dy
        val contentLayoutHeight = height - paddingTop - paddingBottom

        //边界处理
        if (scrollOffsetY + dy < 0) {
            dy = -scrollOffsetY
        } else if (scrollOffsetY + dy > Math.max(0, contentHeight - contentLayoutHeight)) {
            // Same clamping as the horizontal case, using the content height and the viewport
            // height without padding.
            dy = Math.max(0, contentHeight - contentLayoutHeight) - scrollOffsetY
        }
        scrollOffsetY += dy

        // 移动内容的高度
        offsetChildrenVertical(-dy)
        onLayoutChildren(
            recycler,
            state
        )
        return dy
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Every attached view goes to scrap first. Visible cells are then taken back from the
        // recycler by position.
        detachAndScrapAttachedViews(recycler)

        //如果没有item或列数，重置滑动位置并直接返回
        if (itemCount <= 0 || spanCount <= 0) {
            // An empty grid starts again from the top-left when items come back.
            scrollOffsetX = 0
            scrollOffsetY = 0
            return
        }
        if (itemSize == null) {
            //指定item宽度和高度
            if (fixedItemWidth != null && fixedItemHeight != null) {
                //获取一个宽度和高度给itemSize，且这个view只是临时向recycler借用的
                //这个是根据参数的固定值修改的
                val scrap = recycler.getViewForPosition(0)
                addView(scrap)
                measureChildWithMargins(scrap, 0, 0)
                val itemDecorInsets = Rect()
                calculateItemDecorationsForChild(
                    scrap,
                    itemDecorInsets
                )
                // The insets are added on top of the fixed size. Example: width 100 with 8px
                // insets on each side gives a 116px cell.
                val itemWidth = fixedItemWidth!! + itemDecorInsets.left + itemDecorInsets.right
                val itemHeight =
                    fixedItemHeight!! + itemDecorInsets.top + itemDecorInsets.bottom
                itemSize = Point(itemWidth, itemHeight)
                // 记得重新回收这个view
                detachAndScrapView(
                    scrap,
                    recycler
                )
            } else {
                val scrap = recycler.getViewForPosition(0)
                addView(scrap)
                measureChildWithMargins(scrap, 0, 0)
                val scrapWidth =
                    getDecoratedMeasuredWidth(scrap)
                val scrapHeight =
                    getDecoratedMeasuredHeight(scrap)
                // A zero-sized sample leaves itemSize null, so nothing is laid out now and the
                // next layout measures again.
                itemSize = if (scrapWidth <= 0 || scrapHeight <= 0) {
                    null
                } else {
                    Point(scrapWidth, scrapHeight)
                }
                // The sample goes back to scrap, so the placement loop can reuse it.
                detachAndScrapView(
                    scrap,
                    recycler
                )
            }
        }
        // without an item size nothing can be laid out
        val itemSize = itemSize ?: return

        //越界
        if (scrollOffsetX < 0) {
            scrollOffsetX = 0
        }
        if (scrollOffsetY < 0) {
            scrollOffsetY = 0
        }

        //预计全部内容的高度和宽度
        contentWidth = spanCount * itemSize.x
        // Rows round up, so a partial last row still counts. 10 items in 4 columns give 3 rows,
        // times the cell height.
        contentHeight = Math.ceil(itemCount.toDouble() / spanCount.toDouble())
            .toInt() * itemSize.y

        // A pending scroll target is turned into clamped offsets once, then cleared.
        if (pendingScrollPosition != RecyclerView.NO_POSITION) {
            val maxScrollX = contentWidth - (width - paddingLeft - paddingRight)
            scrollOffsetX = ((pendingScrollPosition % spanCount) * itemSize.x)
                .coerceIn(0, if (maxScrollX < 0) 0 else maxScrollX)
            val maxScrollY = contentHeight - (height - paddingTop - paddingBottom)
            scrollOffsetY = ((pendingScrollPosition / spanCount) * itemSize.y)
                .coerceIn(0, if (maxScrollY < 0) 0 else maxScrollY)
            pendingScrollPosition = RecyclerView.NO_POSITION
        }

        //计算所有的可见item(包括有下一页的部分item)
        firstVisibleRow = Math.max(0, scrollOffsetY / itemSize.y)
        firstVisibleColumn = Math.max(0, scrollOffsetX / itemSize.x)

        //可见区域的最后一行
        val contentHeight =
            if (clipToPadding) height - paddingTop - paddingBottom else height
        // The -1 keeps a row that only starts at the bottom edge from counting. Offset 200 with a
        // 300px viewport and 100px cells gives 499/100, so rows 2 to 4 are visible.
        lastVisibleRow = (scrollOffsetY + contentHeight - 1) / itemSize.y
        val maxRow = Math.ceil(itemCount.toDouble() / spanCount).toInt() - 1
        if (lastVisibleRow > maxRow) {
            lastVisibleRow = maxRow
        }

        //可见区域的最后一列
        val visibleWidth =
            if (clipToPadding) width - paddingLeft - paddingRight else width
        lastVisibleColumn = (scrollOffsetX + visibleWidth - 1) / itemSize.x
        val maxColumn = spanCount - 1
        if (lastVisibleColumn > maxColumn) {
            lastVisibleColumn = maxColumn
        }

        //获取可见的item位置
        val needItemPositions = LinkedHashSet<Int>()
        for (i in firstVisibleRow..lastVisibleRow) {
            for (j in firstVisibleColumn..lastVisibleColumn) {
                val position = i * spanCount + j
                // The last row may be partial. With 10 items, positions 10 and 11 in row 2 are
                // skipped.
                if (position < itemCount) {
                    needItemPositions.add(position)
                }
            }
        }

        //移除不可见的item
        for (i in childCount - 1 downTo 0) {
            // Walking backwards keeps the indices valid while children are removed.
            val child = getChildAt(i) ?: continue
            val position = getPosition(child)
            if (!needItemPositions.contains(position)) {
                removeAndRecycleView(
                    child,
                    recycler
                )
            }
        }

        //添加可见的item
        for (curPosition in needItemPositions) {
            // A view still attached for this position is reused before the recycler is asked for
            // one.
            var view = findViewByPosition(curPosition)
            if (view == null) {
                //回收复用一个位置的view
                view = recycler.getViewForPosition(curPosition)
            }
            //重新添加
            if (view.getParent() == null) {
                // Only a view without a parent is added, so an attached view is never added twice.
                addView(view)
            }

            // measure (这一步调用来measure并没有对视图进行实际的重新布局)
            measureChildWithMargins(view, 0, 0)
            val allRow = curPosition / spanCount
            val curColumn = curPosition % spanCount
            // Cell bounds are first worked out in content coordinates. Example: column 2 with
            // 116px cells starts at 232.
            val left = curColumn * itemSize.x
            val top = allRow * itemSize.y
            val right = left + itemSize.x
            val bottom = top + itemSize.y
            // Subtracting the scroll offsets moves the cell into viewport coordinates. With
            // scrollOffsetX 100, the left edge goes from 232 to 132.
            val itemRect = Rect(
                left - scrollOffsetX,
                top - scrollOffsetY,
                right - scrollOffsetX,
                bottom - scrollOffsetY
            )
            // Shifting by the padding makes the grid start inside the padded area. layoutDecorated
            // then fits the view and its insets into this cell.
            itemRect.offset(
                paddingLeft,
                paddingTop
            )

            // 按装饰插图布局子控件
            layoutDecorated(
                view, itemRect.left,
                itemRect.top,
                itemRect.right,
                itemRect.bottom
            )
        }
    }
}
