/*
 * Binds the tube package plan layout, rooted at a SlidingConstraintLayout, to typed fields for its
 * background and light bar images, a header frame, floating and inline message texts, a scroll
 * view with its content, a shadow view, a package container and three included layouts. The two
 * header variants and the navigation bar are each held as their own nested binding. Each is built
 * by calling that binding's bind on the included root as soon as the root is found. bind checks
 * twelve ids in a fixed order and stops at the first missing one with an exception naming it, so a
 * successful result has every field set.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.SlidingConstraintLayout;
import com.zentevia.asiaplay.widget.TargetBackgroundShadowView;

public final class FragmentPaymentPlanTubePackageBinding implements ViewBinding {
  @NonNull
  public final SlidingConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView floatingPlanPackageMessage;

  @NonNull
  public final FrameLayout header;

  /**
   * Both header bindings, general and with poster, are required. bind fails unless the layout
   * contains both included roots, so every binding it builds holds both at once.
   */
  @NonNull
  public final LayoutPaymentPlanTubePackageHeaderBinding headerGeneral;

  @NonNull
  public final LayoutPaymentPlanTubePackageHeaderWithPosterBinding headerWithPoster;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final LayoutNavigationBar2Binding navigationBar;

  @NonNull
  public final ConstraintLayout scrollContent;

  @NonNull
  public final ScrollView scrollViewPlanTubePackage;

  @NonNull
  public final TargetBackgroundShadowView snappedBarShadow;

  @NonNull
  public final AppCompatTextView textPlanPackageMessage;

  @NonNull
  public final LinearLayoutCompat tubePackageContainer;

  @NonNull
  public final AppCompatImageView viewLightBarTop;

  public FragmentPaymentPlanTubePackageBinding(@NonNull SlidingConstraintLayout rootView,
      @NonNull AppCompatTextView floatingPlanPackageMessage, @NonNull FrameLayout header,
      @NonNull LayoutPaymentPlanTubePackageHeaderBinding headerGeneral,
      @NonNull LayoutPaymentPlanTubePackageHeaderWithPosterBinding headerWithPoster,
      @NonNull AppCompatImageView imgBg, @NonNull LayoutNavigationBar2Binding navigationBar,
      @NonNull ConstraintLayout scrollContent, @NonNull ScrollView scrollViewPlanTubePackage,
      @NonNull TargetBackgroundShadowView snappedBarShadow,
      @NonNull AppCompatTextView textPlanPackageMessage,
      @NonNull LinearLayoutCompat tubePackageContainer, @NonNull AppCompatImageView viewLightBarTop) {
    this.rootView = rootView;
    this.floatingPlanPackageMessage = floatingPlanPackageMessage;
    this.header = header;
    this.headerGeneral = headerGeneral;
    this.headerWithPoster = headerWithPoster;
    this.imgBg = imgBg;
    this.navigationBar = navigationBar;
    this.scrollContent = scrollContent;
    this.scrollViewPlanTubePackage = scrollViewPlanTubePackage;
    this.snappedBarShadow = snappedBarShadow;
    this.textPlanPackageMessage = textPlanPackageMessage;
    this.tubePackageContainer = tubePackageContainer;
    this.viewLightBarTop = viewLightBarTop;
  }

  @Override
  @NonNull
  public SlidingConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentPlanTubePackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller must add getRoot() to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentPlanTubePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_plan_tube_package, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentPlanTubePackageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when a break leaves the labeled block, the code after it
    // knows which view was absent.
    int id;
    missingId: {
      // These ids use camelCase resource names, so the error message shows them in that form, for
      // example ending in id/floatingPlanPackageMessage.
      id = R.id.floatingPlanPackageMessage;
      AppCompatTextView floatingPlanPackageMessage = ViewBindings.findChildViewById(rootView, id);
      if (floatingPlanPackageMessage == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerGeneral;
      View headerGeneral = ViewBindings.findChildViewById(rootView, id);
      if (headerGeneral == null) {
        break missingId;
      }
      // The included general header is wrapped in its own binding right after its root is found;
      // headerWithPoster is looked up only after this step returns.
      LayoutPaymentPlanTubePackageHeaderBinding binding_headerGeneral = LayoutPaymentPlanTubePackageHeaderBinding.bind(headerGeneral);

      id = R.id.headerWithPoster;
      View headerWithPoster = ViewBindings.findChildViewById(rootView, id);
      if (headerWithPoster == null) {
        break missingId;
      }
      // The poster header is handled the same way: the nested binding replaces the raw view, so
      // callers reach its children through headerWithPoster.
      LayoutPaymentPlanTubePackageHeaderWithPosterBinding binding_headerWithPoster = LayoutPaymentPlanTubePackageHeaderWithPosterBinding.bind(headerWithPoster);

      id = R.id.imgBg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // The navigation bar include is wrapped the same way, before scrollContent and the remaining
      // ids are checked.
      LayoutNavigationBar2Binding binding_navigationBar = LayoutNavigationBar2Binding.bind(navigationBar);

      id = R.id.scrollContent;
      ConstraintLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scrollViewPlanTubePackage;
      ScrollView scrollViewPlanTubePackage = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewPlanTubePackage == null) {
        break missingId;
      }

      id = R.id.snappedBarShadow;
      TargetBackgroundShadowView snappedBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (snappedBarShadow == null) {
        break missingId;
      }

      id = R.id.textPlanPackageMessage;
      AppCompatTextView textPlanPackageMessage = ViewBindings.findChildViewById(rootView, id);
      if (textPlanPackageMessage == null) {
        break missingId;
      }

      id = R.id.tubePackageContainer;
      LinearLayoutCompat tubePackageContainer = ViewBindings.findChildViewById(rootView, id);
      if (tubePackageContainer == null) {
        break missingId;
      }

      id = R.id.viewLightBarTop;
      AppCompatImageView viewLightBarTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLightBarTop == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. Three arguments are the nested
      // bindings, not the raw included views, and the root cast requires a
      // SlidingConstraintLayout.
      return new FragmentPaymentPlanTubePackageBinding((SlidingConstraintLayout) rootView,
          floatingPlanPackageMessage, header, binding_headerGeneral, binding_headerWithPoster,
          imgBg, binding_navigationBar, scrollContent, scrollViewPlanTubePackage, snappedBarShadow,
          textPlanPackageMessage, tubePackageContainer, viewLightBarTop);
    }
    // id still holds the first missing lookup here; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
