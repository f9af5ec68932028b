/*
 * Binds the payment detail layout, rooted at a SlidingConstraintLayout, to fields for its button
 * group, price text, next and ok buttons, a WebView and an included navigation bar. bind checks
 * six child ids in order. For the navigation bar it finds the included root view and wraps it with
 * LayoutNavigationBar2Binding.bind, keeping that nested binding instead of the raw view. A missing
 * id ends binding with an exception that names it.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingConstraintLayout;

public final class FragmentPaymentDetailBinding implements ViewBinding {
  @NonNull
  public final SlidingConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonGroup;

  @NonNull
  public final CPTextView calculatedPrice;

  /**
   * Holds the nested binding of the included navigation bar layout, so its child views are reached
   * through this object rather than by id.
   */
  @NonNull
  public final LayoutNavigationBar2Binding navigationBar;

  @NonNull
  public final CPTextView nextButton;

  @NonNull
  public final CPTextView okButton;

  @NonNull
  public final WebView paymentDetailWebView;

  public FragmentPaymentDetailBinding(@NonNull SlidingConstraintLayout rootView,
      @NonNull ConstraintLayout buttonGroup, @NonNull CPTextView calculatedPrice,
      @NonNull LayoutNavigationBar2Binding navigationBar, @NonNull CPTextView nextButton,
      @NonNull CPTextView okButton, @NonNull WebView paymentDetailWebView) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.calculatedPrice = calculatedPrice;
    this.navigationBar = navigationBar;
    this.nextButton = nextButton;
    this.okButton = okButton;
    this.paymentDetailWebView = paymentDetailWebView;
  }

  @Override
  @NonNull
  public SlidingConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_group;
      ConstraintLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.calculated_price;
      CPTextView calculatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (calculatedPrice == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // The nested bind runs as soon as its host view is found, before next_button and the later
      // ids are checked.
      LayoutNavigationBar2Binding binding_navigationBar = LayoutNavigationBar2Binding.bind(navigationBar);

      id = R.id.next_button;
      CPTextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      CPTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.payment_detail_web_view;
      WebView paymentDetailWebView = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailWebView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view. The root is cast to
      // SlidingConstraintLayout, so another root type throws ClassCastException.
      return new FragmentPaymentDetailBinding((SlidingConstraintLayout) rootView, buttonGroup,
          calculatedPrice, binding_navigationBar, nextButton, okButton, paymentDetailWebView);
    }
    // id holds the first lookup that returned null, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
