/*
 * Exposes the views of the card_carrier_billing layout as typed fields, so callers can use them
 * without repeated lookups. inflate builds the view tree and hands it to bind. bind looks up each
 * required child by id in a fixed order. It either returns a filled binding or throws at the first
 * child it cannot find. The root ConstraintLayout fills both rootView and content, so those two
 * fields hold the same object.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class CardCarrierBillingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView; bind takes it from the root instead of from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RadioButton paymentMethodSelectButton;

  @NonNull
  public final ConstraintLayout paymentMethodTitleGroup;

  @NonNull
  public final ImageView paymentMethodTitleGroupIcon;

  @NonNull
  public final CPTextView paymentMethodTitleGroupTitle;

  @NonNull
  public final View titleDivider;

  /**
   * Stores each argument as given and checks nothing; bind is the path that confirms every view
   * was found before calling this.
   */
  public CardCarrierBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull RadioButton paymentMethodSelectButton,
      @NonNull ConstraintLayout paymentMethodTitleGroup,
      @NonNull ImageView paymentMethodTitleGroupIcon,
      @NonNull CPTextView paymentMethodTitleGroupTitle, @NonNull View titleDivider) {
    this.rootView = rootView;
    this.content = content;
    this.paymentMethodSelectButton = paymentMethodSelectButton;
    this.paymentMethodTitleGroup = paymentMethodTitleGroup;
    this.paymentMethodTitleGroupIcon = paymentMethodTitleGroupIcon;
    this.paymentMethodTitleGroupTitle = paymentMethodTitleGroupTitle;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCarrierBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params without attaching it; the attach then happens only when asked, and a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.card_carrier_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCarrierBillingBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing child could be reported.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.payment_method_select_button;
      RadioButton paymentMethodSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSelectButton == null) {
        break missingId;
      }

      id = R.id.payment_method_title_group;
      ConstraintLayout paymentMethodTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitleGroup == null) {
        break missingId;
      }

      id = R.id.payment_method_title_group_icon;
      ImageView paymentMethodTitleGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitleGroupIcon == null) {
        break missingId;
      }

      id = R.id.payment_method_title_group_title;
      CPTextView paymentMethodTitleGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitleGroupTitle == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      return new CardCarrierBillingBinding((ConstraintLayout) rootView, content,
          paymentMethodSelectButton, paymentMethodTitleGroup, paymentMethodTitleGroupIcon,
          paymentMethodTitleGroupTitle, titleDivider);
    }
    // After a break, id still holds the id of the lookup that returned null; if only the divider
    // is absent, the four earlier lookups pass and the message ends in "id/title_divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
