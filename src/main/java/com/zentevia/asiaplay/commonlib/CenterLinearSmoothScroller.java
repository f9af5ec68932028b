package com.zentevia.asiaplay.commonlib;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class CenterLinearSmoothScroller extends LinearSmoothScroller {

    public CenterLinearSmoothScroller(Context context) {
        super(context);
    }

    // 100 is a custom snap preference that centers the target view. Only the preference of the
    // layout manager's scrolling direction is read, so both return it.
    @Override
    public final int getHorizontalSnapPreference() {
        return 100;
    }

    @Override
    public final int getVerticalSnapPreference() {
        return 100;
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        if (snapPreference != 100) {
            return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
}
