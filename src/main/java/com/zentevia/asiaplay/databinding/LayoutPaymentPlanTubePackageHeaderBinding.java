/*
 * Binds a plan header layout with a ConstraintLayout root, so callers get typed references to its
 * views. bind looks up three required children in a fixed order and stops at the first one that is
 * absent, then throws with that view's resource name. When all three are found, it passes them to
 * the constructor, and the same root object fills both rootView and rootLayout.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class LayoutPaymentPlanTubePackageHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bulletContainer;

  @NonNull
  public final AppCompatTextView textPlanSubTitle;

  @NonNull
  public final AppCompatTextView textPlanTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  public LayoutPaymentPlanTubePackageHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bulletContainer, @NonNull AppCompatTextView textPlanSubTitle,
      @NonNull AppCompatTextView textPlanTitle, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.bulletContainer = bulletContainer;
    this.textPlanSubTitle = textPlanSubTitle;
    this.textPlanTitle = textPlanTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentPlanTubePackageHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first missing view. If
    // several views are absent, only the earliest in this order is reported.
    int id;
    missingId: {
      id = R.id.bulletContainer;
      LinearLayoutCompat bulletContainer = ViewBindings.findChildViewById(rootView, id);
      if (bulletContainer == null) {
        break missingId;
      }

      id = R.id.textPlanSubTitle;
      AppCompatTextView textPlanSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPlanSubTitle == null) {
        break missingId;
      }

      id = R.id.textPlanTitle;
      AppCompatTextView textPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPlanTitle == null) {
        break missingId;
      }

      // The root layout is bound both as the root view and as its own field.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      // findChildViewById searches only below the root, so the root comes from the cast above
      // rather than from a lookup. A root of any other type fails there with ClassCastException,
      // and only after all three lookups have succeeded.
      return new LayoutPaymentPlanTubePackageHeaderBinding(rootLayout,
          bulletContainer, textPlanSubTitle, textPlanTitle, rootLayout);
    }
    // Reached only by a break. For example, a missing title gives "Missing required view with ID:
    // com.zentevia.asiaplay:id/textPlanTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
