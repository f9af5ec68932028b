/*
 * Binds a simple navigation bar: a RelativeLayout root with a LinearLayout and a CPTextView title
 * found by id, plus the root kept again as container. Only bind exists, so the root view must
 * already have been created elsewhere.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class LayoutNavigationBarSimpleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final CPTextView navTitle;

  @NonNull
  public final RelativeLayout container;

  public LayoutNavigationBarSimpleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout navBack, @NonNull CPTextView navTitle,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.navBack = navBack;
    this.navTitle = navTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationBarSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only two lookups can fail here. With nav_back present and nav_title absent, the message
    // names nav_title.
    missingId: {
      id = R.id.nav_back;
      LinearLayout navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_title;
      CPTextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      // container is the root cast again, so container and rootView refer to the same
      // RelativeLayout. A root of another type throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      return new LayoutNavigationBarSimpleBinding((RelativeLayout) rootView, navBack, navTitle,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
