/*
 * Binds a ParentalControlOptDialog's flipper, navigation bar, back button and title to its fields,
 * and sends back-button clicks to close. The constructor throws if any id is missing or has the
 * wrong type. unbind clears the fields and the listener and may run only once.
 */
package com.zentevia.asiaplay.dialog;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class ParentalControlOptDialog_ViewBinding implements Unbinder {
  public ParentalControlOptDialog target;

  public View navBackView;

  public ParentalControlOptDialog_ViewBinding(final ParentalControlOptDialog target, View source) {
    this.target = target;

    View view;
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.ViewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mNavigationBar = Utils.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    // The back view is stored both on the target and here, so unbind can still detach its listener
    // after nulling mNavBack.
    view = Utils.findRequiredView(source, R.id.nav_back, "field 'mNavBack' and method 'close'");
    target.mNavBack = view;
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mNavTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ParentalControlOptDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
    target.mNavigationBar = null;
    target.mNavBack = null;
    target.mNavTitle = null;

    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
