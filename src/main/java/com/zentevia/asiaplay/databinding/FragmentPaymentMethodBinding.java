/*
 * Binds the payment method layout to typed fields: price and title texts, a RecyclerView, the next
 * button and next button group views, a nested scroll view, a divider and an included navigation
 * bar. inflate builds the tree from R.layout.fragment_payment_method and delegates to bind. bind
 * checks ten child ids in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. The navigation bar is kept as a LayoutNavigationBar2Binding
 * built from the included view, not as a plain View.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingConstraintLayout;
import com.zentevia.asiaplay.widget.CPNestedScrollView;

public final class FragmentPaymentMethodBinding implements ViewBinding {
  @NonNull
  public final SlidingConstraintLayout rootView;

  @NonNull
  public final CPTextView calculatedPrice;

  @NonNull
  public final RecyclerView methodContainer;

  /**
   * Nested binding for the included navigation bar, created in bind from the view found under
   * R.id.navigation_bar.
   */
  @NonNull
  public final LayoutNavigationBar2Binding navigationBar;

  @NonNull
  public final CPTextView nextButton;

  @NonNull
  public final ConstraintLayout nextButtonGroup;

  @NonNull
  public final CPTextView pageTitle;

  @NonNull
  public final CPTextView planSubtitle;

  @NonNull
  public final CPTextView planTitle;

  @NonNull
  public final CPNestedScrollView scrollView;

  @NonNull
  public final View titleDivider;

  public FragmentPaymentMethodBinding(@NonNull SlidingConstraintLayout rootView,
      @NonNull CPTextView calculatedPrice, @NonNull RecyclerView methodContainer,
      @NonNull LayoutNavigationBar2Binding navigationBar, @NonNull CPTextView nextButton,
      @NonNull ConstraintLayout nextButtonGroup, @NonNull CPTextView pageTitle,
      @NonNull CPTextView planSubtitle, @NonNull CPTextView planTitle,
      @NonNull CPNestedScrollView scrollView, @NonNull View titleDivider) {
    this.rootView = rootView;
    this.calculatedPrice = calculatedPrice;
    this.methodContainer = methodContainer;
    this.navigationBar = navigationBar;
    this.nextButton = nextButton;
    this.nextButtonGroup = nextButtonGroup;
    this.pageTitle = pageTitle;
    this.planSubtitle = planSubtitle;
    this.planTitle = planTitle;
    this.scrollView = scrollView;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public SlidingConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params; attachment, if requested, is done
    // by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_payment_method, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing,
    // and the lookups after it are never made.
    missingId: {
      id = R.id.calculated_price;
      CPTextView calculatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (calculatedPrice == null) {
        break missingId;
      }

      id = R.id.method_container;
      RecyclerView methodContainer = ViewBindings.findChildViewById(rootView, id);
      if (methodContainer == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // Wraps the included root at once, before next_button and the remaining ids are checked.
      LayoutNavigationBar2Binding binding_navigationBar = LayoutNavigationBar2Binding.bind(navigationBar);

      id = R.id.next_button;
      CPTextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.next_button_group;
      ConstraintLayout nextButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonGroup == null) {
        break missingId;
      }

      id = R.id.page_title;
      CPTextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.plan_subtitle;
      CPTextView planSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (planSubtitle == null) {
        break missingId;
      }

      id = R.id.plan_title;
      CPTextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      CPNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The cast means the bound root must be a
      // SlidingConstraintLayout, or ClassCastException follows.
      return new FragmentPaymentMethodBinding((SlidingConstraintLayout) rootView, calculatedPrice,
          methodContainer, binding_navigationBar, nextButton, nextButtonGroup, pageTitle,
          planSubtitle, planTitle, scrollView, titleDivider);
    }
    // Builds the message from the resource name of the last id tried, which is the first one that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
