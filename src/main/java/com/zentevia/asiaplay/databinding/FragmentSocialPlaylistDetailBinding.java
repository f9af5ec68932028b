/*
 * Binds the fragment_social_playlist_detail layout, whose root is a SlidingRelativeLayout, and
 * exposes sixteen required child views and the root as final fields. inflate creates the tree
 * unattached and passes the root to bind. bind looks up each id in a fixed order, wraps the
 * navigation bar view in its own binding, and returns the filled holder. The first id that
 * resolves to no view ends the search with a NullPointerException carrying its resource name, so a
 * returned binding never has a null field.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.RoundedImageView;
import com.zentevia.asiaplay.view.SlidingRelativeLayout;
import com.zentevia.asiaplay.widget.TargetBackgroundShadowView;

public final class FragmentSocialPlaylistDetailBinding implements ViewBinding {
  @NonNull
  public final SlidingRelativeLayout rootView;

  @NonNull
  public final LinearLayout containerSnappedBarIcons;

  @NonNull
  public final AppCompatImageView gradientOverlayPoster;

  @NonNull
  public final RoundedImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgPlaylistEdit;

  @NonNull
  public final AppCompatImageView imgPlaylistLike;

  @NonNull
  public final AppCompatImageView imgPlaylistSave;

  /**
   * Typed as FrameLayout, so the element with id imgPlaylistShare must be a FrameLayout or a
   * subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final FrameLayout imgPlaylistShare;

  /**
   * A Lottie animation view. It is bound like the others, so the layout must contain it under
   * lottieShareButtonAnimation.
   */
  @NonNull
  public final LottieAnimationView lottieShareButtonAnimation;

  /**
   * Nested binding created from the navigation_bar view; only this wrapper is stored, not the raw
   * view.
   */
  @NonNull
  public final LayoutNavigationBarSimpleBinding navigationBar;

  @NonNull
  public final RecyclerView playlist;

  @NonNull
  public final AppCompatImageView poster;

  @NonNull
  public final ConstraintLayout snappedBar;

  /**
   * Custom view type; the layout element under snappedBarShadow must be this class or a subclass
   * for the lookup's assignment to succeed.
   */
  @NonNull
  public final TargetBackgroundShadowView snappedBarShadow;

  /**
   * Plain View fields accept any view type under their ids.
   */
  @NonNull
  public final View spotlightLine;

  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatTextView textAuthorName;

  /**
   * Stores the seventeen arguments as given, without null checks; bind calls it only after every
   * lookup has succeeded.
   */
  public FragmentSocialPlaylistDetailBinding(@NonNull SlidingRelativeLayout rootView,
      @NonNull LinearLayout containerSnappedBarIcons,
      @NonNull AppCompatImageView gradientOverlayPoster, @NonNull RoundedImageView imgAvatar,
      @NonNull AppCompatImageView imgPlaylistEdit, @NonNull AppCompatImageView imgPlaylistLike,
      @NonNull AppCompatImageView imgPlaylistSave, @NonNull FrameLayout imgPlaylistShare,
      @NonNull LottieAnimationView lottieShareButtonAnimation,
      @NonNull LayoutNavigationBarSimpleBinding navigationBar, @NonNull RecyclerView playlist,
      @NonNull AppCompatImageView poster, @NonNull ConstraintLayout snappedBar,
      @NonNull TargetBackgroundShadowView snappedBarShadow, @NonNull View spotlightLine,
      @NonNull View statusBar, @NonNull AppCompatTextView textAuthorName) {
    this.rootView = rootView;
    this.containerSnappedBarIcons = containerSnappedBarIcons;
    this.gradientOverlayPoster = gradientOverlayPoster;
    this.imgAvatar = imgAvatar;
    this.imgPlaylistEdit = imgPlaylistEdit;
    this.imgPlaylistLike = imgPlaylistLike;
    this.imgPlaylistSave = imgPlaylistSave;
    this.imgPlaylistShare = imgPlaylistShare;
    this.lottieShareButtonAnimation = lottieShareButtonAnimation;
    this.navigationBar = navigationBar;
    this.playlist = playlist;
    this.poster = poster;
    this.snappedBar = snappedBar;
    this.snappedBarShadow = snappedBarShadow;
    this.spotlightLine = spotlightLine;
    this.statusBar = statusBar;
    this.textAuthorName = textAuthorName;
  }

  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the layout root comes back for bind;
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_social_playlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialPlaylistDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break at any of the sixteen checks leaves
    // id naming the view that was not found.
    missingId: {
      id = R.id.containerSnappedBarIcons;
      LinearLayout containerSnappedBarIcons = ViewBindings.findChildViewById(rootView, id);
      if (containerSnappedBarIcons == null) {
        break missingId;
      }

      id = R.id.gradient_overlay_poster;
      AppCompatImageView gradientOverlayPoster = ViewBindings.findChildViewById(rootView, id);
      if (gradientOverlayPoster == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      RoundedImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgPlaylistEdit;
      AppCompatImageView imgPlaylistEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaylistEdit == null) {
        break missingId;
      }

      id = R.id.imgPlaylistLike;
      AppCompatImageView imgPlaylistLike = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaylistLike == null) {
        break missingId;
      }

      id = R.id.imgPlaylistSave;
      AppCompatImageView imgPlaylistSave = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaylistSave == null) {
        break missingId;
      }

      id = R.id.imgPlaylistShare;
      FrameLayout imgPlaylistShare = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaylistShare == null) {
        break missingId;
      }

      id = R.id.lottieShareButtonAnimation;
      LottieAnimationView lottieShareButtonAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieShareButtonAnimation == null) {
        break missingId;
      }

      // Found as a plain View first; it is wrapped in its binding only once it is known to be
      // non-null.
      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBar);

      id = R.id.playlist;
      RecyclerView playlist = ViewBindings.findChildViewById(rootView, id);
      if (playlist == null) {
        break missingId;
      }

      id = R.id.poster;
      AppCompatImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.snappedBar;
      ConstraintLayout snappedBar = ViewBindings.findChildViewById(rootView, id);
      if (snappedBar == null) {
        break missingId;
      }

      id = R.id.snappedBarShadow;
      TargetBackgroundShadowView snappedBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (snappedBarShadow == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase, so the name in an error message follows the layout id,
      // not the field name; here spotlight_line maps to spotlightLine.
      id = R.id.spotlight_line;
      View spotlightLine = ViewBindings.findChildViewById(rootView, id);
      if (spotlightLine == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.textAuthorName;
      AppCompatTextView textAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textAuthorName == null) {
        break missingId;
      }

      // All sixteen children plus the root, cast to SlidingRelativeLayout, go to the constructor
      // in declaration order; a root of another type throws a ClassCastException.
      return new FragmentSocialPlaylistDetailBinding((SlidingRelativeLayout) rootView,
          containerSnappedBarIcons, gradientOverlayPoster, imgAvatar, imgPlaylistEdit,
          imgPlaylistLike, imgPlaylistSave, imgPlaylistShare, lottieShareButtonAnimation,
          binding_navigationBar, playlist, poster, snappedBar, snappedBarShadow, spotlightLine,
          statusBar, textAuthorName);
    }
    // Reached only through a break. If, say, poster and textAuthorName were both absent, the
    // poster check runs first, so the message ends with id/poster and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never need a null
    // check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
