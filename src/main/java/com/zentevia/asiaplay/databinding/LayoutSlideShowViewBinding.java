/*
 * Binds a layout whose root is itself a SlideShowView, so bind has no children to search and only
 * casts the root.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentevia.asiaplay.view.SlideShowView;

public final class LayoutSlideShowViewBinding implements ViewBinding {
  @NonNull
  public final SlideShowView rootView;

  @NonNull
  public final SlideShowView slideShow;

  public LayoutSlideShowViewBinding(@NonNull SlideShowView rootView,
      @NonNull SlideShowView slideShow) {
    this.rootView = rootView;
    this.slideShow = slideShow;
  }

  @Override
  @NonNull
  public SlideShowView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlideShowViewBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, because no child lookup here would touch rootView first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SlideShowView makes this cast throw ClassCastException.
    SlideShowView slideShow = (SlideShowView) rootView;

    // The same view fills both fields, so rootView and slideShow are one object.
    return new LayoutSlideShowViewBinding(slideShow, slideShow);
  }
}
