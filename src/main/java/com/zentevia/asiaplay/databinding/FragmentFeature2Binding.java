/*
 * Gives typed access to the fragment_feature_2 layout, whose root is a SlidingSwipeRefreshLayout.
 * bind performs fourteen id lookups in order and wraps the navigation_bar view in a
 * MainTabNavigationBinding. It reuses the root itself for swipeRefresh and passes everything to
 * the constructor. inflate is the shortcut that creates the hierarchy first and then calls bind.
 * If any lookup comes back null, nothing is built and a NullPointerException names the id that
 * failed.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.FeatureScrollView;
import com.zentevia.asiaplay.widget.SlidingSwipeRefreshLayout;

public final class FragmentFeature2Binding implements ViewBinding {
  /**
   * When built by bind, this is the same object as swipeRefresh; it is typed as the custom layout
   * so getRoot needs no cast.
   */
  @NonNull
  public final SlidingSwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout contentPool;

  @NonNull
  public final RecyclerView contentPoolSelector;

  @NonNull
  public final ConstraintLayout contentPoolSelectorArea;

  @NonNull
  public final FeatureScrollView featureScrollView;

  @NonNull
  public final ImageView giftRing;

  @NonNull
  public final LinearLayout homeItemListContainer;

  /**
   * A nested binding for the view under navigation_bar, so the bar's own views are reached through
   * this object rather than through fields here.
   */
  @NonNull
  public final MainTabNavigationBinding navigationBar;

  @NonNull
  public final ImageView providerBanner;

  @NonNull
  public final ImageView providerBannerPlaceholder;

  @NonNull
  public final View statusBar;

  /**
   * Not looked up: bind assigns the root here, because findChildViewById does not check the view
   * it starts from.
   */
  @NonNull
  public final SlidingSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ConstraintLayout tab;

  @NonNull
  public final CPTextView tabMessage;

  @NonNull
  public final CPTextView tabMessageUpgrade;

  @NonNull
  public final ImageView tabTriangle;

  /**
   * Stores each argument unchecked; the non-null guarantee comes from bind refusing to construct
   * when a lookup fails.
   */
  public FragmentFeature2Binding(@NonNull SlidingSwipeRefreshLayout rootView,
      @NonNull LinearLayout contentPool, @NonNull RecyclerView contentPoolSelector,
      @NonNull ConstraintLayout contentPoolSelectorArea,
      @NonNull FeatureScrollView featureScrollView, @NonNull ImageView giftRing,
      @NonNull LinearLayout homeItemListContainer, @NonNull MainTabNavigationBinding navigationBar,
      @NonNull ImageView providerBanner, @NonNull ImageView providerBannerPlaceholder,
      @NonNull View statusBar, @NonNull SlidingSwipeRefreshLayout swipeRefresh,
      @NonNull ConstraintLayout tab, @NonNull CPTextView tabMessage,
      @NonNull CPTextView tabMessageUpgrade, @NonNull ImageView tabTriangle) {
    this.rootView = rootView;
    this.contentPool = contentPool;
    this.contentPoolSelector = contentPoolSelector;
    this.contentPoolSelectorArea = contentPoolSelectorArea;
    this.featureScrollView = featureScrollView;
    this.giftRing = giftRing;
    this.homeItemListContainer = homeItemListContainer;
    this.navigationBar = navigationBar;
    this.providerBanner = providerBanner;
    this.providerBannerPlaceholder = providerBannerPlaceholder;
    this.statusBar = statusBar;
    this.swipeRefresh = swipeRefresh;
    this.tab = tab;
    this.tabMessage = tabMessage;
    this.tabMessageUpgrade = tabMessageUpgrade;
    this.tabTriangle = tabTriangle;
  }

  @Override
  @NonNull
  public SlidingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeature2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for parent
    // without attaching; the attaching, which needs a non-null parent, is left to the following
    // lines.
    View root = inflater.inflate(R.layout.fragment_feature_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeature2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break reports it; with content_pool present and
      // content_pool_selector absent, the message names content_pool_selector and no later view is
      // searched.
      id = R.id.content_pool;
      LinearLayout contentPool = ViewBindings.findChildViewById(rootView, id);
      if (contentPool == null) {
        break missingId;
      }

      id = R.id.content_pool_selector;
      RecyclerView contentPoolSelector = ViewBindings.findChildViewById(rootView, id);
      if (contentPoolSelector == null) {
        break missingId;
      }

      id = R.id.content_pool_selector_area;
      ConstraintLayout contentPoolSelectorArea = ViewBindings.findChildViewById(rootView, id);
      if (contentPoolSelectorArea == null) {
        break missingId;
      }

      id = R.id.featureScrollView;
      FeatureScrollView featureScrollView = ViewBindings.findChildViewById(rootView, id);
      if (featureScrollView == null) {
        break missingId;
      }

      id = R.id.gift_ring;
      ImageView giftRing = ViewBindings.findChildViewById(rootView, id);
      if (giftRing == null) {
        break missingId;
      }

      id = R.id.home_item_list_container;
      LinearLayout homeItemListContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeItemListContainer == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      // Only the container view is needed here; MainTabNavigationBinding.bind on the next line
      // turns it into the nested binding.
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // This runs immediately, before provider_banner and the remaining lookups, so anything it
      // checks inside the bar is checked first.
      MainTabNavigationBinding binding_navigationBar = MainTabNavigationBinding.bind(navigationBar);

      id = R.id.provider_banner;
      ImageView providerBanner = ViewBindings.findChildViewById(rootView, id);
      if (providerBanner == null) {
        break missingId;
      }

      id = R.id.provider_banner_placeholder;
      ImageView providerBannerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (providerBannerPlaceholder == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is used for swipeRefresh; a root that is not a SlidingSwipeRefreshLayout fails
      // here with ClassCastException, after the first ten lookups have passed.
      SlidingSwipeRefreshLayout swipeRefresh = (SlidingSwipeRefreshLayout) rootView;

      id = R.id.tab;
      ConstraintLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tab_message;
      CPTextView tabMessage = ViewBindings.findChildViewById(rootView, id);
      if (tabMessage == null) {
        break missingId;
      }

      id = R.id.tab_message_upgrade;
      CPTextView tabMessageUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tabMessageUpgrade == null) {
        break missingId;
      }

      id = R.id.tab_triangle;
      ImageView tabTriangle = ViewBindings.findChildViewById(rootView, id);
      if (tabTriangle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have succeeded; the root is passed both as rootView
      // and as swipeRefresh.
      return new FragmentFeature2Binding((SlidingSwipeRefreshLayout) rootView, contentPool,
          contentPoolSelector, contentPoolSelectorArea, featureScrollView, giftRing,
          homeItemListContainer, binding_navigationBar, providerBanner, providerBannerPlaceholder,
          statusBar, swipeRefresh, tab, tabMessage, tabMessageUpgrade, tabTriangle);
    }
    // id holds the failing lookup's id, and getResourceName gives its package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
