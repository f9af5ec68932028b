/*
 * Gives typed access to the two text views of the item_payment_plan_info_header_description
 * layout, a description and its bullet, under a ConstraintLayout root. inflate builds the tree and
 * hands its root to bind. bind requires both ids to be present and creates the binding through the
 * constructor only once both were found.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemPaymentPlanInfoHeaderDescriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CPTextView planInfoHeaderDescription;

  @NonNull
  public final CPTextView planInfoHeaderDescriptionBullet;

  public ItemPaymentPlanInfoHeaderDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CPTextView planInfoHeaderDescription,
      @NonNull CPTextView planInfoHeaderDescriptionBullet) {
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
  public static ItemPaymentPlanInfoHeaderDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root instead of the parent, which bind requires.
    View root = inflater.inflate(R.layout.item_payment_plan_info_header_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentPlanInfoHeaderDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The description is checked before its bullet, so if both are missing, the message names
      // the description.
      id = R.id.plan_info_header_description;
      CPTextView planInfoHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (planInfoHeaderDescription == null) {
        break missingId;
      }

      // The bullet is a separate required view; a layout holding the description alone still fails
      // here.
      id = R.id.plan_info_header_description_bullet;
      CPTextView planInfoHeaderDescriptionBullet = ViewBindings.findChildViewById(rootView, id);
      if (planInfoHeaderDescriptionBullet == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root of the wrong type surfaces as a
      // ClassCastException at this point.
      return new ItemPaymentPlanInfoHeaderDescriptionBinding((ConstraintLayout) rootView,
          planInfoHeaderDescription, planInfoHeaderDescriptionBullet);
    }
    // getResourceName builds the package:type/entry name used in the exception; an id unknown to
    // the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
