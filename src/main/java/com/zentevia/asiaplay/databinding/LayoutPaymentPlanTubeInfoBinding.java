/*
 * Binds the payment plan tube info layout, whose ConstraintLayout root holds image, text,
 * container and plain views plus a nested countdown timer. inflate builds the layout under a
 * parent and calls bind, which looks up thirteen children by id in a fixed order. The
 * count_down_timer child is not kept as a raw view: bind passes it to
 * LayoutPaymentPlanCountdownTimerBinding.bind and stores the nested binding, so the timer's own
 * views are reached through countDownTimer. Any absent id, in this layout or inside the timer,
 * ends binding with a NullPointerException that names it.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.LinearGradientTextView;

public final class LayoutPaymentPlanTubeInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Holds the nested binding, not the timer view; its getRoot returns the count_down_timer view
   * that bind found.
   */
  @NonNull
  public final LayoutPaymentPlanCountdownTimerBinding countDownTimer;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView paymentPlanCardContentInfoTitle;

  @NonNull
  public final LinearLayout paymentPlanCardContentInfoTitleContainer;

  @NonNull
  public final LinearGradientTextView paymentPlanCardContentPrice;

  @NonNull
  public final LinearLayout paymentPlanCardContentPriceContainer;

  @NonNull
  public final AppCompatTextView paymentPlanCardContentPriceOriginal;

  @NonNull
  public final AppCompatTextView paymentPlanCardContentPriceTags;

  @NonNull
  public final AppCompatTextView paymentPlanCardDescription;

  @NonNull
  public final AppCompatImageView paymentPlanCardDescriptionInfo;

  @NonNull
  public final AppCompatTextView purchaseButton;

  @NonNull
  public final View stroke;

  /**
   * Takes the nested timer binding rather than a view, so building this binding without bind needs
   * the timer bound first.
   */
  public LayoutPaymentPlanTubeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImage,
      @NonNull LayoutPaymentPlanCountdownTimerBinding countDownTimer, @NonNull View divider,
      @NonNull AppCompatTextView paymentPlanCardContentInfoTitle,
      @NonNull LinearLayout paymentPlanCardContentInfoTitleContainer,
      @NonNull LinearGradientTextView paymentPlanCardContentPrice,
      @NonNull LinearLayout paymentPlanCardContentPriceContainer,
      @NonNull AppCompatTextView paymentPlanCardContentPriceOriginal,
      @NonNull AppCompatTextView paymentPlanCardContentPriceTags,
      @NonNull AppCompatTextView paymentPlanCardDescription,
      @NonNull AppCompatImageView paymentPlanCardDescriptionInfo,
      @NonNull AppCompatTextView purchaseButton, @NonNull View stroke) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.countDownTimer = countDownTimer;
    this.divider = divider;
    this.paymentPlanCardContentInfoTitle = paymentPlanCardContentInfoTitle;
    this.paymentPlanCardContentInfoTitleContainer = paymentPlanCardContentInfoTitleContainer;
    this.paymentPlanCardContentPrice = paymentPlanCardContentPrice;
    this.paymentPlanCardContentPriceContainer = paymentPlanCardContentPriceContainer;
    this.paymentPlanCardContentPriceOriginal = paymentPlanCardContentPriceOriginal;
    this.paymentPlanCardContentPriceTags = paymentPlanCardContentPriceTags;
    this.paymentPlanCardDescription = paymentPlanCardDescription;
    this.paymentPlanCardDescriptionInfo = paymentPlanCardDescriptionInfo;
    this.purchaseButton = purchaseButton;
    this.stroke = stroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentPlanTubeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters; the root is added to it afterwards
    // only when attachToParent is true, and bind then runs on that root.
    View root = inflater.inflate(R.layout.layout_payment_plan_tube_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentPlanTubeInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: for a root missing both divider and stroke, id holds R.id.divider at the break, so
    // the message names divider and the ten lookups after it never run.
    missingId: {
      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.count_down_timer;
      // Fetched as a plain View because only the nested binding needs its concrete type; the cast
      // to ConstraintLayout happens inside that binding's bind.
      View countDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimer == null) {
        break missingId;
      }
      // This runs before the divider and later lookups, so a missing timer child throws from the
      // nested bind, naming the timer's id, even if views later in this layout are missing too.
      // That exception bypasses this method's own message.
      LayoutPaymentPlanCountdownTimerBinding binding_countDownTimer = LayoutPaymentPlanCountdownTimerBinding.bind(countDownTimer);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.payment_plan_card_content_info_title;
      AppCompatTextView paymentPlanCardContentInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlanCardContentInfoTitle == null) {
        break missingId;
      }

      id = R.id.payment_plan_card_content_info_title_container;
      LinearLayout paymentPlanCardContentInfoTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlanCardContentInfoTitleContainer == null) {
        break missingId;
      }

      id = R.id.payment_plan_card_content_price;
      // LinearGradientTextView is inferred from the assignment, so a view with this id of another
      // class throws ClassCastException instead of the missing-view error.
      LinearGradientTextView paymentPlanCardContentPrice = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlanCardContentPrice == null) {
        break missingId;
      }

      id = R.id.payment_plan_card_content_price_container;
      LinearLayout paymentPlanCardContentPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlanCardContentPriceContainer == null) {
        break missingId;
      }

      id = R.id.payment_plan_card_content_price_original;
      AppCompatTextView paymentPlanCardContentPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlanCardContentPriceOriginal == null) {
        break missingId;
      }

      id = R.id.payment_plan_card_content_price_tags;
      AppCompatTextView paymentPlanCardContentPriceTags = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlanCardContentPriceTags == null) {
        break missingId;
      }

      id = R.id.payment_plan_card_description;
      AppCompatTextView paymentPlanCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlanCardDescription == null) {
        break missingId;
      }

      id = R.id.payment_plan_card_description_info;
      AppCompatImageView paymentPlanCardDescriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlanCardDescriptionInfo == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      AppCompatTextView purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.stroke;
      View stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      // Passes binding_countDownTimer, not the raw countDownTimer view, into the constructor. The
      // root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutPaymentPlanTubeInfoBinding((ConstraintLayout) rootView, backgroundImage,
          binding_countDownTimer, divider, paymentPlanCardContentInfoTitle,
          paymentPlanCardContentInfoTitleContainer, paymentPlanCardContentPrice,
          paymentPlanCardContentPriceContainer, paymentPlanCardContentPriceOriginal,
          paymentPlanCardContentPriceTags, paymentPlanCardDescription,
          paymentPlanCardDescriptionInfo, purchaseButton, stroke);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view id in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
