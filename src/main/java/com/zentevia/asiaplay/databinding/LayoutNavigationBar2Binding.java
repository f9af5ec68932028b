/*
 * Binds a navigation bar layout whose ConstraintLayout root holds three ImageViews, a
 * LinearLayout, a CPTextView title and a MediaRouteButton. Only bind is offered, so the binding is
 * built from a view that already exists. bind looks up six children by id in a fixed order and
 * keeps the root itself a second time as container. The first id it does not find is named in a
 * NullPointerException.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class LayoutNavigationBar2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final CPTextView navTitle;

  /**
   * Same object as rootView, because bind fills both from the root, so any change made through
   * either field affects the one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MediaRouteButton routeButton;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final ImageView shareButton;

  public LayoutNavigationBar2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteButton, @NonNull LinearLayout navBack, @NonNull CPTextView navTitle,
      @NonNull ConstraintLayout container, @NonNull MediaRouteButton routeButton,
      @NonNull ImageView settingButton, @NonNull ImageView shareButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.navBack = navBack;
    this.navTitle = navTitle;
    this.container = container;
    this.routeButton = routeButton;
    this.settingButton = settingButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationBar2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if nav_back is missing, the break leaves id at R.id.nav_back and the message names
    // it. The title, route and the last two button lookups are skipped.
    missingId: {
      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.nav_back;
      LinearLayout navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_title;
      CPTextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      // The root is reused as container without a lookup, so this step can never break out of the
      // block. A root that is not a ConstraintLayout throws ClassCastException here, before
      // routeButton is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.routeButton;
      // The MediaRouteButton type is inferred from the assignment, so a view with this id of
      // another class fails with ClassCastException rather than the missing-view message.
      MediaRouteButton routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      id = R.id.setting_button;
      ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new LayoutNavigationBar2Binding((ConstraintLayout) rootView, deleteButton, navBack,
          navTitle, container, routeButton, settingButton, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
