/*
 * Copies AwardFragment's views by id from the inflated layout into its public fields and routes
 * nav_back clicks to NavBack through a debouncing listener; unbind reverses all of this.
 */
package com.zentevia.asiaplay.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class AwardFragment_ViewBinding implements Unbinder {
  public AwardFragment target;

  public View navBackView;

  public AwardFragment_ViewBinding(final AwardFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, naming the field in the message.
    target.mAwardAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.awardYearList, "field 'mAwardAllRecyclerView'", RecyclerView.class);
    target.mNavMask = Utils.findRequiredView(source, R.id.NavMask, "field 'mNavMask'");
    target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mNavTitle'", TextView.class);
    target.mNavigationBar = Utils.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    view = Utils.findRequiredView(source, R.id.nav_back, "method 'NavBack'");
    navBackView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.NavBack();
      }
    });
  }

  @Override
  public void unbind() {
    AwardFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call; the nulled fields then
    // stop the fragment from referencing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAwardAllRecyclerView = null;
    target.mNavMask = null;
    target.mNavTitle = null;
    target.mNavigationBar = null;

    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
