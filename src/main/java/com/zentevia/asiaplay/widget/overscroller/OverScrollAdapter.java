/*
 * Adapts a RecyclerView with a linear layout manager to the over-scroll edge checks; setting
 * locked makes both checks report false, which disables bouncing.
 */
package com.zentevia.asiaplay.widget.overscroller;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OverScrollAdapter implements IOverScrollAdapter {
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public boolean locked = false;

    public OverScrollAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Throws ClassCastException unless the layout manager is a LinearLayoutManager; the
        // manager is captured once, here.
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    @Override
    public boolean isAtStart() {
        return !locked && layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    @Override
    public boolean isAtEnd() {
        if (recyclerView.getAdapter() == null) {
            return false;
        }
        // With an empty adapter both sides are -1, so an unlocked empty list reports being at the
        // end.
        return !locked && layoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1;
    }

    @Override
    public View getView() {
        return recyclerView;
    }
}
