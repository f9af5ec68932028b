/*
 * Binds the parental settings layout under a SlidingLinearLayout root. Its fields are a nested
 * navigation bar binding, a switch, several text views and a status bar view. inflate produces the
 * tree and passes it to bind, which checks each child in order, wraps the navigation bar in its
 * own binding, and constructs the instance or throws on the first absent id.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingLinearLayout;

public final class FragmentParentalBinding implements ViewBinding {
  @NonNull
  public final SlidingLinearLayout rootView;

  /**
   * Binding of the included navigation bar rather than a raw view; the order-detail binding uses
   * the same nested binding type.
   */
  @NonNull
  public final LayoutNavigationBarSimpleBinding navigationBar;

  @NonNull
  public final CPTextView reset;

  @NonNull
  public final View statusBar;

  /**
   * SwitchCompat from androidx appcompat; because the lookup's type is inferred, a view of another
   * class under the switcher id fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat switcher;

  @NonNull
  public final CPTextView switcherTitle;

  @NonNull
  public final CPTextView titleDesc;

  public FragmentParentalBinding(@NonNull SlidingLinearLayout rootView,
      @NonNull LayoutNavigationBarSimpleBinding navigationBar, @NonNull CPTextView reset,
      @NonNull View statusBar, @NonNull SwitchCompat switcher, @NonNull CPTextView switcherTitle,
      @NonNull CPTextView titleDesc) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.reset = reset;
    this.statusBar = statusBar;
    this.switcher = switcher;
    this.switcherTitle = switcherTitle;
    this.titleDesc = titleDesc;
  }

  @Override
  @NonNull
  public SlidingLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned root equal to the inflated view; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parental, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order starting with navigation_bar, so if both it and reset are
      // absent, the message names navigation_bar.
      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // Wrapped immediately so the constructor receives the nested binding instead of the found
      // view.
      LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBar);

      id = R.id.reset;
      CPTextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.switcher_title;
      CPTextView switcherTitle = ViewBindings.findChildViewById(rootView, id);
      if (switcherTitle == null) {
        break missingId;
      }

      id = R.id.title_desc;
      CPTextView titleDesc = ViewBindings.findChildViewById(rootView, id);
      if (titleDesc == null) {
        break missingId;
      }

      // The cast requires a SlidingLinearLayout root.
      return new FragmentParentalBinding((SlidingLinearLayout) rootView, binding_navigationBar,
          reset, statusBar, switcher, switcherTitle, titleDesc);
    }
    // Converts the last assigned id, which is the one that failed, into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
