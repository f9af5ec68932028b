/*
 * Gives typed access to the ten required views of the item_payment_plan_tube_info layout,
 * including the custom widgets CheckedTextLayout, LinearGradientTextView and
 * TargetBackgroundShadowView. inflate builds the tree from that layout and passes its root to
 * bind. bind checks each ID in turn and builds an instance only when all ten are present. The root
 * must be a ConstraintLayout, and tubeInfo is a separate ConstraintLayout found by ID beneath the
 * root, not the root itself.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.zentevia.asiaplay.commonlib.widget.LinearGradientTextView;
import com.zentevia.asiaplay.widget.TargetBackgroundShadowView;

public final class ItemPaymentPlanTubeInfoBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value of getRoot; when built by bind, the ten other fields
   * are views found under it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final LinearLayoutCompat planInfoList;

  @NonNull
  public final LinearLayoutCompat termAndConditionContainer;

  @NonNull
  public final LinearGradientTextView textGradientTitle;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTaxTerm;

  @NonNull
  public final CheckedTextLayout textTnCButton;

  @NonNull
  public final AppCompatTextView textTubeTnCDetail;

  @NonNull
  public final ConstraintLayout tubeInfo;

  @NonNull
  public final TargetBackgroundShadowView viewShadow;

  /**
   * Assigns references only; a caller who builds an instance directly takes on the checks that
   * bind would otherwise do.
   */
  public ItemPaymentPlanTubeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgIcon, @NonNull LinearLayoutCompat planInfoList,
      @NonNull LinearLayoutCompat termAndConditionContainer,
      @NonNull LinearGradientTextView textGradientTitle, @NonNull AppCompatTextView textSubtitle,
      @NonNull AppCompatTextView textTaxTerm, @NonNull CheckedTextLayout textTnCButton,
      @NonNull AppCompatTextView textTubeTnCDetail, @NonNull ConstraintLayout tubeInfo,
      @NonNull TargetBackgroundShadowView viewShadow) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.planInfoList = planInfoList;
    this.termAndConditionContainer = termAndConditionContainer;
    this.textGradientTitle = textGradientTitle;
    this.textSubtitle = textSubtitle;
    this.textTaxTerm = textTaxTerm;
    this.textTnCButton = textTnCButton;
    this.textTubeTnCDetail = textTubeTnCDetail;
    this.tubeInfo = tubeInfo;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentPlanTubeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters from parent,
    // while attachToParent alone decides whether it is added.
    View root = inflater.inflate(R.layout.item_payment_plan_tube_info, parent, false);
    // When true, parent.addView places the root after parent's current children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentPlanTubeInfoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the code after the labeled block can report it.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and reaching the exception
    // below; for example, if textTaxTerm is missing, id holds R.id.textTaxTerm and the three views
    // after it are never searched.
    missingId: {
      id = R.id.imgIcon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.planInfoList;
      LinearLayoutCompat planInfoList = ViewBindings.findChildViewById(rootView, id);
      if (planInfoList == null) {
        break missingId;
      }

      id = R.id.termAndConditionContainer;
      LinearLayoutCompat termAndConditionContainer = ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionContainer == null) {
        break missingId;
      }

      id = R.id.textGradientTitle;
      LinearGradientTextView textGradientTitle = ViewBindings.findChildViewById(rootView, id);
      if (textGradientTitle == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTaxTerm;
      AppCompatTextView textTaxTerm = ViewBindings.findChildViewById(rootView, id);
      if (textTaxTerm == null) {
        break missingId;
      }

      id = R.id.textTnCButton;
      CheckedTextLayout textTnCButton = ViewBindings.findChildViewById(rootView, id);
      if (textTnCButton == null) {
        break missingId;
      }

      id = R.id.textTubeTnCDetail;
      AppCompatTextView textTubeTnCDetail = ViewBindings.findChildViewById(rootView, id);
      if (textTubeTnCDetail == null) {
        break missingId;
      }

      id = R.id.tubeInfo;
      ConstraintLayout tubeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tubeInfo == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      // Last lookup; a class mismatch for any of these views surfaces as a ClassCastException at
      // its assignment, not as the missing-view error.
      TargetBackgroundShadowView viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, because several parameters
      // share a type (three AppCompatTextView, two LinearLayoutCompat, two ConstraintLayout) and a
      // swap would still compile.
      return new ItemPaymentPlanTubeInfoBinding((ConstraintLayout) rootView, imgIcon, planInfoList,
          termAndConditionContainer, textGradientTitle, textSubtitle, textTaxTerm, textTnCButton,
          textTubeTnCDetail, tubeInfo, viewShadow);
    }
    // getResourceName throws Resources.NotFoundException instead if id names no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
