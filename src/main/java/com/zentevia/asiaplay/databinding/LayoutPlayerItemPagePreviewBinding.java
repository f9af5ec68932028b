/*
 * Wraps an already inflated player preview layout whose root is a ConstraintLayout, and exposes
 * its views as final fields so callers need no lookups of their own. The static bind method
 * searches for each required child by resource id in a fixed order. It stops at the first absent
 * one and throws a NullPointerException naming it. When every view is found, it passes them all to
 * the constructor. This class never inflates anything, so the caller must supply a root view that
 * already holds the layout.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.ItemPagePosterImageView;
import com.zentevia.asiaplayplayerkit.uicontroller.PlayerDefaultTimeBar;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;

public final class LayoutPlayerItemPagePreviewBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy and the value getRoot returns; bind stores this same object in
   * rootLayout as well.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerControlMain;

  @NonNull
  public final LinearLayout containerControlMedia;

  @NonNull
  public final LinearLayout containerError;

  @NonNull
  public final ConstraintLayout containerPlayerControl;

  @NonNull
  public final View controlBg;

  @NonNull
  public final ImageView controlFullscreen;

  @NonNull
  public final ImageView controlPlayPause;

  @NonNull
  public final CheckedTextView controlReplay;

  @NonNull
  public final ImageView controlSound;

  /**
   * Declared as the player kit's time bar rather than a plain View. If the layout puts a view of
   * another class under this id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PlayerDefaultTimeBar controlTimeBar;

  @NonNull
  public final ItemPagePosterImageView imgPoster;

  @NonNull
  public final LottieAnimationView loadingIcon;

  @NonNull
  public final ConstraintLayout playerLandscapeControl;

  /**
   * Same object as rootView: bind fills it by casting the root itself, not by searching among the
   * children.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CPPlayerView playerView;

  /**
   * Stores the views exactly as given and checks nothing itself. A caller other than bind must
   * pass views that really belong to one layout.
   */
  public LayoutPlayerItemPagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerControlMain, @NonNull LinearLayout containerControlMedia,
      @NonNull LinearLayout containerError, @NonNull ConstraintLayout containerPlayerControl,
      @NonNull View controlBg, @NonNull ImageView controlFullscreen,
      @NonNull ImageView controlPlayPause, @NonNull CheckedTextView controlReplay,
      @NonNull ImageView controlSound, @NonNull PlayerDefaultTimeBar controlTimeBar,
      @NonNull ItemPagePosterImageView imgPoster, @NonNull LottieAnimationView loadingIcon,
      @NonNull ConstraintLayout playerLandscapeControl, @NonNull ConstraintLayout rootLayout,
      @NonNull CPPlayerView playerView) {
    this.rootView = rootView;
    this.containerControlMain = containerControlMain;
    this.containerControlMedia = containerControlMedia;
    this.containerError = containerError;
    this.containerPlayerControl = containerPlayerControl;
    this.controlBg = controlBg;
    this.controlFullscreen = controlFullscreen;
    this.controlPlayPause = controlPlayPause;
    this.controlReplay = controlReplay;
    this.controlSound = controlSound;
    this.controlTimeBar = controlTimeBar;
    this.imgPoster = imgPoster;
    this.loadingIcon = loadingIcon;
    this.playerLandscapeControl = playerLandscapeControl;
    this.rootLayout = rootLayout;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout received at construction, which through bind is the view the
    // caller passed in.
    return rootView;
  }

  /**
   * Resolves each required child of rootView and builds the binding. A missing view ends in a
   * NullPointerException, and a view of the wrong class ends in a ClassCastException. Only the
   * first gap is reported: if both control_sound and imgPoster were absent, the message names
   * control_sound, because the scan leaves at the first failure and never reaches imgPoster.
   */
  @NonNull
  public static LayoutPlayerItemPagePreviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the view that was just searched for. Only a complete pass reaches the return inside
    // the block.
    missingId: {
      id = R.id.container_control_main;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // and yields null when nothing carries the id.
      LinearLayout containerControlMain = ViewBindings.findChildViewById(rootView, id);
      if (containerControlMain == null) {
        break missingId;
      }

      id = R.id.container_control_media;
      LinearLayout containerControlMedia = ViewBindings.findChildViewById(rootView, id);
      if (containerControlMedia == null) {
        break missingId;
      }

      id = R.id.container_error;
      LinearLayout containerError = ViewBindings.findChildViewById(rootView, id);
      if (containerError == null) {
        break missingId;
      }

      id = R.id.container_player_control;
      ConstraintLayout containerPlayerControl = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayerControl == null) {
        break missingId;
      }

      id = R.id.control_bg;
      View controlBg = ViewBindings.findChildViewById(rootView, id);
      if (controlBg == null) {
        break missingId;
      }

      id = R.id.control_fullscreen;
      ImageView controlFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (controlFullscreen == null) {
        break missingId;
      }

      id = R.id.control_play_pause;
      ImageView controlPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (controlPlayPause == null) {
        break missingId;
      }

      id = R.id.control_replay;
      CheckedTextView controlReplay = ViewBindings.findChildViewById(rootView, id);
      if (controlReplay == null) {
        break missingId;
      }

      id = R.id.control_sound;
      ImageView controlSound = ViewBindings.findChildViewById(rootView, id);
      if (controlSound == null) {
        break missingId;
      }

      id = R.id.control_timeBar;
      PlayerDefaultTimeBar controlTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (controlTimeBar == null) {
        break missingId;
      }

      id = R.id.imgPoster;
      ItemPagePosterImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.loadingIcon;
      LottieAnimationView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.player_landscape_control;
      ConstraintLayout playerLandscapeControl = ViewBindings.findChildViewById(rootView, id);
      if (playerLandscapeControl == null) {
        break missingId;
      }

      // The root itself serves as rootLayout. This cast comes after thirteen lookups, so a root of
      // the wrong type surfaces only if all of those views were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.playerView;
      CPPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The second cast of rootView yields the same
      // object already held in rootLayout.
      return new LayoutPlayerItemPagePreviewBinding((ConstraintLayout) rootView,
          containerControlMain, containerControlMedia, containerError, containerPlayerControl,
          controlBg, controlFullscreen, controlPlayPause, controlReplay, controlSound,
          controlTimeBar, imgPoster, loadingIcon, playerLandscapeControl, rootLayout, playerView);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message points at the missing view rather than at a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
