/*
 * Extends the linear layout manager so that scrolls to a position aim to center the target item.
 * It remembers the recycler view it is attached to so that scrollToPosition can post follow-up
 * work, and smooth scrolls go through CenterLinearSmoothScroller, whose snap preference centers
 * the target view.
 */
package com.zentevia.asiaplay.commonlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.CenterScrollRunnable;

/**
 * 用於讓指定item置中的提供處理滑動角度的linearLayoutManger
 */
public class CenterLinearLayoutManager extends LinearLayoutManager {
    /**
     * Set in onAttachedToWindow and cleared on detach only if it is still the view being detached.
     */
    public RecyclerView attachedRecyclerView;
    /**
     * Rebuilt on every orientation change; the superclass constructor that takes attrs calls
     * setOrientation, and since this field has no initializer the helper created there is kept.
     */
    public OrientationHelper scrollHelper;

    public CenterLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * After super.scrollToPosition returns, CenterScrollRunnable is posted to the next animation
     * frame. Nothing is posted while no recycler view is attached.
     */
    @Override
    public final void scrollToPosition(int position) {
        super.scrollToPosition(position);
        CenterScrollRunnable runnable = new CenterScrollRunnable(this, position);
        View recyclerView = attachedRecyclerView;
        if (recyclerView != null) {
            recyclerView.postOnAnimation(runnable);
        }
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // While the recycler view's layout is suppressed, no smooth scroll is started.
        if (recyclerView.isLayoutSuppressed()) {
            return;
        }
        RecyclerView.SmoothScroller scroller = new CenterLinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public final void onAttachedToWindow(RecyclerView view) {
        attachedRecyclerView = view;
    }

    @Override
    public final void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (attachedRecyclerView == view) {
            attachedRecyclerView = null;
        }
    }

    @Override
    public final void setOrientation(int orientation) {
        super.setOrientation(orientation);
        scrollHelper = OrientationHelper.createOrientationHelper(this, orientation);
    }
}
