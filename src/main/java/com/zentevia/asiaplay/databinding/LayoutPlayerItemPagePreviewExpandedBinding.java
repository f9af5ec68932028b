/*
 * Binds the expanded player preview layout. It adds title, synopsis, play-time, seek-time and
 * rewind/forward views, shows loading with a ProgressBar, and shows the poster with a
 * VideoImageView. The inflate overloads build the layout from its resource, optionally add it to a
 * parent, and then hand the root to bind. Bind resolves twenty-five children by id in a fixed
 * order and throws a NullPointerException naming the first one that is absent. Once every view is
 * found, the constructor stores them, and from then on callers reach each view through a final
 * field.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.VideoImageView;
import com.zentevia.asiaplayplayerkit.uicontroller.PlayerDefaultTimeBar;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;

public final class LayoutPlayerItemPagePreviewExpandedBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy and the value getRoot returns; rootLayout holds this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerControlBg;

  @NonNull
  public final LinearLayout containerControlMain;

  @NonNull
  public final LinearLayout containerControlMedia;

  @NonNull
  public final LinearLayout containerError;

  @NonNull
  public final LinearLayout containerPlayInfo;

  @NonNull
  public final LinearLayout containerPlayTime;

  @NonNull
  public final ConstraintLayout containerPlayerControl;

  @NonNull
  public final View controlBgBottom;

  @NonNull
  public final View controlBgTop;

  @NonNull
  public final ImageView controlForward;

  @NonNull
  public final ImageView controlFullscreen;

  @NonNull
  public final ImageView controlPlayPause;

  /**
   * Along with controlPlayTimeTotal and controlSeekTime, one of three separate TextViews that bind
   * requires. None of them is optional, so removing any one from the layout makes bind throw.
   */
  @NonNull
  public final TextView controlPlayTime;

  @NonNull
  public final TextView controlPlayTimeTotal;

  @NonNull
  public final CheckedTextView controlReplay;

  @NonNull
  public final ImageView controlRewind;

  @NonNull
  public final TextView controlSeekTime;

  @NonNull
  public final ImageView controlSound;

  @NonNull
  public final PlayerDefaultTimeBar controlTimeBar;

  @NonNull
  public final VideoImageView imgPoster;

  /**
   * A ProgressBar here, so the layout must declare a ProgressBar or a subclass under the
   * loadingIcon id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar loadingIcon;

  @NonNull
  public final ConstraintLayout playerLandscapeControl;

  /**
   * Same object as rootView: bind takes it by casting the root, not by searching the children.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CPPlayerView playerView;

  @NonNull
  public final TextView textSynopsis;

  @NonNull
  public final TextView textTitle;

  /**
   * Stores the views exactly as given and checks nothing itself. Callers that skip bind must
   * supply matching, non-null views.
   */
  public LayoutPlayerItemPagePreviewExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerControlBg, @NonNull LinearLayout containerControlMain,
      @NonNull LinearLayout containerControlMedia, @NonNull LinearLayout containerError,
      @NonNull LinearLayout containerPlayInfo, @NonNull LinearLayout containerPlayTime,
      @NonNull ConstraintLayout containerPlayerControl, @NonNull View controlBgBottom,
      @NonNull View controlBgTop, @NonNull ImageView controlForward,
      @NonNull ImageView controlFullscreen, @NonNull ImageView controlPlayPause,
      @NonNull TextView controlPlayTime, @NonNull TextView controlPlayTimeTotal,
      @NonNull CheckedTextView controlReplay, @NonNull ImageView controlRewind,
      @NonNull TextView controlSeekTime, @NonNull ImageView controlSound,
      @NonNull PlayerDefaultTimeBar controlTimeBar, @NonNull VideoImageView imgPoster,
      @NonNull ProgressBar loadingIcon, @NonNull ConstraintLayout playerLandscapeControl,
      @NonNull ConstraintLayout rootLayout, @NonNull CPPlayerView playerView,
      @NonNull TextView textSynopsis, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.containerControlBg = containerControlBg;
    this.containerControlMain = containerControlMain;
    this.containerControlMedia = containerControlMedia;
    this.containerError = containerError;
    this.containerPlayInfo = containerPlayInfo;
    this.containerPlayTime = containerPlayTime;
    this.containerPlayerControl = containerPlayerControl;
    this.controlBgBottom = controlBgBottom;
    this.controlBgTop = controlBgTop;
    this.controlForward = controlForward;
    this.controlFullscreen = controlFullscreen;
    this.controlPlayPause = controlPlayPause;
    this.controlPlayTime = controlPlayTime;
    this.controlPlayTimeTotal = controlPlayTimeTotal;
    this.controlReplay = controlReplay;
    this.controlRewind = controlRewind;
    this.controlSeekTime = controlSeekTime;
    this.controlSound = controlSound;
    this.controlTimeBar = controlTimeBar;
    this.imgPoster = imgPoster;
    this.loadingIcon = loadingIcon;
    this.playerLandscapeControl = playerLandscapeControl;
    this.rootLayout = rootLayout;
    this.playerView = playerView;
    this.textSynopsis = textSynopsis;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout received at construction. After inflate, this is the root built
    // from the layout resource.
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. The root is inflated detached, so layout parameters
   * that depend on a parent are not applied and the caller must add the root somewhere itself.
   */
  @NonNull
  public static LayoutPlayerItemPagePreviewExpandedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it directly. A null parent with attachToParent true throws NullPointerException
   * after the inflation has already happened.
   */
  @NonNull
  public static LayoutPlayerItemPagePreviewExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to it. The false keeps it
    // from attaching, so this method decides on attaching itself and the root View, not the
    // parent, comes back.
    View root = inflater.inflate(R.layout.layout_player_item_page_preview_expanded, parent, false);
    // The addView happens before bind, so a binding failure still leaves the new root attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView and builds the binding. Lookups run in field order,
   * so the reported id is the first absent one. For example, if textTitle and controlRewind were
   * both missing, only control_rewind is named, because the scan stops there long before
   * textTitle.
   */
  @NonNull
  public static LayoutPlayerItemPagePreviewExpandedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, carrying the id
    // just searched for. The return inside is reached only when all twenty-five lookups succeed.
    missingId: {
      id = R.id.containerControlBg;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants and
      // yields null when no view has the id. The generic return is cast to the declared type on
      // assignment.
      FrameLayout containerControlBg = ViewBindings.findChildViewById(rootView, id);
      if (containerControlBg == null) {
        break missingId;
      }

      id = R.id.container_control_main;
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

      id = R.id.container_play_info;
      LinearLayout containerPlayInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayInfo == null) {
        break missingId;
      }

      id = R.id.container_play_time;
      LinearLayout containerPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayTime == null) {
        break missingId;
      }

      id = R.id.container_player_control;
      ConstraintLayout containerPlayerControl = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayerControl == null) {
        break missingId;
      }

      id = R.id.controlBgBottom;
      View controlBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (controlBgBottom == null) {
        break missingId;
      }

      id = R.id.controlBgTop;
      View controlBgTop = ViewBindings.findChildViewById(rootView, id);
      if (controlBgTop == null) {
        break missingId;
      }

      id = R.id.control_forward;
      ImageView controlForward = ViewBindings.findChildViewById(rootView, id);
      if (controlForward == null) {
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

      id = R.id.control_play_time;
      TextView controlPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (controlPlayTime == null) {
        break missingId;
      }

      id = R.id.control_play_time_total;
      TextView controlPlayTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (controlPlayTimeTotal == null) {
        break missingId;
      }

      id = R.id.control_replay;
      CheckedTextView controlReplay = ViewBindings.findChildViewById(rootView, id);
      if (controlReplay == null) {
        break missingId;
      }

      id = R.id.control_rewind;
      ImageView controlRewind = ViewBindings.findChildViewById(rootView, id);
      if (controlRewind == null) {
        break missingId;
      }

      id = R.id.control_seek_time;
      TextView controlSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (controlSeekTime == null) {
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

      // The root itself becomes rootLayout. The cast runs after twenty-two lookups and before the
      // last three, so a root that is not a ConstraintLayout throws ClassCastException only if all
      // earlier views were present.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.playerView;
      CPPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.textSynopsis;
      TextView textSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (textSynopsis == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all views were found. rootView is cast again, giving the same object
      // already held in rootLayout.
      return new LayoutPlayerItemPagePreviewExpandedBinding((ConstraintLayout) rootView,
          containerControlBg, containerControlMain, containerControlMedia, containerError,
          containerPlayInfo, containerPlayTime, containerPlayerControl, controlBgBottom,
          controlBgTop, controlForward, controlFullscreen, controlPlayPause, controlPlayTime,
          controlPlayTimeTotal, controlReplay, controlRewind, controlSeekTime, controlSound,
          controlTimeBar, imgPoster, loadingIcon, playerLandscapeControl, rootLayout, playerView,
          textSynopsis, textTitle);
    }
    // Converts the id that failed into its package:type/entry resource name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces to callers as a NullPointerException carrying that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
