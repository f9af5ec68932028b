/*
 * Holds typed references for the views of a device activation layout under a SlidingLinearLayout
 * root, including a nested binding for its navigation bar. inflate builds the layout and passes it
 * to bind, which finds each child by id in a fixed order. The navigation bar subtree is bound
 * through LayoutNavigationBarSimpleBinding.bind. bind throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingLinearLayout;

public final class LayoutDeviceActivateBinding implements ViewBinding {
  @NonNull
  public final SlidingLinearLayout rootView;

  @NonNull
  public final CPTextView activateCode;

  @NonNull
  public final View background;

  /**
   * Bound to the view with id get_activate_code, so the field name and the layout id differ;
   * search the layout for that id when changing either one.
   */
  @NonNull
  public final CPTextView activateCodeButton;

  /**
   * A wrapper around the navigation_bar subtree; its views live inside rootView, not in a separate
   * layout.
   */
  @NonNull
  public final LayoutNavigationBarSimpleBinding navigationBar;

  @NonNull
  public final CPTextView reminder;

  @NonNull
  public final View statusBar;

  public LayoutDeviceActivateBinding(@NonNull SlidingLinearLayout rootView,
      @NonNull CPTextView activateCode, @NonNull View background,
      @NonNull CPTextView activateCodeButton, @NonNull LayoutNavigationBarSimpleBinding navigationBar,
      @NonNull CPTextView reminder, @NonNull View statusBar) {
    this.rootView = rootView;
    this.activateCode = activateCode;
    this.background = background;
    this.activateCodeButton = activateCodeButton;
    this.navigationBar = navigationBar;
    this.reminder = reminder;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public SlidingLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_device_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceActivateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activate_code;
      CPTextView activateCode = ViewBindings.findChildViewById(rootView, id);
      if (activateCode == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.get_activate_code;
      CPTextView activateCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (activateCodeButton == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // The nested bind runs before reminder and status_bar are looked up. A view missing inside
      // the navigation bar throws from there with its own id, even if later views here are also
      // missing.
      LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBar);

      id = R.id.reminder;
      CPTextView reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a SlidingLinearLayout throws
      // ClassCastException only after every child lookup succeeded.
      return new LayoutDeviceActivateBinding((SlidingLinearLayout) rootView, activateCode,
          background, activateCodeButton, binding_navigationBar, reminder, statusBar);
    }
    // Example: with only reminder absent, the earlier lookups and the nested bind succeed, and id
    // holds R.id.reminder at the break. The message then ends with id/reminder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
