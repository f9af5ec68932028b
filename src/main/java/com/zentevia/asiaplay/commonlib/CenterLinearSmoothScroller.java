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
    public final int calculateDtToFit(int i, int i2, int i3, int i4, int i5) {
        if (i5 != 100) {
            return super.calculateDtToFit(i, i2, i3, i4, i5);
        }
        return (i3 + (i4 - i3) / 2) - (i + (i2 - i) / 2);
    }
}
