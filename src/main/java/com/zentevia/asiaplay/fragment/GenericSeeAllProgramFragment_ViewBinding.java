/*
 * Connects a GenericSeeAllProgramFragment to its inflated layout through ButterKnife. The
 * constructor looks up each view in source, stores it in the fragment's fields, and attaches
 * debounced click listeners that forward to onNavDeletionButtonClick, onClickTabBar and NavBack.
 * The three clicked views are also kept in this object's own fields so that unbind can detach
 * their listeners later. unbind nulls the fragment's view fields and those listeners, and it may
 * run only once per binding.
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

public class GenericSeeAllProgramFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind detects that it
     * already ran.
     */
    public GenericSeeAllProgramFragment target;

    public View deleteButtonView;

    public View dropListBarAreaView;

    public View navBackView;

    public GenericSeeAllProgramFragment_ViewBinding(final GenericSeeAllProgramFragment target,
            View source) {
        this.target = target;

        // view is reused for each clicked view: it goes into the fragment field and into the
        // matching listener field before the next lookup overwrites it.
        View view;
        // Each findRequiredViewAsType call throws if the id is absent from source or the view is
        // not of the given class, so a layout missing one of these ids fails at bind time instead
        // of leaving a null field; the quoted text names the field in that error.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", ViewGroup.class);
        target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mNavTitle'", TextView.class);
        target.mSeeAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.SeeAllRecyclerView, "field 'mSeeAllRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.delete_button, "field 'mNavDelButton' and method 'onNavDeletionButtonClick'");
        target.mNavDelButton = view;
        deleteButtonView = view;
        // ButterKnife's debouncing listener ignores further taps until the main thread has handled
        // the current one, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavDeletionButtonClick();
            }
        });
        // Stored both on the fragment and here; the local copy lets unbind remove the listener
        // after the fragment field has been nulled.
        view = Utils.findRequiredView(source, R.id.drop_list_bar_area, "field 'mDropPickerBarArea'");
        target.mDropPickerBarArea = view;
        dropListBarAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTabBar();
            }
        });
        target.mDropPickerBar = Utils.findRequiredViewAsType(source, R.id.drop_list_bar, "field 'mDropPickerBar'", TextView.class);
        target.mBottomLineTabBar = Utils.findRequiredViewAsType(source, R.id.bottom_line_tab_bar, "field 'mBottomLineTabBar'", RecyclerView.class);
        target.mStrokeTabBarArea = Utils.findRequiredView(source, R.id.stroke_tab_area, "field 'mStrokeTabBarArea'");
        target.mStrokeTabBar = Utils.findRequiredViewAsType(source, R.id.stroke_tab_bar, "field 'mStrokeTabBar'", RecyclerView.class);
        target.mSmallTabView = Utils.findRequiredViewAsType(source, R.id.tab_bar_remind, "field 'mSmallTabView'", TextView.class);
        target.mDropPickerView = Utils.findRequiredView(source, R.id.tab_drop_pick, "field 'mDropPickerView'");
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyView'", TextView.class);
        // nav_back is kept in no fragment field; only this binding holds it, so that its listener
        // can be removed.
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
        // Reading target into a local before nulling the field lets the rest of unbind still reach
        // the fragment, while any later call sees null and throws.
        GenericSeeAllProgramFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mNavTitle = null;
        target.mSeeAllRecyclerView = null;
        target.mNavDelButton = null;
        target.mDropPickerBarArea = null;
        target.mDropPickerBar = null;
        target.mBottomLineTabBar = null;
        target.mStrokeTabBarArea = null;
        target.mStrokeTabBar = null;
        target.mSmallTabView = null;
        target.mDropPickerView = null;
        target.mEmptyView = null;

        // Listeners are removed through the binding's own references because the fragment fields
        // were just cleared; this drops the anonymous listeners, which hold the fragment, from the
        // views.
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
        dropListBarAreaView.setOnClickListener(null);
        dropListBarAreaView = null;
        navBackView.setOnClickListener(null);
        navBackView = null;
    }
}
