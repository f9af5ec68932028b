/*
 * Binds the item_payment_plan_tube_info_tnc_bullet layout: a ConstraintLayout root holding a text
 * view and an image view. inflate creates the tree from that layout and delegates to bind. bind
 * finds both views by ID under the root and returns them with it, or throws a NullPointerException
 * naming the first ID not found.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class ItemPaymentPlanTubeInfoTncBulletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView planInfoHeaderDescription;

  @NonNull
  public final AppCompatImageView planInfoHeaderDescriptionBullet;

  /**
   * Keeps the references as given; no view is checked or looked up here.
   */
  public ItemPaymentPlanTubeInfoTncBulletBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView planInfoHeaderDescription,
      @NonNull AppCompatImageView planInfoHeaderDescriptionBullet) {
    this.rootView = rootView;
    this.planInfoHeaderDescription = planInfoHeaderDescription;
    this.planInfoHeaderDescriptionBullet = planInfoHeaderDescriptionBullet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentPlanTubeInfoTncBulletBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, so a parent passed only for layout parameters is
    // left unchanged when attachToParent is false.
    View root = inflater.inflate(R.layout.item_payment_plan_tube_info_tnc_bullet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentPlanTubeInfoTncBulletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text view is looked up first, so if both views are missing the message names
      // planInfoHeaderDescription.
      id = R.id.planInfoHeaderDescription;
      AppCompatTextView planInfoHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (planInfoHeaderDescription == null) {
        break missingId;
      }

      id = R.id.planInfoHeaderDescriptionBullet;
      AppCompatImageView planInfoHeaderDescriptionBullet =
          ViewBindings.findChildViewById(rootView, id);
      if (planInfoHeaderDescriptionBullet == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemPaymentPlanTubeInfoTncBulletBinding((ConstraintLayout) rootView,
          planInfoHeaderDescription, planInfoHeaderDescriptionBullet);
    }
    // Converts the numeric ID of the missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
