package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The layout is a single ImageView, so this binding has no child fields and bind performs no
 * lookups.
 */
public final class LayoutMyProfileDividerBinding implements ViewBinding {
  /**
   * The root of this layout.
   */
  @NonNull
  public final ImageView rootView;

  /**
   * @param rootView The root of this layout.
   */
  public LayoutMyProfileDividerBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  /**
   * @return The root of this layout.
   */
  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  /**
   * @return A binding whose root is the given view.
   */
  @NonNull
  public static LayoutMyProfileDividerBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time. A null argument is rejected here with the
    // parameter name instead of failing inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImageView throws ClassCastException.
    return new LayoutMyProfileDividerBinding((ImageView) rootView);
  }
}
