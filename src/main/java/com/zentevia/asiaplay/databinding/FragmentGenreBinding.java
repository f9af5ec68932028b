/*
 * Binds the fragment_genre layout: a SlidingRelativeLayout root with a list, a navigation bar,
 * drawer and search images, a MediaRouteButton, a gift ring and a status bar view. bind runs seven
 * id lookups in order and builds the binding only if all of them succeed. Otherwise it throws
 * NullPointerException naming the first missing id. inflate creates the hierarchy and then calls
 * bind.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.NotificationImageView;
import com.zentevia.asiaplay.view.SlidingRelativeLayout;

public final class FragmentGenreBinding implements ViewBinding {
  @NonNull
  public final SlidingRelativeLayout rootView;

  @NonNull
  public final ImageView giftRing;

  @NonNull
  public final RecyclerView list;

  /**
   * Here navigation_bar is a plain RelativeLayout, not a nested binding as in the feature layout,
   * so only the views held as fields in this class are typed.
   */
  @NonNull
  public final RelativeLayout navigationBar;

  @NonNull
  public final NotificationImageView navigationDrawer;

  @NonNull
  public final ImageView navigationSearch;

  /**
   * A MediaRouteButton from androidx.mediarouter; bind requires it like every other view here, so
   * a layout without it makes bind throw.
   */
  @NonNull
  public final MediaRouteButton routeButton;

  @NonNull
  public final View statusBar;

  public FragmentGenreBinding(@NonNull SlidingRelativeLayout rootView, @NonNull ImageView giftRing,
      @NonNull RecyclerView list, @NonNull RelativeLayout navigationBar,
      @NonNull NotificationImageView navigationDrawer, @NonNull ImageView navigationSearch,
      @NonNull MediaRouteButton routeButton, @NonNull View statusBar) {
    this.rootView = rootView;
    this.giftRing = giftRing;
    this.list = list;
    this.navigationBar = navigationBar;
    this.navigationDrawer = navigationDrawer;
    this.navigationSearch = navigationSearch;
    this.routeButton = routeButton;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is inflated detached and
   * then added with addView.
   */
  @NonNull
  public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go in this order, so if gift_ring and list are both absent, the message names
      // gift_ring and list is never searched.
      id = R.id.gift_ring;
      ImageView giftRing = ViewBindings.findChildViewById(rootView, id);
      if (giftRing == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      RelativeLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.navigation_drawer;
      NotificationImageView navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.navigation_search;
      ImageView navigationSearch = ViewBindings.findChildViewById(rootView, id);
      if (navigationSearch == null) {
        break missingId;
      }

      id = R.id.routeButton;
      MediaRouteButton routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups; a root that is not a SlidingRelativeLayout
      // throws ClassCastException here.
      return new FragmentGenreBinding((SlidingRelativeLayout) rootView, giftRing, list,
          navigationBar, navigationDrawer, navigationSearch, routeButton, statusBar);
    }
    // id still holds the id whose lookup returned null, and its resource name becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
