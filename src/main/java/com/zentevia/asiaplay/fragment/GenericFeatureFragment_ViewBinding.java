/*
 * Binds a feature fragment's widgets by id into its fields and routes clicks on the search control
 * to the fragment's Search method through a debounced listener. Two lookups, for the content pool
 * selector area and its list, are optional and yield null when the layout lacks them. Every other
 * lookup throws if its id is absent, naming the field in the error. unbind clears all fields and
 * the listener and may run only once.
 */
package com.zentevia.asiaplay.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.FeatureScrollView;

public class GenericFeatureFragment_ViewBinding implements Unbinder {
  public GenericFeatureFragment target;

  public View searchView;

  public GenericFeatureFragment_ViewBinding(final GenericFeatureFragment target, View source) {
    this.target = target;

    View view;
    target.mFeatureScrollView = Utils.findRequiredViewAsType(source, R.id.FeatureScrollView, "field 'mFeatureScrollView'", FeatureScrollView.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mNavMask = Utils.findRequiredView(source, R.id.NavMask, "field 'mNavMask'");
    target.mNavigationBar = Utils.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavLayout = Utils.findRequiredView(source, R.id.NavLayout, "field 'mNavLayout'");
    // Both selector lookups are optional, so a layout without the selector leaves these two fields
    // null and the fragment must check them before use.
    target.mContentPoolSelectorArea = Utils.findOptionalViewAsType(source, R.id.content_pool_selector_area, "field 'mContentPoolSelectorArea'", ViewGroup.class);
    target.mContentPoolSelectorRecyclerView = Utils.findOptionalViewAsType(source, R.id.content_pool_selector, "field 'mContentPoolSelectorRecyclerView'", RecyclerView.class);
    target.mTabMessageView = Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'mTabMessageView'", TextView.class);
    target.mTabLinearLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLinearLayout'", ConstraintLayout.class);
    target.mTabMessageUpgradeView = Utils.findRequiredViewAsType(source, R.id.tab_message_upgrade, "field 'mTabMessageUpgradeView'", TextView.class);
    target.tabTriangle = Utils.findRequiredViewAsType(source, R.id.tab_triangle, "field 'tabTriangle'", ImageView.class);
    target.providerBanner = Utils.findRequiredViewAsType(source, R.id.provider_banner, "field 'providerBanner'", ImageView.class);
    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.content_pool_selector_indicator, "field 'tabIndicator'", ImageView.class);
    target.tabBottomBar = Utils.findRequiredView(source, R.id.content_pool_selector_bar, "field 'tabBottomBar'");
    // Method-only binding with no fragment field, so searchView alone holds this view and lets
    // unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.navigation_search, "method 'Search'");
    searchView = view;
    // Debounced: a repeat tap before the main thread re-enables clicks does not call Search a
    // second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Search();
      }
    });
  }

  @Override
  public void unbind() {
    GenericFeatureFragment target = this.target;
    // Guard against a double unbind; clearing target on the next line is what makes the second
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeatureScrollView = null;
    target.mStatusBar = null;
    target.mNavMask = null;
    target.mNavigationBar = null;
    target.mNavLayout = null;
    target.mContentPoolSelectorArea = null;
    target.mContentPoolSelectorRecyclerView = null;
    target.mTabMessageView = null;
    target.mTabLinearLayout = null;
    target.mTabMessageUpgradeView = null;
    target.tabTriangle = null;
    target.providerBanner = null;
    target.tabIndicator = null;
    target.tabBottomBar = null;

    // The search view came from a required lookup, so no null check is needed once the constructor
    // has finished.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
