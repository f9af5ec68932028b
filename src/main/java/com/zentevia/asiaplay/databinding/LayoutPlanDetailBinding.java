/*
 * Binds the plan detail screen, whose root is a SlidingLinearLayout, to typed fields covering
 * billing date, auto renew, ordered plan, service period, payment method, promotion, status bar
 * and both navigation bars. inflate creates the layout from R.layout.layout_plan_detail and hands
 * it to bind. bind looks up twenty child views by ID in a fixed order and stops at the first one
 * that is missing. The navigation_bar view is not stored directly; the field holds a
 * LayoutNavigationBarSimpleBinding built from it. Any lookup failure ends in a
 * NullPointerException whose message carries the missing view's resource name.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingLinearLayout;

public final class LayoutPlanDetailBinding implements ViewBinding {
  @NonNull
  public final SlidingLinearLayout rootView;

  @NonNull
  public final LinearLayout autoRenewContainer;

  @NonNull
  public final CPTextView autoRenewDesc;

  @NonNull
  public final CPTextView billingDate;

  @NonNull
  public final LinearLayout billingDateContainer;

  /**
   * Held as a plain View, so bind only checks that something exists under bottom_navigation_bar
   * and imposes no narrower type.
   */
  @NonNull
  public final View bottomNavigationBar;

  @NonNull
  public final CPTextView cancelPlan;

  @NonNull
  public final CPTextView changePaymentMethod;

  /**
   * Holds a binding built from the navigation_bar view rather than the view itself.
   */
  @NonNull
  public final LayoutNavigationBarSimpleBinding navigationBar;

  @NonNull
  public final CPTextView orderPlan;

  @NonNull
  public final CPTextView orderPlanDesc;

  @NonNull
  public final CPTextView orderPlanServicePeriod;

  @NonNull
  public final LinearLayout orderPlanServicePeriodContainer;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final CPTextView paymentMethod;

  /**
   * The only RelativeLayout here, so the view found under payment_method_container must be a
   * RelativeLayout or a subclass of one.
   */
  @NonNull
  public final RelativeLayout paymentMethodContainer;

  @NonNull
  public final LinearLayout paymentMethodLayout;

  @NonNull
  public final CPTextView promotionCode;

  @NonNull
  public final LinearLayout promotionFeature;

  @NonNull
  public final CPTextView promotionName;

  @NonNull
  public final View statusBar;

  public LayoutPlanDetailBinding(@NonNull SlidingLinearLayout rootView,
      @NonNull LinearLayout autoRenewContainer, @NonNull CPTextView autoRenewDesc,
      @NonNull CPTextView billingDate, @NonNull LinearLayout billingDateContainer,
      @NonNull View bottomNavigationBar, @NonNull CPTextView cancelPlan,
      @NonNull CPTextView changePaymentMethod,
      @NonNull LayoutNavigationBarSimpleBinding navigationBar, @NonNull CPTextView orderPlan,
      @NonNull CPTextView orderPlanDesc, @NonNull CPTextView orderPlanServicePeriod,
      @NonNull LinearLayout orderPlanServicePeriodContainer, @NonNull LinearLayout paymentLayout,
      @NonNull CPTextView paymentMethod, @NonNull RelativeLayout paymentMethodContainer,
      @NonNull LinearLayout paymentMethodLayout, @NonNull CPTextView promotionCode,
      @NonNull LinearLayout promotionFeature, @NonNull CPTextView promotionName,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.autoRenewContainer = autoRenewContainer;
    this.autoRenewDesc = autoRenewDesc;
    this.billingDate = billingDate;
    this.billingDateContainer = billingDateContainer;
    this.bottomNavigationBar = bottomNavigationBar;
    this.cancelPlan = cancelPlan;
    this.changePaymentMethod = changePaymentMethod;
    this.navigationBar = navigationBar;
    this.orderPlan = orderPlan;
    this.orderPlanDesc = orderPlanDesc;
    this.orderPlanServicePeriod = orderPlanServicePeriod;
    this.orderPlanServicePeriodContainer = orderPlanServicePeriodContainer;
    this.paymentLayout = paymentLayout;
    this.paymentMethod = paymentMethod;
    this.paymentMethodContainer = paymentMethodContainer;
    this.paymentMethodLayout = paymentMethodLayout;
    this.promotionCode = promotionCode;
    this.promotionFeature = promotionFeature;
    this.promotionName = promotionName;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public SlidingLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false, so the parent only supplies layout parameters, and then
   * adds the root to the parent itself when asked. Binding happens after that, so a layout lacking
   * a required ID throws even though the view may already be attached.
   */
  @NonNull
  public static LayoutPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_plan_detail, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlanDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it holds the ID of the first view not found. Once one
    // lookup fails, the views later in the order are never looked at.
    int id;
    missingId: {
      // Each result is assigned to a local of a specific type. A view that exists under the ID but
      // has another type fails with ClassCastException instead of the missing-view exception.
      id = R.id.auto_renew_container;
      LinearLayout autoRenewContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewContainer == null) {
        break missingId;
      }

      id = R.id.autoRenewDesc;
      CPTextView autoRenewDesc = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewDesc == null) {
        break missingId;
      }

      id = R.id.billingDate;
      CPTextView billingDate = ViewBindings.findChildViewById(rootView, id);
      if (billingDate == null) {
        break missingId;
      }

      id = R.id.billing_date_container;
      LinearLayout billingDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (billingDateContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar;
      View bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.cancelPlan;
      CPTextView cancelPlan = ViewBindings.findChildViewById(rootView, id);
      if (cancelPlan == null) {
        break missingId;
      }

      id = R.id.changePaymentMethod;
      CPTextView changePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentMethod == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      // Found as a plain View first, so its absence is reported the same way as every other
      // required view, before the nested binding is built.
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // Built as soon as its view is found and ahead of the remaining lookups, so it runs even
      // when a later view turns out to be missing.
      LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBar);

      id = R.id.orderPlan;
      CPTextView orderPlan = ViewBindings.findChildViewById(rootView, id);
      if (orderPlan == null) {
        break missingId;
      }

      id = R.id.orderPlanDesc;
      CPTextView orderPlanDesc = ViewBindings.findChildViewById(rootView, id);
      if (orderPlanDesc == null) {
        break missingId;
      }

      id = R.id.orderPlanServicePeriod;
      CPTextView orderPlanServicePeriod = ViewBindings.findChildViewById(rootView, id);
      if (orderPlanServicePeriod == null) {
        break missingId;
      }

      id = R.id.orderPlanServicePeriod_container;
      LinearLayout orderPlanServicePeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderPlanServicePeriodContainer == null) {
        break missingId;
      }

      id = R.id.payment_layout;
      LinearLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.paymentMethod;
      CPTextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.payment_method_container;
      RelativeLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.payment_method_layout;
      LinearLayout paymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.promotionCode;
      CPTextView promotionCode = ViewBindings.findChildViewById(rootView, id);
      if (promotionCode == null) {
        break missingId;
      }

      id = R.id.promotion_feature;
      LinearLayout promotionFeature = ViewBindings.findChildViewById(rootView, id);
      if (promotionFeature == null) {
        break missingId;
      }

      id = R.id.promotionName;
      CPTextView promotionName = ViewBindings.findChildViewById(rootView, id);
      if (promotionName == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is cast last, only after all twenty lookups succeed. findChildViewById never
      // returns the root itself, so this cast is how the root gets its type, and a root that is
      // not a SlidingLinearLayout throws ClassCastException here.
      return new LayoutPlanDetailBinding((SlidingLinearLayout) rootView, autoRenewContainer,
          autoRenewDesc, billingDate, billingDateContainer, bottomNavigationBar, cancelPlan,
          changePaymentMethod, binding_navigationBar, orderPlan, orderPlanDesc, orderPlanServicePeriod,
          orderPlanServicePeriodContainer, paymentLayout, paymentMethod, paymentMethodContainer,
          paymentMethodLayout, promotionCode, promotionFeature, promotionName, statusBar);
    }
    // For example, if billing_date_container is absent, the message ends with
    // id/billing_date_container, even when views later in the order are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
