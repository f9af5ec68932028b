/*
 * Binds the trailer player control layout: a CPPlayerView, a poster image, a loading indicator,
 * error and media containers, replay and sound controls, a time bar, and two inner
 * ConstraintLayout control containers. bind finds eleven required children in a fixed order and
 * throws a NullPointerException naming the first one that is missing. On success it passes all of
 * them, plus the root twice, to the constructor. getRoot returns the same ConstraintLayout that is
 * stored in rootLayout.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.VideoImageView;
import com.zentevia.asiaplayplayerkit.uicontroller.PlayerDefaultTimeBar;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;

public final class LayoutPlayerControlPlaylistTrailerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerControlMedia;

  @NonNull
  public final LinearLayout containerError;

  /**
   * An inner ConstraintLayout found by ID, which is always a different object from the root held
   * in rootView and rootLayout, since lookups never return the root.
   */
  @NonNull
  public final ConstraintLayout containerPlayerControl;

  /**
   * Plain View, so bind only checks that control_bg exists.
   */
  @NonNull
  public final View controlBg;

  @NonNull
  public final CheckedTextView controlReplay;

  @NonNull
  public final ImageView controlSound;

  @NonNull
  public final PlayerDefaultTimeBar controlTimeBar;

  @NonNull
  public final VideoImageView imgPoster;

  @NonNull
  public final ProgressBar loadingIcon;

  /**
   * A second inner ConstraintLayout, also found below the root and kept separate from
   * containerPlayerControl.
   */
  @NonNull
  public final ConstraintLayout playerLandscapeControl;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CPPlayerView playerView;

  public LayoutPlayerControlPlaylistTrailerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerControlMedia, @NonNull LinearLayout containerError,
      @NonNull ConstraintLayout containerPlayerControl, @NonNull View controlBg,
      @NonNull CheckedTextView controlReplay, @NonNull ImageView controlSound,
      @NonNull PlayerDefaultTimeBar controlTimeBar, @NonNull VideoImageView imgPoster,
      @NonNull ProgressBar loadingIcon, @NonNull ConstraintLayout playerLandscapeControl,
      @NonNull ConstraintLayout rootLayout, @NonNull CPPlayerView playerView) {
    this.rootView = rootView;
    this.containerControlMedia = containerControlMedia;
    this.containerError = containerError;
    this.containerPlayerControl = containerPlayerControl;
    this.controlBg = controlBg;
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
    return rootView;
  }

  @NonNull
  public static LayoutPlayerControlPlaylistTrailerBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first missing view. A
    // layout missing both the error container and the poster reports only container_error.
    int id;
    missingId: {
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

      // Each result is a typed local, so the view under control_timeBar must be a
      // PlayerDefaultTimeBar, or ClassCastException is thrown instead of the missing-view message.
      id = R.id.control_timeBar;
      PlayerDefaultTimeBar controlTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (controlTimeBar == null) {
        break missingId;
      }

      id = R.id.imgPoster;
      VideoImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.loadingIcon;
      ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.player_landscape_control;
      ConstraintLayout playerLandscapeControl = ViewBindings.findChildViewById(rootView, id);
      if (playerLandscapeControl == null) {
        break missingId;
      }

      // The cast sits between the landscape control lookup and the playerView lookup. A root that
      // is not a ConstraintLayout therefore throws ClassCastException here, before a missing
      // playerView could be reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.playerView;
      CPPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Arguments follow the field order, in which rootLayout sits just before playerView, and the
      // cast root appears twice.
      return new LayoutPlayerControlPlaylistTrailerBinding(rootLayout,
          containerControlMedia, containerError, containerPlayerControl, controlBg, controlReplay,
          controlSound, controlTimeBar, imgPoster, loadingIcon, playerLandscapeControl, rootLayout,
          playerView);
    }
    // For example, an absent time bar gives "Missing required view with ID:
    // com.zentevia.asiaplay:id/control_timeBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
