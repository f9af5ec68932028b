package com.zentevia.asiaplay.fragment;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that lays out 300 extra pixels beyond the visible area for every state.
 */
public final class ExtraSpaceGridLayoutManager extends GridLayoutManager {

    public ExtraSpaceGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final int getExtraLayoutSpace(RecyclerView.State state) {
        return 300;
    }
}
