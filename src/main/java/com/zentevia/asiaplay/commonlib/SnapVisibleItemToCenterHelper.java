/*
 * Scrolls a recycler view so that a laid-out item's center lines up with the center of the visible
 * area. attachToRecyclerView must be called first, since both scroll methods read mRecyclerView;
 * calculateDistanceToCenter then measures each axis with cached orientation helpers, and its
 * result feeds scrollBy or smoothScrollBy.
 */
package com.zentevia.asiaplay.commonlib;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SnapVisibleItemToCenterHelper {
    public OrientationHelper mHorizontalHelper;
    public OrientationHelper mVerticalHelper;
    public RecyclerView mRecyclerView;

    /**
     * Returns the child's center minus the container's center along the helper's axis, so
     * scrolling by it centers the child; e.g. a child starting at 300 and 200 wide has center 400,
     * and in a 1000 space with no start padding the center is 500, giving -100.
     */
    public static int distanceToCenter(final RecyclerView.LayoutManager layoutManager,
                                       final View targetView,
                                       final OrientationHelper helper) {

        final int childStart = helper.getDecoratedStart(targetView);
        final int childEnd = childStart + helper.getDecoratedMeasurement(targetView) / 2;
        final int containerStart;
        final int containerEnd;

        // With clipToPadding, the center is measured inside the padding; otherwise it is half the
        // helper's end.
        if (layoutManager.getClipToPadding()) {
            containerStart = helper.getStartAfterPadding();
            containerEnd = containerStart + (helper.getTotalSpace() / 2);
        } else {
            containerEnd = helper.getEnd() / 2;
            containerStart = containerEnd;
        }

        return childEnd - containerEnd;
    }

    public final void attachToRecyclerView(RecyclerView recyclerView) {
        // Cached helpers belong to the previous view's layout manager, so they are dropped when a
        // different view is attached.
        if (mRecyclerView != recyclerView) {
            mHorizontalHelper = null;
            mVerticalHelper = null;
        }
        mRecyclerView = recyclerView;
    }

    public final int[] calculateDistanceToCenter(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] outDist = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper;
            // Helpers are reused across calls and rebuilt only when missing or bound to another
            // layout manager.
            if ((mHorizontalHelper == null) || (mHorizontalHelper.getLayoutManager() != layoutManager)) {
                mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            helper = mHorizontalHelper;

            outDist[0] = SnapVisibleItemToCenterHelper.distanceToCenter(layoutManager, targetView, helper);
        } else {
            outDist[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper;
            if ((mVerticalHelper == null) || (mVerticalHelper.getLayoutManager() != layoutManager)) {
                mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            helper = mVerticalHelper;

            outDist[1] = SnapVisibleItemToCenterHelper.distanceToCenter(layoutManager, targetView, helper);
        } else {
            outDist[1] = 0;
        }

        return outDist;
    }

    public final void smoothScrollToCenter(int pos) {
        // Only items whose view holder is currently laid out can be centered; otherwise, or when
        // both distances are zero, nothing scrolls.
        RecyclerView.ViewHolder gobackScrolledViewHolder = mRecyclerView.findViewHolderForAdapterPosition(pos);
        if (gobackScrolledViewHolder != null) {
            int[] dists = calculateDistanceToCenter(mRecyclerView.getLayoutManager(),
                    gobackScrolledViewHolder.itemView);
            if ((dists[0] != 0) || (dists[1] != 0)) {
                mRecyclerView.smoothScrollBy(dists[0], dists[1]);
            }
        }
    }

    public final void scrollToCenter(int pos) {
        RecyclerView.ViewHolder gobackScrolledViewHolder = mRecyclerView.findViewHolderForAdapterPosition(pos);
        if (gobackScrolledViewHolder != null) {
            int[] dists = calculateDistanceToCenter(mRecyclerView.getLayoutManager(), gobackScrolledViewHolder.itemView);
            if ((dists[0] != 0) || (dists[1] != 0)) {
                mRecyclerView.scrollBy(dists[0], dists[1]);
            }
        }
    }
}
