/*
 * Gives the player screen typed, non-null access to the views of R.layout.activity_player. inflate
 * creates the tree and calls bind. bind looks up each view by id in a fixed order, wraps the two
 * included layouts in their own bindings, takes the root itself as rootLayout, and only then calls
 * the constructor. A single missing id aborts the whole bind with a NullPointerException naming
 * that id, so no partly filled instance is ever returned. Instances only hold references; they add
 * no listeners or state of their own.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.widget.UnifiedPlayerSeekBar;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;

public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind sets rootLayout to this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Named exactly like its layout id PlayerSeekBar, capital first letter included, because field
   * names follow the ids (backward_play becomes backwardPlay); renaming the id renames this field
   * and every use of it.
   */
  @NonNull
  public final UnifiedPlayerSeekBar PlayerSeekBar;

  @NonNull
  public final ImageView actionBack;

  /**
   * Typed only as View, so callers get nothing beyond View methods without a cast; the same holds
   * for the other View-typed fields.
   */
  @NonNull
  public final View backwardPlay;

  @NonNull
  public final CPTextView brightnessSoundDisplay;

  @NonNull
  public final View buttonNextEps;

  @NonNull
  public final View buttonSelectEps;

  @NonNull
  public final View controller;

  @NonNull
  public final CPTextView countDownNextEps;

  @NonNull
  public final CPTextView currentTime;

  @NonNull
  public final View developerModeEntry;

  @NonNull
  public final CPTextView duration;

  @NonNull
  public final LinearLayout epsEndRemind;

  @NonNull
  public final CPTextView epsTitle;

  @NonNull
  public final View forwardPlay;

  /**
   * Binding for an included layout; the include's root is found by id in bind and its own children
   * are reached through this object.
   */
  @NonNull
  public final LayoutChannelStillWatchingBinding layoutChannelStillWatching;

  @NonNull
  public final LayoutPlayerDeveloperModeBinding layoutPlayerDeveloperMode;

  @NonNull
  public final CPTextView liveRemind;

  /**
   * ViewStub references: once a stub is inflated it replaces itself in the hierarchy, so these
   * fields still point at the stub and the inflated views must be taken from the inflate result or
   * looked up afresh.
   */
  @NonNull
  public final ViewStub noInternetStub;

  @NonNull
  public final ViewStub offlineCoverStub;

  /**
   * A plain TextView, unlike most text fields here, which are CPTextView, so CPTextView members
   * are not reachable through it.
   */
  @NonNull
  public final TextView playbackSpeed;

  @NonNull
  public final ImageView playbackSpeedActionBack;

  @NonNull
  public final ConstraintLayout playbackSpeedContainer;

  @NonNull
  public final LinearLayout playbackSpeedController;

  /**
   * Held as CPPlayerView so callers can use that type's own methods without a cast.
   */
  @NonNull
  public final CPPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, exposed under the root element's own id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MediaRouteButton routeButton;

  @NonNull
  public final CPTextView seeEnd;

  @NonNull
  public final View setting;

  @NonNull
  public final CPTextView skipIntro;

  @NonNull
  public final CPTextView skipRecap;

  @NonNull
  public final ConstraintLayout thumbnailContainer;

  @NonNull
  public final CPTextView thumbnailTime;

  /**
   * Typed as SurfaceView so its surface holder is reachable without a cast.
   */
  @NonNull
  public final SurfaceView thumbnailView;

  @NonNull
  public final CPTextView title;

  @NonNull
  public final ConstraintLayout touchLayout;

  @NonNull
  public final CPTextView videoQualityRemind;

  /**
   * Stores the arguments as given without null checks; bind is the path that ensures each one is
   * non-null, so direct callers must keep that rule themselves.
   */
  public ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnifiedPlayerSeekBar PlayerSeekBar, @NonNull ImageView actionBack,
      @NonNull View backwardPlay, @NonNull CPTextView brightnessSoundDisplay,
      @NonNull View buttonNextEps, @NonNull View buttonSelectEps, @NonNull View controller,
      @NonNull CPTextView countDownNextEps, @NonNull CPTextView currentTime,
      @NonNull View developerModeEntry, @NonNull CPTextView duration,
      @NonNull LinearLayout epsEndRemind, @NonNull CPTextView epsTitle, @NonNull View forwardPlay,
      @NonNull LayoutChannelStillWatchingBinding layoutChannelStillWatching,
      @NonNull LayoutPlayerDeveloperModeBinding layoutPlayerDeveloperMode,
      @NonNull CPTextView liveRemind, @NonNull ViewStub noInternetStub,
      @NonNull ViewStub offlineCoverStub, @NonNull TextView playbackSpeed,
      @NonNull ImageView playbackSpeedActionBack, @NonNull ConstraintLayout playbackSpeedContainer,
      @NonNull LinearLayout playbackSpeedController, @NonNull CPPlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootLayout,
      @NonNull MediaRouteButton routeButton, @NonNull CPTextView seeEnd, @NonNull View setting,
      @NonNull CPTextView skipIntro, @NonNull CPTextView skipRecap,
      @NonNull ConstraintLayout thumbnailContainer, @NonNull CPTextView thumbnailTime,
      @NonNull SurfaceView thumbnailView, @NonNull CPTextView title,
      @NonNull ConstraintLayout touchLayout, @NonNull CPTextView videoQualityRemind) {
    this.rootView = rootView;
    this.PlayerSeekBar = PlayerSeekBar;
    this.actionBack = actionBack;
    this.backwardPlay = backwardPlay;
    this.brightnessSoundDisplay = brightnessSoundDisplay;
    this.buttonNextEps = buttonNextEps;
    this.buttonSelectEps = buttonSelectEps;
    this.controller = controller;
    this.countDownNextEps = countDownNextEps;
    this.currentTime = currentTime;
    this.developerModeEntry = developerModeEntry;
    this.duration = duration;
    this.epsEndRemind = epsEndRemind;
    this.epsTitle = epsTitle;
    this.forwardPlay = forwardPlay;
    this.layoutChannelStillWatching = layoutChannelStillWatching;
    this.layoutPlayerDeveloperMode = layoutPlayerDeveloperMode;
    this.liveRemind = liveRemind;
    this.noInternetStub = noInternetStub;
    this.offlineCoverStub = offlineCoverStub;
    this.playbackSpeed = playbackSpeed;
    this.playbackSpeedActionBack = playbackSpeedActionBack;
    this.playbackSpeedContainer = playbackSpeedContainer;
    this.playbackSpeedController = playbackSpeedController;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.routeButton = routeButton;
    this.seeEnd = seeEnd;
    this.setting = setting;
    this.skipIntro = skipIntro;
    this.skipRecap = skipRecap;
    this.thumbnailContainer = thumbnailContainer;
    this.thumbnailTime = thumbnailTime;
    this.thumbnailView = thumbnailView;
    this.title = title;
    this.touchLayout = touchLayout;
    this.videoQualityRemind = videoQualityRemind;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the ConstraintLayout type, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout attributes are not turned into LayoutParams until the
   * view is added somewhere.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself instead of parent, which bind
    // needs; attaching is then done by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the id of the lookup
    // that failed.
    int id;
    // Every lookup below sets id first and breaks out of this block on null; lookups run top to
    // bottom and stop at the first missing view, so only that one is reported even if several are
    // absent.
    missingId: {
      id = R.id.PlayerSeekBar;
      // findChildViewById is generic, so the declared local type fixes the cast; a view of another
      // class under this id throws ClassCastException here rather than returning null.
      UnifiedPlayerSeekBar PlayerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (PlayerSeekBar == null) {
        break missingId;
      }

      id = R.id.actionBack;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.backward_play;
      View backwardPlay = ViewBindings.findChildViewById(rootView, id);
      if (backwardPlay == null) {
        break missingId;
      }

      id = R.id.brightness_sound_display;
      CPTextView brightnessSoundDisplay = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSoundDisplay == null) {
        break missingId;
      }

      id = R.id.button_next_eps;
      View buttonNextEps = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextEps == null) {
        break missingId;
      }

      id = R.id.button_select_eps;
      View buttonSelectEps = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectEps == null) {
        break missingId;
      }

      id = R.id.controller;
      View controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }

      id = R.id.count_down_next_eps;
      CPTextView countDownNextEps = ViewBindings.findChildViewById(rootView, id);
      if (countDownNextEps == null) {
        break missingId;
      }

      id = R.id.currentTime;
      CPTextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.developer_mode_entry;
      View developerModeEntry = ViewBindings.findChildViewById(rootView, id);
      if (developerModeEntry == null) {
        break missingId;
      }

      id = R.id.duration;
      CPTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.eps_end_remind;
      LinearLayout epsEndRemind = ViewBindings.findChildViewById(rootView, id);
      if (epsEndRemind == null) {
        break missingId;
      }

      id = R.id.eps_title;
      CPTextView epsTitle = ViewBindings.findChildViewById(rootView, id);
      if (epsTitle == null) {
        break missingId;
      }

      id = R.id.forward_play;
      View forwardPlay = ViewBindings.findChildViewById(rootView, id);
      if (forwardPlay == null) {
        break missingId;
      }

      // The include's root carries the include id, so it is found like any view and then handed to
      // the included layout's bind, which resolves its inner views.
      id = R.id.layout_channel_still_watching;
      View layoutChannelStillWatching = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannelStillWatching == null) {
        break missingId;
      }
      LayoutChannelStillWatchingBinding binding_layoutChannelStillWatching = LayoutChannelStillWatchingBinding.bind(layoutChannelStillWatching);

      id = R.id.layout_player_developer_mode;
      View layoutPlayerDeveloperMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerDeveloperMode == null) {
        break missingId;
      }
      LayoutPlayerDeveloperModeBinding binding_layoutPlayerDeveloperMode = LayoutPlayerDeveloperModeBinding.bind(layoutPlayerDeveloperMode);

      id = R.id.live_remind;
      CPTextView liveRemind = ViewBindings.findChildViewById(rootView, id);
      if (liveRemind == null) {
        break missingId;
      }

      // A ViewStub is found like any other view while it is still in the tree, which holds right
      // after inflate because no stub has been inflated yet.
      id = R.id.no_internet_stub;
      ViewStub noInternetStub = ViewBindings.findChildViewById(rootView, id);
      if (noInternetStub == null) {
        break missingId;
      }

      id = R.id.offline_cover_stub;
      ViewStub offlineCoverStub = ViewBindings.findChildViewById(rootView, id);
      if (offlineCoverStub == null) {
        break missingId;
      }

      id = R.id.playback_speed;
      TextView playbackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeed == null) {
        break missingId;
      }

      id = R.id.playback_speed_action_back;
      ImageView playbackSpeedActionBack = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedActionBack == null) {
        break missingId;
      }

      id = R.id.playback_speed_container;
      ConstraintLayout playbackSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedContainer == null) {
        break missingId;
      }

      id = R.id.playback_speed_controller;
      LinearLayout playbackSpeedController = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedController == null) {
        break missingId;
      }

      id = R.id.player_view;
      CPPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so it is cast rather than looked up and needs no
      // null check; a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.routeButton;
      MediaRouteButton routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      id = R.id.see_end;
      CPTextView seeEnd = ViewBindings.findChildViewById(rootView, id);
      if (seeEnd == null) {
        break missingId;
      }

      id = R.id.setting;
      View setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.skip_intro;
      CPTextView skipIntro = ViewBindings.findChildViewById(rootView, id);
      if (skipIntro == null) {
        break missingId;
      }

      id = R.id.skip_recap;
      CPTextView skipRecap = ViewBindings.findChildViewById(rootView, id);
      if (skipRecap == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      ConstraintLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail_time;
      CPTextView thumbnailTime = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTime == null) {
        break missingId;
      }

      id = R.id.thumbnail_view;
      SurfaceView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.title;
      CPTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.touchLayout;
      ConstraintLayout touchLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchLayout == null) {
        break missingId;
      }

      id = R.id.video_quality_remind;
      CPTextView videoQualityRemind = ViewBindings.findChildViewById(rootView, id);
      if (videoQualityRemind == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameters exactly, since many neighbours share a type such as CPTextView or View and a
      // swap would still compile.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, PlayerSeekBar, actionBack,
          backwardPlay, brightnessSoundDisplay, buttonNextEps, buttonSelectEps, controller,
          countDownNextEps, currentTime, developerModeEntry, duration, epsEndRemind, epsTitle,
          forwardPlay, binding_layoutChannelStillWatching, binding_layoutPlayerDeveloperMode,
          liveRemind, noInternetStub, offlineCoverStub, playbackSpeed, playbackSpeedActionBack,
          playbackSpeedContainer, playbackSpeedController, playerView, progressBar, rootLayout,
          routeButton, seeEnd, setting, skipIntro, skipRecap, thumbnailContainer, thumbnailTime,
          thumbnailView, title, touchLayout, videoQualityRemind);
    }
    // Example: if every view up to skip_intro exists but skip_recap does not, id is
    // R.id.skip_recap and the message reads Missing required view with ID: followed by its full
    // name in package:id/skip_recap form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that catch failures from bind
    // or inflate should expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
