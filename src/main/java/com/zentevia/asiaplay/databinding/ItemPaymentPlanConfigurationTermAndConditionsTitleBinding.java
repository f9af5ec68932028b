/*
 * Wraps a single heading row: a ConstraintLayout root with one text view for the terms and
 * conditions title. inflate builds the row and hands it to bind. bind either returns the holder or
 * throws a NullPointerException that names the missing id.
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

public final class ItemPaymentPlanConfigurationTermAndConditionsTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CPTextView termAndConditionsTitle;

  public ItemPaymentPlanConfigurationTermAndConditionsTitleBinding(
      @NonNull ConstraintLayout rootView, @NonNull CPTextView termAndConditionsTitle) {
    this.rootView = rootView;
    this.termAndConditionsTitle = termAndConditionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentPlanConfigurationTermAndConditionsTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only to supply layout parameters. Attaching happens through the
    // explicit addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_plan_configuration_term_and_conditions_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentPlanConfigurationTermAndConditionsTitleBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.plan_configuration_term_and_conditions_title;
      CPTextView termAndConditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionsTitle == null) {
        break missingId;
      }

      return new ItemPaymentPlanConfigurationTermAndConditionsTitleBinding((ConstraintLayout) rootView,
          termAndConditionsTitle);
    }
    // With one lookup, id can only hold plan_configuration_term_and_conditions_title here, so the
    // message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
