/*
 * Wraps the item_payment_plan_tube_sign_up layout: a ConstraintLayout root with three required
 * AppCompatTextView children. inflate builds the views and calls bind. bind finds the three
 * children by ID in the order btnAction, textSubTitle, textTitle, then returns them in a new
 * instance. If any is absent, it throws, naming the first missing one.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class ItemPaymentPlanTubeSignUpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAction;

  @NonNull
  public final AppCompatTextView textSubTitle;

  @NonNull
  public final AppCompatTextView textTitle;

  public ItemPaymentPlanTubeSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAction, @NonNull AppCompatTextView textSubTitle,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null here, but attachToParent must then be false, because a true value calls
   * addView on parent.
   */
  @NonNull
  public static ItemPaymentPlanTubeSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root
    // gets none from the layout file.
    View root = inflater.inflate(R.layout.item_payment_plan_tube_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentPlanTubeSignUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAction;
      // All three fields share the type AppCompatTextView, so the ID, not the class, decides which
      // view lands in each field.
      AppCompatTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      AppCompatTextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root of another class than
      // ConstraintLayout fails the cast here.
      return new ItemPaymentPlanTubeSignUpBinding((ConstraintLayout) rootView, btnAction,
          textSubTitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
