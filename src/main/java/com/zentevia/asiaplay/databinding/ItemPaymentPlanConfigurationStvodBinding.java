/*
 * Gives typed access to the views of the item_payment_plan_configuration_stvod layout, so callers
 * can reach them without looking them up again. inflate builds the view tree from the layout
 * resource, adds it to a parent if asked, and passes the root to bind. bind looks up fourteen
 * required child ids in a fixed order. It then either builds the binding through the constructor
 * or throws on the first id it cannot find. Every field is final and set once, so one binding
 * always points at the views of a single inflated tree, and getRoot returns the same object as
 * rootView.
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

public final class ItemPaymentPlanConfigurationStvodBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout only after
   * every child lookup has succeeded, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout planConfigurationStvodAnchorArea;

  @NonNull
  public final CPTextView planConfigurationStvodDescription1;

  @NonNull
  public final CPTextView planConfigurationStvodDescription2;

  /**
   * Typed as plain View, so bind accepts any view class carrying the divider id; the typed fields
   * instead fail with a ClassCastException when the id is on a view of another class.
   */
  @NonNull
  public final View planConfigurationStvodDescriptionDivider;

  @NonNull
  public final ConstraintLayout planConfigurationStvodHeader;

  @NonNull
  public final CPTextView planConfigurationStvodSubtitle;

  @NonNull
  public final CPTextView planConfigurationStvodTermAndConditionDetailLinkText;

  @NonNull
  public final CPTextView planConfigurationStvodTitle;

  @NonNull
  public final LinearLayoutCompat planConfigurationStvodTitleArea;

  @NonNull
  public final AppCompatImageView planConfigurationStvodTitleIcon;

  @NonNull
  public final LinearLayoutCompat planConfigurationTermAndConditions;

  @NonNull
  public final LinearLayoutCompat planInfoDetails;

  @NonNull
  public final LinearLayoutCompat planInfoHeaders;

  @NonNull
  public final ConstraintLayout planInfoList;

  public ItemPaymentPlanConfigurationStvodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout planConfigurationStvodAnchorArea,
      @NonNull CPTextView planConfigurationStvodDescription1,
      @NonNull CPTextView planConfigurationStvodDescription2,
      @NonNull View planConfigurationStvodDescriptionDivider,
      @NonNull ConstraintLayout planConfigurationStvodHeader,
      @NonNull CPTextView planConfigurationStvodSubtitle,
      @NonNull CPTextView planConfigurationStvodTermAndConditionDetailLinkText,
      @NonNull CPTextView planConfigurationStvodTitle,
      @NonNull LinearLayoutCompat planConfigurationStvodTitleArea,
      @NonNull AppCompatImageView planConfigurationStvodTitleIcon,
      @NonNull LinearLayoutCompat planConfigurationTermAndConditions,
      @NonNull LinearLayoutCompat planInfoDetails, @NonNull LinearLayoutCompat planInfoHeaders,
      @NonNull ConstraintLayout planInfoList) {
    this.rootView = rootView;
    this.planConfigurationStvodAnchorArea = planConfigurationStvodAnchorArea;
    this.planConfigurationStvodDescription1 = planConfigurationStvodDescription1;
    this.planConfigurationStvodDescription2 = planConfigurationStvodDescription2;
    this.planConfigurationStvodDescriptionDivider = planConfigurationStvodDescriptionDivider;
    this.planConfigurationStvodHeader = planConfigurationStvodHeader;
    this.planConfigurationStvodSubtitle = planConfigurationStvodSubtitle;
    this.planConfigurationStvodTermAndConditionDetailLinkText = planConfigurationStvodTermAndConditionDetailLinkText;
    this.planConfigurationStvodTitle = planConfigurationStvodTitle;
    this.planConfigurationStvodTitleArea = planConfigurationStvodTitleArea;
    this.planConfigurationStvodTitleIcon = planConfigurationStvodTitleIcon;
    this.planConfigurationTermAndConditions = planConfigurationTermAndConditions;
    this.planInfoDetails = planInfoDetails;
    this.planInfoHeaders = planInfoHeaders;
    this.planInfoList = planInfoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against the parent with attachToRoot false. The parent then supplies layout
   * parameters for the root, and the inflater returns the layout's own root rather than the
   * parent, which is the view bind needs. If attachToParent is true, the root is added afterwards
   * through addView, which requires a non-null parent.
   */
  @NonNull
  public static ItemPaymentPlanConfigurationStvodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_plan_configuration_stvod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each result of findChildViewById is assigned straight to a typed local. A view of the wrong
   * class under a right id therefore fails with a ClassCastException instead of the missing-view
   * error. The order of the checks decides which id is reported: if both description2 and the
   * title are absent, description2 is checked first and is the one named.
   */
  @NonNull
  public static ItemPaymentPlanConfigurationStvodBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.plan_configuration_stvod_anchor_area;
      ConstraintLayout planConfigurationStvodAnchorArea = ViewBindings.findChildViewById(rootView, id);
      if (planConfigurationStvodAnchorArea == null) {
        break missingId;
      }

      id = R.id.plan_configuration_stvod_description1;
      CPTextView planConfigurationStvodDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (planConfigurationStvodDescription1 == null) {
        break missingId;
      }

      id = R.id.plan_configuration_stvod_description2;
      CPTextView planConfigurationStvodDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (planConfigurationStvodDescription2 == null) {
        break missingId;
      }

      id = R.id.plan_configuration_stvod_description_divider;
      View planConfigurationStvodDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (planConfigurationStvodDescriptionDivider == null) {
        break missingId;
      }

      id = R.id.plan_configuration_stvod_header;
      ConstraintLayout planConfigurationStvodHeader = ViewBindings.findChildViewById(rootView, id);
      if (planConfigurationStvodHeader == null) {
        break missingId;
      }

      id = R.id.plan_configuration_stvod_subtitle;
      CPTextView planConfigurationStvodSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (planConfigurationStvodSubtitle == null) {
        break missingId;
      }

      id = R.id.plan_configuration_stvod_term_and_condition_detail_link_text;
      CPTextView planConfigurationStvodTermAndConditionDetailLinkText = ViewBindings.findChildViewById(rootView, id);
      if (planConfigurationStvodTermAndConditionDetailLinkText == null) {
        break missingId;
      }

      id = R.id.plan_configuration_stvod_title;
      CPTextView planConfigurationStvodTitle = ViewBindings.findChildViewById(rootView, id);
      if (planConfigurationStvodTitle == null) {
        break missingId;
      }

      id = R.id.plan_configuration_stvod_title_area;
      LinearLayoutCompat planConfigurationStvodTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (planConfigurationStvodTitleArea == null) {
        break missingId;
      }

      id = R.id.plan_configuration_stvod_title_icon;
      AppCompatImageView planConfigurationStvodTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (planConfigurationStvodTitleIcon == null) {
        break missingId;
      }

      id = R.id.plan_configuration_term_and_conditions;
      LinearLayoutCompat planConfigurationTermAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (planConfigurationTermAndConditions == null) {
        break missingId;
      }

      id = R.id.plan_info_details;
      LinearLayoutCompat planInfoDetails = ViewBindings.findChildViewById(rootView, id);
      if (planInfoDetails == null) {
        break missingId;
      }

      id = R.id.plan_info_headers;
      LinearLayoutCompat planInfoHeaders = ViewBindings.findChildViewById(rootView, id);
      if (planInfoHeaders == null) {
        break missingId;
      }

      id = R.id.plan_info_list;
      ConstraintLayout planInfoList = ViewBindings.findChildViewById(rootView, id);
      if (planInfoList == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ItemPaymentPlanConfigurationStvodBinding((ConstraintLayout) rootView,
          planConfigurationStvodAnchorArea, planConfigurationStvodDescription1,
          planConfigurationStvodDescription2, planConfigurationStvodDescriptionDivider,
          planConfigurationStvodHeader, planConfigurationStvodSubtitle,
          planConfigurationStvodTermAndConditionDetailLinkText, planConfigurationStvodTitle,
          planConfigurationStvodTitleArea, planConfigurationStvodTitleIcon,
          planConfigurationTermAndConditions, planInfoDetails, planInfoHeaders, planInfoList);
    }
    // id still holds the value assigned just before the failing check. getResourceName turns it
    // into a name of the form package:type/entry, and itself throws Resources.NotFoundException
    // for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that full resource name, so the log shows which
    // layout entry is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
