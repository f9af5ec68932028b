/*
 * Binds SeeAllProgramFragment's navigation bar, title, list, tab bar text and empty-state view
 * from a layout into the fragment. It attaches click handlers for the delete button, the tab bar
 * area and the back control. Each clickable view is also kept in a binding field so unbind can
 * detach its listener after the fragment's fields are cleared. Lookups happen in the constructor
 * and stop at the first missing required id, and calling unbind twice throws.
 */
package com.zentevia.asiaplay.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class SeeAllProgramFragment_ViewBinding implements Unbinder {
    public SeeAllProgramFragment target;

    public View viewNavDelButton;

    public View viewTabBarArea;

    public View viewNavBack;

    public SeeAllProgramFragment_ViewBinding(final SeeAllProgramFragment target, View source) {
        this.target = target;

        View view;
        // The navigation bar only has to be a ViewGroup, so any layout container with this id
        // satisfies the cast.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", ViewGroup.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mTitle'", TextView.class);
        target.mSeeAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.SeeAllRecyclerView, "field 'mSeeAllRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.delete_button, "field 'mNavDelButton' and method 'onNavDeletionButtonClick'");
        target.mNavDelButton = view;
        viewNavDelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavDeletionButtonClick();
            }
        });
        // The tab bar area is both a fragment field and a clickable view, and its taps go to
        // onClickTabBar.
        view = Utils.findRequiredView(source, R.id.tab_bar_area, "field 'mTabBarArea'");
        target.mTabBarArea = view;
        viewTabBarArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTabBar();
            }
        });
        target.mTabBarView = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'mTabBarView'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyView'", TextView.class);
        // Back has no fragment field, so only viewNavBack holds it for unbind.
        view = Utils.findRequiredView(source, R.id.nav_back, "method 'NavBack'");
        viewNavBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.NavBack();
            }
        });
    }

    @Override
    public void unbind() {
        SeeAllProgramFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mTitle = null;
        target.mSeeAllRecyclerView = null;
        target.mNavDelButton = null;
        target.mTabBarArea = null;
        target.mTabBarView = null;
        target.mEmptyView = null;

        // The fragment's fields are already null at this point, so the three listener views are
        // reached only through this binding's own fields.
        viewNavDelButton.setOnClickListener(null);
        viewNavDelButton = null;
        viewTabBarArea.setOnClickListener(null);
        viewTabBarArea = null;
        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
    }
}
