/*
 * Holds typed references to the views of the order-confirm layout so callers reach them without
 * repeated id lookups. Callers get an instance from inflate, which builds the view tree and passes
 * its root to bind, or they call bind directly on a tree they already have. bind looks up each
 * child by id, fails on the first required one that is absent, and hands the results to the
 * constructor. Every field is final and set once, so an instance always refers to the single tree
 * it was bound to.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class FragmentOrderConfiirmBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind casts the view it was given, so
   * this is the same object the caller supplied.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CPTextView calculatedPrice;

  @NonNull
  public final CPTextView description;

  @NonNull
  public final ConstraintLayout group;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout nextButtonGroup;

  @NonNull
  public final CPTextView preferButton;

  @NonNull
  public final CPTextView pricePlanTitle;

  @NonNull
  public final CPTextView secondaryButton;

  @NonNull
  public final CPTextView title;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final CPTextView transactionResult;

  /**
   * The only field that may be null: bind looks this view up without a check, so code that reads
   * it must handle a layout where the view is absent.
   */
  @Nullable
  public final CPTextView vat;

  /**
   * Stores the references as given and checks nothing; the non-null guarantees hold only for
   * instances that bind builds.
   */
  public FragmentOrderConfiirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CPTextView calculatedPrice, @NonNull CPTextView description,
      @NonNull ConstraintLayout group, @NonNull ImageView image,
      @NonNull ConstraintLayout nextButtonGroup, @NonNull CPTextView preferButton,
      @NonNull CPTextView pricePlanTitle, @NonNull CPTextView secondaryButton,
      @NonNull CPTextView title, @NonNull View titleDivider, @NonNull CPTextView transactionResult,
      @Nullable CPTextView vat) {
    this.rootView = rootView;
    this.calculatedPrice = calculatedPrice;
    this.description = description;
    this.group = group;
    this.image = image;
    this.nextButtonGroup = nextButtonGroup;
    this.preferButton = preferButton;
    this.pricePlanTitle = pricePlanTitle;
    this.secondaryButton = secondaryButton;
    this.title = title;
    this.titleDivider = titleDivider;
    this.transactionResult = transactionResult;
    this.vat = vat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching, so the returned root has no parent
   * until the caller adds it.
   */
  @NonNull
  public static FragmentOrderConfiirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderConfiirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent still supplies
    // layout parameters while the returned root is the inflated view itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_order_confiirm, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderConfiirmBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up; it is assigned before each lookup so that after a
    // break it names the view that was missing.
    int id;
    // Labeled block: any break skips the construction and falls through to the error path after
    // the block, so reaching the return means every required view was found.
    missingId: {
      id = R.id.calculated_price;
      // Searches beneath rootView for the id and yields null when nothing matches; a view of
      // another class under that id fails the implicit cast with ClassCastException instead.
      CPTextView calculatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (calculatedPrice == null) {
        break missingId;
      }

      id = R.id.description;
      CPTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.group;
      ConstraintLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.next_button_group;
      ConstraintLayout nextButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonGroup == null) {
        break missingId;
      }

      id = R.id.prefer_button;
      CPTextView preferButton = ViewBindings.findChildViewById(rootView, id);
      if (preferButton == null) {
        break missingId;
      }

      id = R.id.price_plan_title;
      CPTextView pricePlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (pricePlanTitle == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      CPTextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title;
      CPTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.transaction_result;
      CPTextView transactionResult = ViewBindings.findChildViewById(rootView, id);
      if (transactionResult == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      CPTextView vat = ViewBindings.findChildViewById(rootView, R.id.vat);

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise,
      // even after all lookups succeed. Views are checked in declaration order, so if both
      // description and title are missing, the error names description.
      return new FragmentOrderConfiirmBinding((ConstraintLayout) rootView, calculatedPrice,
          description, group, image, nextButtonGroup, preferButton, pricePlanTitle, secondaryButton,
          title, titleDivider, transactionResult, vat);
    }
    // Turns the failing id into its resource name in package:type/name form. For example, a
    // missing title produces the fixed prefix followed by the title id's name, and the exception
    // is thrown instead of returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
