package com.zentevia.asiaplay.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager whose n1 returns 300 for every state.
 */
public final class ExtraSpaceGridLayoutManager extends GridLayoutManager {

    public ExtraSpaceGridLayoutManager(int spanCount) {
        super(spanCount);
    }
    @Override
    public final int n1(RecyclerView.x state) {
        return 300;
    }
}
