/*
 * Binds a plan header layout that has a poster image, giving typed access to the views under its
 * ConstraintLayout root. bind finds three required children in order and throws a
 * NullPointerException naming the first one that is absent. A fourth child, the title container,
 * is looked up afterwards and is kept even when it is null. The root is stored in both rootView
 * and rootLayout.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class LayoutPaymentPlanTubePackageHeaderWithPosterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgHeaderPoster;

  @NonNull
  public final AppCompatTextView textPlanTitle;

  @NonNull
  public final AppCompatTextView textProgramTitle;

  /**
   * This is the only nullable field, because bind does not require this view, so callers must
   * check it for null before use.
   */
  @Nullable
  public final LinearLayout titleContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  public LayoutPaymentPlanTubePackageHeaderWithPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgHeaderPoster, @NonNull AppCompatTextView textPlanTitle,
      @NonNull AppCompatTextView textProgramTitle, @Nullable LinearLayout titleContainer,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.imgHeaderPoster = imgHeaderPoster;
    this.textPlanTitle = textPlanTitle;
    this.textProgramTitle = textProgramTitle;
    this.titleContainer = titleContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentPlanTubePackageHeaderWithPosterBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so the message after a break names the missing view. It is
    // never set to the title container's ID, so that view can never trigger the exception.
    int id;
    missingId: {
      id = R.id.imgHeaderPoster;
      AppCompatImageView imgHeaderPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderPoster == null) {
        break missingId;
      }

      id = R.id.textPlanTitle;
      AppCompatTextView textPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPlanTitle == null) {
        break missingId;
      }

      id = R.id.textProgramTitle;
      AppCompatTextView textProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProgramTitle == null) {
        break missingId;
      }

      // Not required; may be null.
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, R.id.titleContainer);

      // The root is cast rather than searched for, since child lookups never match the root
      // itself. A root of another type throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      return new LayoutPaymentPlanTubePackageHeaderWithPosterBinding(rootLayout,
          imgHeaderPoster, textPlanTitle, textProgramTitle, titleContainer, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
