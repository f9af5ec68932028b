package com.zentevia.asiaplay.commonlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

import unnamed.CenterScrollRunnable;
import unnamed.ViewCompat;
import unnamed.ViewPropertyAnimatorCompat;

/**
 * 用於讓指定item置中的提供處理滑動角度的linearLayoutManger
 */
public class CenterLinearLayoutManager extends LinearLayoutManager {
    public RecyclerView attachedRecyclerView;
    public OrientationHelper scrollHelper;

    public CenterLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * After super.H0 returns, CenterScrollRunnable is posted to the next animation frame. Nothing
     * is posted while w is null.
     */
    @Override
    public final void H0(int position) {
        super.H0(position);
        CenterScrollRunnable runnable = new CenterScrollRunnable(this, position);
        View recyclerView = w;
        if (recyclerView != null) {
            // reading the map forces ViewCompat's static initialization
            WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = ViewCompat.a;
            recyclerView.postOnAnimation(runnable);
        }
    }

    @Override
    public final void R0(RecyclerView recyclerView, int position) {
        if (recyclerView.isLayoutSuppressed()) {
            return;
        }
        RecyclerView.SmoothScroller scroller = new CenterLinearSmoothScroller(recyclerView.getContext());
        scroller.a = position;
        startSmoothScroll(scroller);
    }

    @Override
    public final void g0(RecyclerView view) {
        attachedRecyclerView = view;
    }

    @Override
    public final void h0(RecyclerView view, RecyclerView.t recycler) {
        super.h0(view, recycler);
        if (attachedRecyclerView == view) {
            attachedRecyclerView = null;
        }
    }

    @Override
    public final void w1(int orientation) {
        super.w1(orientation);
        scrollHelper = OrientationHelper.createOrientationHelper(this, orientation);
    }
}
