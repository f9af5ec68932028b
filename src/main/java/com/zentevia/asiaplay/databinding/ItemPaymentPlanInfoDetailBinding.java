/*
 * Gives typed access to the seven views of the item_payment_plan_info_detail layout: three price
 * texts, a highlight, a purchase button, a benefit tag, a tag container and a text area. inflate
 * builds the tree and passes its root to bind. bind requires all seven ids to be present under the
 * root, checking them in a fixed order, and then builds the binding around the root cast to
 * ConstraintLayout.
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
import com.zentevia.asiaplay.commonlib.widget.TrapezoidTagView;
import com.zentevia.asiaplay.commonlib.widget.TrapezoidTagsLinearContainer;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemPaymentPlanInfoDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CPTextView calculatedPrice;

  @NonNull
  public final CPTextView highlight;

  @NonNull
  public final CPTextView originalPrice;

  /**
   * Tag view from the shared widget package. bind assigns the looked-up view to this type
   * directly, so an id placed on a view of another class fails with a ClassCastException.
   */
  @NonNull
  public final TrapezoidTagView priceBenefit;

  @NonNull
  public final CPTextView purchaseButton;

  /**
   * Container for tag views from the same widget package. Like every other field, it is required
   * by bind and may not be absent from the layout.
   */
  @NonNull
  public final TrapezoidTagsLinearContainer tagsContainer;

  @NonNull
  public final ConstraintLayout textArea;

  /**
   * Stores the references as given; no lookup or null check happens here.
   */
  public ItemPaymentPlanInfoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CPTextView calculatedPrice, @NonNull CPTextView highlight,
      @NonNull CPTextView originalPrice, @NonNull TrapezoidTagView priceBenefit,
      @NonNull CPTextView purchaseButton, @NonNull TrapezoidTagsLinearContainer tagsContainer,
      @NonNull ConstraintLayout textArea) {
    this.rootView = rootView;
    this.calculatedPrice = calculatedPrice;
    this.highlight = highlight;
    this.originalPrice = originalPrice;
    this.priceBenefit = priceBenefit;
    this.purchaseButton = purchaseButton;
    this.tagsContainer = tagsContainer;
    this.textArea = textArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentPlanInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind needs, while the
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_payment_plan_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order calculated_price, highlight, original_price, price_benefit,
   * purchase_button, tags_container, text_area. With highlight and text_area both missing,
   * highlight is reported, because its check comes first.
   */
  @NonNull
  public static ItemPaymentPlanInfoDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.calculated_price;
      CPTextView calculatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (calculatedPrice == null) {
        break missingId;
      }

      id = R.id.highlight;
      CPTextView highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.original_price;
      CPTextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.price_benefit;
      TrapezoidTagView priceBenefit = ViewBindings.findChildViewById(rootView, id);
      if (priceBenefit == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      CPTextView purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.tags_container;
      TrapezoidTagsLinearContainer tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.text_area;
      ConstraintLayout textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned a view; the root cast happens last.
      return new ItemPaymentPlanInfoDetailBinding((ConstraintLayout) rootView, calculatedPrice,
          highlight, originalPrice, priceBenefit, purchaseButton, tagsContainer, textArea);
    }
    // Maps the id left by the failing check to its package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
