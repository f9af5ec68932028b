/*
 * Binds the fragment_my_notification_tab layout, whose root is a SlidingConstraintLayout, to ten
 * typed child references: two CPTextViews, a ConstraintLayout, two ImageViews, a RelativeLayout, a
 * NotificationImageView, a RecyclerView, a MediaRouteButton and a plain View. inflate creates the
 * layout and delegates to bind. bind resolves every id in one fixed order and calls the
 * constructor only when all ten are present. Otherwise it throws NullPointerException naming the
 * first id it could not find.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.NotificationImageView;
import com.zentevia.asiaplay.view.SlidingConstraintLayout;

/**
 * Every field is public and final and is set once in the constructor; the binding only hands out
 * references to the views.
 */
public final class FragmentMyNotificationTabBinding implements ViewBinding {
  @NonNull
  public final SlidingConstraintLayout rootView;

  @NonNull
  public final CPTextView emptyText;

  @NonNull
  public final ConstraintLayout emptyTextArea;

  @NonNull
  public final ImageView giftRing;

  @NonNull
  public final CPTextView navTitle;

  @NonNull
  public final RelativeLayout navigationBar;

  @NonNull
  public final NotificationImageView navigationDrawer;

  @NonNull
  public final ImageView navigationSearch;

  @NonNull
  public final RecyclerView notificationRecyclerView;

  @NonNull
  public final MediaRouteButton routeButton;

  /**
   * Typed as a plain View, so the status_bar lookup accepts a view of any class and callers get
   * only View methods.
   */
  @NonNull
  public final View statusBar;

  /**
   * Stores the arguments without checking them; bind is the path that makes sure none is null.
   */
  public FragmentMyNotificationTabBinding(@NonNull SlidingConstraintLayout rootView,
      @NonNull CPTextView emptyText, @NonNull ConstraintLayout emptyTextArea,
      @NonNull ImageView giftRing, @NonNull CPTextView navTitle,
      @NonNull RelativeLayout navigationBar, @NonNull NotificationImageView navigationDrawer,
      @NonNull ImageView navigationSearch, @NonNull RecyclerView notificationRecyclerView,
      @NonNull MediaRouteButton routeButton, @NonNull View statusBar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyTextArea = emptyTextArea;
    this.giftRing = giftRing;
    this.navTitle = navTitle;
    this.navigationBar = navigationBar;
    this.navigationDrawer = navigationDrawer;
    this.navigationSearch = navigationSearch;
    this.notificationRecyclerView = notificationRecyclerView;
    this.routeButton = routeButton;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public SlidingConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false so the SlidingConstraintLayout root is returned for bind to cast instead
   * of parent. A true attachToParent needs a non-null parent for addView.
   */
  @NonNull
  public static FragmentMyNotificationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_notification_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyNotificationTabBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that returned null.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // The order of these ten lookups decides which id is reported when more than one view is
      // absent.
      id = R.id.emptyText;
      CPTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyTextArea;
      ConstraintLayout emptyTextArea = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextArea == null) {
        break missingId;
      }

      id = R.id.gift_ring;
      ImageView giftRing = ViewBindings.findChildViewById(rootView, id);
      if (giftRing == null) {
        break missingId;
      }

      id = R.id.nav_title;
      CPTextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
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

      id = R.id.notificationRecyclerView;
      RecyclerView notificationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationRecyclerView == null) {
        break missingId;
      }

      id = R.id.routeButton;
      MediaRouteButton routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      // The last lookup; getting past it means every id resolved.
      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The SlidingConstraintLayout cast comes last, so a root of another type shows up as
      // ClassCastException only after all children were found.
      return new FragmentMyNotificationTabBinding((SlidingConstraintLayout) rootView, emptyText,
          emptyTextArea, giftRing, navTitle, navigationBar, navigationDrawer, navigationSearch,
          notificationRecyclerView, routeButton, statusBar);
    }
    // Example: if navigation_drawer is absent, the five lookups before it succeed, id stays
    // R.id.navigation_drawer, and that id's resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
