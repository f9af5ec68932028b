/*
 * Gives typed access to the views of the item_payment_plan_info_header layout: anchor, content
 * area, description container, icon, label, placeholder, poster, subtitle and title. inflate
 * builds the tree and passes its root to bind. bind casts the root before any lookup, checks nine
 * child ids in a fixed order, and builds the binding on the first pass where all are found. It
 * throws on the first missing one otherwise. The root appears twice in the binding, as rootView
 * and as rootLayout.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemPaymentPlanInfoHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind passes the root for both arguments; changing one
   * field's view changes what the other refers to.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView planInfoHeaderAnchor;

  @NonNull
  public final ConstraintLayout planInfoHeaderContentArea;

  @NonNull
  public final LinearLayoutCompat planInfoHeaderDescriptions;

  @NonNull
  public final AppCompatImageView planInfoHeaderIcon;

  @NonNull
  public final CPTextView planInfoHeaderLabel;

  /**
   * Typed as plain View, so any view class carrying the placeholder id is accepted.
   */
  @NonNull
  public final View planInfoHeaderPlaceHolder;

  @NonNull
  public final AppCompatImageView planInfoHeaderPoster;

  @NonNull
  public final CPTextView planInfoHeaderSubTitle;

  @NonNull
  public final CPTextView planInfoHeaderTitle;

  /**
   * Stores each reference as given, without checks; bind supplies the root for both rootView and
   * rootLayout.
   */
  public ItemPaymentPlanInfoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView planInfoHeaderAnchor,
      @NonNull ConstraintLayout planInfoHeaderContentArea,
      @NonNull LinearLayoutCompat planInfoHeaderDescriptions,
      @NonNull AppCompatImageView planInfoHeaderIcon, @NonNull CPTextView planInfoHeaderLabel,
      @NonNull View planInfoHeaderPlaceHolder, @NonNull AppCompatImageView planInfoHeaderPoster,
      @NonNull CPTextView planInfoHeaderSubTitle, @NonNull CPTextView planInfoHeaderTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.planInfoHeaderAnchor = planInfoHeaderAnchor;
    this.planInfoHeaderContentArea = planInfoHeaderContentArea;
    this.planInfoHeaderDescriptions = planInfoHeaderDescriptions;
    this.planInfoHeaderIcon = planInfoHeaderIcon;
    this.planInfoHeaderLabel = planInfoHeaderLabel;
    this.planInfoHeaderPlaceHolder = planInfoHeaderPlaceHolder;
    this.planInfoHeaderPoster = planInfoHeaderPoster;
    this.planInfoHeaderSubTitle = planInfoHeaderSubTitle;
    this.planInfoHeaderTitle = planInfoHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentPlanInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, while a non-null parent still
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.item_payment_plan_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentPlanInfoHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Unlike in the other lookups, the cast happens before any child is checked. A root that is
      // not a ConstraintLayout therefore fails with a ClassCastException even when children are
      // missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The checks run anchor, content area, descriptions, icon, label, placeholder, poster,
      // subtitle, title. If both the label and the title are absent, the label is reported.
      id = R.id.plan_info_header_anchor;
      AppCompatImageView planInfoHeaderAnchor = ViewBindings.findChildViewById(rootView, id);
      if (planInfoHeaderAnchor == null) {
        break missingId;
      }

      id = R.id.plan_info_header_content_area;
      ConstraintLayout planInfoHeaderContentArea = ViewBindings.findChildViewById(rootView, id);
      if (planInfoHeaderContentArea == null) {
        break missingId;
      }

      id = R.id.plan_info_header_descriptions;
      LinearLayoutCompat planInfoHeaderDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (planInfoHeaderDescriptions == null) {
        break missingId;
      }

      id = R.id.plan_info_header_icon;
      AppCompatImageView planInfoHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (planInfoHeaderIcon == null) {
        break missingId;
      }

      id = R.id.plan_info_header_label;
      CPTextView planInfoHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (planInfoHeaderLabel == null) {
        break missingId;
      }

      id = R.id.plan_info_header_place_holder;
      View planInfoHeaderPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (planInfoHeaderPlaceHolder == null) {
        break missingId;
      }

      id = R.id.plan_info_header_poster;
      AppCompatImageView planInfoHeaderPoster = ViewBindings.findChildViewById(rootView, id);
      if (planInfoHeaderPoster == null) {
        break missingId;
      }

      id = R.id.plan_info_header_sub_title;
      CPTextView planInfoHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (planInfoHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.plan_info_header_title;
      CPTextView planInfoHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (planInfoHeaderTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the repeated root cast cannot fail
      // here, because the earlier one already succeeded.
      return new ItemPaymentPlanInfoHeaderBinding((ConstraintLayout) rootView, rootLayout,
          planInfoHeaderAnchor, planInfoHeaderContentArea, planInfoHeaderDescriptions,
          planInfoHeaderIcon, planInfoHeaderLabel, planInfoHeaderPlaceHolder, planInfoHeaderPoster,
          planInfoHeaderSubTitle, planInfoHeaderTitle);
    }
    // Converts the id left by the failing check into its package:type/entry name, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
