/*
 * Gives typed access to the icon and title views of the
 * item_payment_plan_configuration_term_and_condition layout, whose root is a ConstraintLayout.
 * inflate builds the tree and hands its root to bind, which checks that both children exist before
 * creating the binding through the constructor.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemPaymentPlanConfigurationTermAndConditionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView planConfigurationTermAndConditionIcon;

  @NonNull
  public final CPTextView planConfigurationTermAndConditionTitle;

  public ItemPaymentPlanConfigurationTermAndConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView planConfigurationTermAndConditionIcon,
      @NonNull CPTextView planConfigurationTermAndConditionTitle) {
    this.rootView = rootView;
    this.planConfigurationTermAndConditionIcon = planConfigurationTermAndConditionIcon;
    this.planConfigurationTermAndConditionTitle = planConfigurationTermAndConditionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentPlanConfigurationTermAndConditionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's root rather than the parent; the
    // parent still supplies layout parameters when it is non-null.
    View root = inflater.inflate(R.layout.item_payment_plan_configuration_term_and_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The icon is checked before the title, so if both are missing, only the icon id appears in the
   * message.
   */
  @NonNull
  public static ItemPaymentPlanConfigurationTermAndConditionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.plan_configuration_term_and_condition_icon;
      AppCompatImageView planConfigurationTermAndConditionIcon = ViewBindings.findChildViewById(rootView, id);
      if (planConfigurationTermAndConditionIcon == null) {
        break missingId;
      }

      id = R.id.plan_configuration_term_and_condition_title;
      CPTextView planConfigurationTermAndConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (planConfigurationTermAndConditionTitle == null) {
        break missingId;
      }

      // The root cast happens only after both children were found, so a root that is not a
      // ConstraintLayout surfaces as a ClassCastException here, not as a missing-view error.
      return new ItemPaymentPlanConfigurationTermAndConditionBinding((ConstraintLayout) rootView,
          planConfigurationTermAndConditionIcon, planConfigurationTermAndConditionTitle);
    }
    // Resolves the failing id to its package:type/entry name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
