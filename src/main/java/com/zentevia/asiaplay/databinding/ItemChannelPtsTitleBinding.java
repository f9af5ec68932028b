/*
 * Binds a title area made of a ConstraintLayout root with a divider, a text view and a top shadow
 * image. Only bind is offered, and ItemChannelPtsBinding calls it on the view it found for its
 * title area. Any id missing here therefore surfaces from inside that outer bind call.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemChannelPtsTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final CPTextView titleText;

  @NonNull
  public final ImageView topShadow;

  public ItemChannelPtsTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View titleDivider, @NonNull CPTextView titleText, @NonNull ImageView topShadow) {
    this.rootView = rootView;
    this.titleDivider = titleDivider;
    this.titleText = titleText;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelPtsTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pts_title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.pts_title_text;
      CPTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // An ImageView lookup: a view carrying this id but of another class throws
      // ClassCastException at this assignment.
      id = R.id.pts_top_shadow;
      ImageView topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // The root cast is not checked until here. A root that is not a ConstraintLayout throws
      // ClassCastException only after all three children were found.
      return new ItemChannelPtsTitleBinding((ConstraintLayout) rootView, titleDivider, titleText,
          topShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
