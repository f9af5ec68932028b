/*
 * Binds a main tab navigation bar whose RelativeLayout root holds a nav layout, a mask view, a
 * NotificationImageView drawer view, a search ImageView and a MediaRouteButton. It offers only
 * bind, so the caller must pass a view that was already inflated. bind checks each child ID in
 * turn and throws, naming the first missing one. The same root object is stored as both rootView
 * and navigationContainer.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.NotificationImageView;

public final class MainTabNavigationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout navLayout;

  @NonNull
  public final View navMask;

  @NonNull
  public final RelativeLayout navigationContainer;

  @NonNull
  public final NotificationImageView navigationDrawer;

  @NonNull
  public final ImageView navigationSearch;

  @NonNull
  public final MediaRouteButton routeButton;

  /**
   * rootView and navigationContainer are separate parameters, but bind passes the same object for
   * both. In a bound instance the two fields therefore refer to one view.
   */
  public MainTabNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout navLayout, @NonNull View navMask,
      @NonNull RelativeLayout navigationContainer,
      @NonNull NotificationImageView navigationDrawer, @NonNull ImageView navigationSearch,
      @NonNull MediaRouteButton routeButton) {
    this.rootView = rootView;
    this.navLayout = navLayout;
    this.navMask = navMask;
    this.navigationContainer = navigationContainer;
    this.navigationDrawer = navigationDrawer;
    this.navigationSearch = navigationSearch;
    this.routeButton = routeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the lookup in progress, so a break reports the right ID. The order is navLayout,
      // navMask, navigation_drawer, navigation_search, routeButton.
      id = R.id.navLayout;
      RelativeLayout navLayout = ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      id = R.id.navMask;
      View navMask = ViewBindings.findChildViewById(rootView, id);
      if (navMask == null) {
        break missingId;
      }

      // The root view itself serves as the navigation container
      RelativeLayout navigationContainer = (RelativeLayout) rootView;

      // The root has already been cast to RelativeLayout before this lookup. A root of another
      // type fails with ClassCastException ahead of any missing-ID check for the drawer, search
      // and route button.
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

      return new MainTabNavigationBinding(navigationContainer, navLayout, navMask,
          navigationContainer, navigationDrawer, navigationSearch, routeButton);
    }
    // Example: with routeButton absent, the first four lookups succeed, the last check breaks out,
    // and the message ends with the resource name of routeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
