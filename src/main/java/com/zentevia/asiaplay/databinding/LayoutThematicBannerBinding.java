/*
 * Binds a banner layout made of one image inside a ConstraintLayout root. Inflate builds the
 * layout from its resource, optionally adds it to a parent, and passes the root to bind. Bind
 * requires the thematic_banner child and throws a NullPointerException naming it when it is
 * absent.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class LayoutThematicBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView thematicBanner;

  /**
   * Stores the views as given and checks nothing itself.
   */
  public LayoutThematicBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView thematicBanner) {
    this.rootView = rootView;
    this.thematicBanner = thematicBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static LayoutThematicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters from it, while false leaves
    // attaching to the step below.
    View root = inflater.inflate(R.layout.layout_thematic_banner, parent, false);
    // Attaching happens before bind, so the root stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThematicBannerBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks out to the throw below; a found banner reaches the return.
    missingId: {
      id = R.id.thematic_banner;
      ImageView thematicBanner = ViewBindings.findChildViewById(rootView, id);
      if (thematicBanner == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the banner was
      // found.
      return new LayoutThematicBannerBinding((ConstraintLayout) rootView, thematicBanner);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
