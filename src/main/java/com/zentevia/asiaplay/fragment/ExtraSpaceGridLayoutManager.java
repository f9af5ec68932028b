package com.zentevia.asiaplay.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager whose extra layout space is 300 for every state.
 */
public final class ExtraSpaceGridLayoutManager extends GridLayoutManager {

    public ExtraSpaceGridLayoutManager(int spanCount) {
        super(null, spanCount);
    }
    @Override
    public final int getExtraLayoutSpace(RecyclerView.State state) {
        return 300;
    }
}
