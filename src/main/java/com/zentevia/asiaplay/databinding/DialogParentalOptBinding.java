/*
 * Binds the parental options dialog layout. inflate builds the layout, and bind finds the
 * navigation bar and the ViewFlipper by id and wraps them. bind throws, naming the view, if either
 * one is absent.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class DialogParentalOptBinding {
  public final LinearLayout rootView;

  public final LayoutNavigationBarSimpleBinding navigationBar;

  public final ViewFlipper viewFlipper;

  public DialogParentalOptBinding(LinearLayout rootView, LayoutNavigationBarSimpleBinding navigationBar,
      ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.viewFlipper = viewFlipper;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout detached and adds it to parent afterwards, so parent must be non-null when
   * attachToParent is true.
   */
  public static DialogParentalOptBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_parental_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogParentalOptBinding bind(View rootView) {
    // id always holds the id of the last lookup, so the exception names the first view that was
    // missing.
    int id;
    missingId: {
      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar != null) {
        LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBar);
        id = R.id.viewFlipper;
        ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
        if (viewFlipper != null) {
          // Casts the root, so a root that is not a LinearLayout fails with ClassCastException.
          return new DialogParentalOptBinding((LinearLayout) rootView, binding_navigationBar,
              viewFlipper);
        }
      }
      // Reached only when a lookup failed; falls through to the error with id still set.
      break missingId;
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
