/*
 * Binds the views of the dialog_welcome_signup layout to final fields. inflate creates the tree
 * and delegates to bind, which looks up fifteen child ids one by one, stops at the first one
 * absent and otherwise passes them, with the root, to the constructor. The root is exposed twice:
 * as rootView for getRoot and as rootLayout. Both fields hold the same object, because bind passes
 * the same cast reference for each. Nothing changes after construction. A missing child aborts
 * bind with an exception naming its resource.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class DialogWelcomeSignupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView btnExploreNow;

  @NonNull
  public final ImageView decoPlusLeft;

  @NonNull
  public final ImageView decoPlusRight;

  /**
   * Same object as rootView. bind fills it from the cast root instead of a child lookup, so it can
   * never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout form;

  @NonNull
  public final Space guidelineTitle;

  /**
   * Declared as a plain View, so any view class carrying the overlayBottom id is accepted without
   * a cast failure.
   */
  @NonNull
  public final View overlayBottom;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final ImageView posterBackground;

  @NonNull
  public final ConstraintLayout posterContainer;

  @NonNull
  public final ImageView posterOverlay;

  @NonNull
  public final TextView tvZenteviaPlus;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvWelcomeTo;

  @NonNull
  public final ConstraintLayout welcomeBanner;

  public DialogWelcomeSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull TextView btnExploreNow,
      @NonNull ImageView decoPlusLeft, @NonNull ImageView decoPlusRight,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout form, @NonNull Space guidelineTitle, @NonNull View overlayBottom,
      @NonNull ImageView poster, @NonNull ImageView posterBackground,
      @NonNull ConstraintLayout posterContainer, @NonNull ImageView posterOverlay,
      @NonNull TextView tvZenteviaPlus, @NonNull TextView tvDescription,
      @NonNull TextView tvWelcomeTo, @NonNull ConstraintLayout welcomeBanner) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnExploreNow = btnExploreNow;
    this.decoPlusLeft = decoPlusLeft;
    this.decoPlusRight = decoPlusRight;
    this.rootLayout = rootLayout;
    this.form = form;
    this.guidelineTitle = guidelineTitle;
    this.overlayBottom = overlayBottom;
    this.poster = poster;
    this.posterBackground = posterBackground;
    this.posterContainer = posterContainer;
    this.posterOverlay = posterOverlay;
    this.tvZenteviaPlus = tvZenteviaPlus;
    this.tvDescription = tvDescription;
    this.tvWelcomeTo = tvWelcomeTo;
    this.welcomeBanner = welcomeBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the root receives layout params from parent. It adds the root to
   * parent only when attachToParent is true, and parent must then be non-null. The attached tree
   * is then bound.
   */
  @NonNull
  public static DialogWelcomeSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_welcome_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the constructor's argument order, skipping the root, and each one searches only
   * below rootView. The first null ends the block with id left on that lookup.
   */
  @NonNull
  public static DialogWelcomeSignupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_explore_now;
      TextView btnExploreNow = ViewBindings.findChildViewById(rootView, id);
      if (btnExploreNow == null) {
        break missingId;
      }

      id = R.id.deco_plus_left;
      ImageView decoPlusLeft = ViewBindings.findChildViewById(rootView, id);
      if (decoPlusLeft == null) {
        break missingId;
      }

      id = R.id.deco_plus_right;
      ImageView decoPlusRight = ViewBindings.findChildViewById(rootView, id);
      if (decoPlusRight == null) {
        break missingId;
      }

      // This cast sits between the lookups. If the first four children are present but the root is
      // not a ConstraintLayout, it throws ClassCastException before form is searched, instead of
      // producing the missing-view exception.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.form;
      ConstraintLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.guideline_title;
      Space guidelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitle == null) {
        break missingId;
      }

      id = R.id.overlayBottom;
      View overlayBottom = ViewBindings.findChildViewById(rootView, id);
      if (overlayBottom == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.posterBackground;
      ImageView posterBackground = ViewBindings.findChildViewById(rootView, id);
      if (posterBackground == null) {
        break missingId;
      }

      id = R.id.posterContainer;
      ConstraintLayout posterContainer = ViewBindings.findChildViewById(rootView, id);
      if (posterContainer == null) {
        break missingId;
      }

      id = R.id.posterOverlay;
      ImageView posterOverlay = ViewBindings.findChildViewById(rootView, id);
      if (posterOverlay == null) {
        break missingId;
      }

      id = R.id.tv_zentevia_plus;
      TextView tvZenteviaPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvZenteviaPlus == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_welcome_to;
      TextView tvWelcomeTo = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTo == null) {
        break missingId;
      }

      id = R.id.welcome_banner;
      ConstraintLayout welcomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBanner == null) {
        break missingId;
      }

      // The second cast of rootView yields the same reference as rootView_, so rootView and
      // rootLayout end up identical.
      return new DialogWelcomeSignupBinding((ConstraintLayout) rootView, btnClose, btnExploreNow,
          decoPlusLeft, decoPlusRight, rootView_, form, guidelineTitle, overlayBottom, poster,
          posterBackground, posterContainer, posterOverlay, tvZenteviaPlus, tvDescription,
          tvWelcomeTo, welcomeBanner);
    }
    // id keeps the last value assigned before the break. For example, with every view present
    // except posterOverlay, id is R.id.posterOverlay and the message ends with that full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
