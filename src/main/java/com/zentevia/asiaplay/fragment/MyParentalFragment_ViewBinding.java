/*
 * Binds MyParentalFragment's layout. The navigation bar, title and switch are optional and become
 * null when the layout lacks them. reset and nav_back are required and get debounced listeners
 * that call onResetPin and NavBack.
 */
package com.zentevia.asiaplay.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class MyParentalFragment_ViewBinding implements Unbinder {
    public MyParentalFragment target;

    public View resetView;

    public View navBackView;

    public MyParentalFragment_ViewBinding(final MyParentalFragment target, View source) {
        this.target = target;

        View view;
        // findOptionalViewAsType returns null for a missing id but still throws if a found view
        // has the wrong type, so fragment code must null-check these three fields.
        target.mNavigationBar = Utils.findOptionalViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", RelativeLayout.class);
        target.mNavTitle = Utils.findOptionalViewAsType(source, R.id.nav_title, "field 'mNavTitle'", TextView.class);
        target.mSwitcher = Utils.findOptionalViewAsType(source, R.id.switcher, "field 'mSwitcher'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.reset, "method 'onResetPin'");
        // reset is looked up untyped first and then cast to TextView, so the fragment gets
        // mResetItem while resetView keeps the untyped reference for unbind.
        target.mResetItem = Utils.castView(view, R.id.reset, "field 'mResetItem'", TextView.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetPin();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_back, "method 'NavBack'");
        this.navBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.NavBack();
            }
        });
    }

    @Override
    public void unbind() {
        MyParentalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Optional fields may already be null here; assigning null again is harmless either way.
        target.mNavigationBar = null;
        target.mNavTitle = null;
        target.mSwitcher = null;
        target.mResetItem = null;

        resetView.setOnClickListener(null);
        resetView = null;
        navBackView.setOnClickListener(null);
        navBackView = null;
    }
}
