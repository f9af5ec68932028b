/*
 * Binds a player developer mode panel in a ConstraintLayout. It holds text views for bandwidth,
 * bitrate, codec, DRM info, frame rate, resolution, scheme, speed rate and type, plus a playlist
 * info TextView and a selection Button. bind looks up these eleven children in a fixed order and
 * throws a NullPointerException naming the first one absent. On success the root is passed for
 * both rootView and rootLayout.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class LayoutPlayerDeveloperModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CPTextView bandwidth;

  @NonNull
  public final CPTextView bitrate;

  @NonNull
  public final CPTextView codec;

  @NonNull
  public final CPTextView drmInfo;

  @NonNull
  public final CPTextView frameRate;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as a plain TextView, unlike the CPTextView fields, so the view under playlist_info only
   * needs to be a TextView or a subclass of one.
   */
  @NonNull
  public final TextView playlistInfo;

  @NonNull
  public final CPTextView resolution;

  @NonNull
  public final CPTextView scheme;

  /**
   * The only Button in this binding, so bind requires the view under selection to be a Button or a
   * subclass of one.
   */
  @NonNull
  public final Button selection;

  @NonNull
  public final CPTextView speedRate;

  @NonNull
  public final CPTextView type;

  public LayoutPlayerDeveloperModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CPTextView bandwidth, @NonNull CPTextView bitrate, @NonNull CPTextView codec,
      @NonNull CPTextView drmInfo, @NonNull CPTextView frameRate,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView playlistInfo,
      @NonNull CPTextView resolution, @NonNull CPTextView scheme, @NonNull Button selection,
      @NonNull CPTextView speedRate, @NonNull CPTextView type) {
    this.rootView = rootView;
    this.bandwidth = bandwidth;
    this.bitrate = bitrate;
    this.codec = codec;
    this.drmInfo = drmInfo;
    this.frameRate = frameRate;
    this.rootLayout = rootLayout;
    this.playlistInfo = playlistInfo;
    this.resolution = resolution;
    this.scheme = scheme;
    this.selection = selection;
    this.speedRate = speedRate;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerDeveloperModeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view not found. For example,
    // with both codec and scheme absent, only codec is reported.
    int id;
    missingId: {
      id = R.id.bandwidth;
      CPTextView bandwidth = ViewBindings.findChildViewById(rootView, id);
      if (bandwidth == null) {
        break missingId;
      }

      id = R.id.bitrate;
      CPTextView bitrate = ViewBindings.findChildViewById(rootView, id);
      if (bitrate == null) {
        break missingId;
      }

      id = R.id.codec;
      CPTextView codec = ViewBindings.findChildViewById(rootView, id);
      if (codec == null) {
        break missingId;
      }

      id = R.id.drm_info;
      CPTextView drmInfo = ViewBindings.findChildViewById(rootView, id);
      if (drmInfo == null) {
        break missingId;
      }

      id = R.id.frame_rate;
      CPTextView frameRate = ViewBindings.findChildViewById(rootView, id);
      if (frameRate == null) {
        break missingId;
      }

      // The root is cast, not looked up, because child lookups never match it. Because the cast
      // sits after the frame_rate lookup, a root that is not a ConstraintLayout throws
      // ClassCastException here before playlist_info or any later view is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.playlist_info;
      TextView playlistInfo = ViewBindings.findChildViewById(rootView, id);
      if (playlistInfo == null) {
        break missingId;
      }

      id = R.id.resolution;
      CPTextView resolution = ViewBindings.findChildViewById(rootView, id);
      if (resolution == null) {
        break missingId;
      }

      id = R.id.scheme;
      CPTextView scheme = ViewBindings.findChildViewById(rootView, id);
      if (scheme == null) {
        break missingId;
      }

      id = R.id.selection;
      Button selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.speed_rate;
      CPTextView speedRate = ViewBindings.findChildViewById(rootView, id);
      if (speedRate == null) {
        break missingId;
      }

      id = R.id.type;
      CPTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Arguments follow the field order, with rootLayout between frameRate and playlistInfo and
      // the cast root also passed first as rootView.
      return new LayoutPlayerDeveloperModeBinding(rootLayout, bandwidth, bitrate,
          codec, drmInfo, frameRate, rootLayout, playlistInfo, resolution, scheme, selection,
          speedRate, type);
    }
    // For example, a missing drm_info gives "Missing required view with ID:
    // com.zentevia.asiaplay:id/drm_info".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
