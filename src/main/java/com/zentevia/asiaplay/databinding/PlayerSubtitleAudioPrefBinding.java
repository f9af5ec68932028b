/*
 * Gives typed access to the player_subtitle_audio_pref layout: a ConstraintLayout root with a
 * close button, a top padding view, a CPTextView topic, and a LinearLayout track area inside a
 * NestedScrollView. inflate builds the tree and calls bind. bind resolves the five children in a
 * fixed order and throws naming the first one it cannot find, so a returned binding has all fields
 * set.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class PlayerSubtitleAudioPrefBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View buttonClose;

  @NonNull
  public final View topPadding;

  @NonNull
  public final CPTextView topic;

  @NonNull
  public final LinearLayout trackArea;

  @NonNull
  public final NestedScrollView trackScrollArea;

  public PlayerSubtitleAudioPrefBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonClose, @NonNull View topPadding, @NonNull CPTextView topic,
      @NonNull LinearLayout trackArea, @NonNull NestedScrollView trackScrollArea) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.topPadding = topPadding;
    this.topic = topic;
    this.trackArea = trackArea;
    this.trackScrollArea = trackScrollArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSubtitleAudioPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attach is false. The optional add below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.player_subtitle_audio_pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSubtitleAudioPrefBinding bind(@NonNull View rootView) {
    int id;
    // There are five lookups: button_close, top_padding, topic, track_area, track_scroll_area.
    // Each break leaves id at the lookup that failed, so if track_area is missing the message
    // names track_area and track_scroll_area is not checked.
    missingId: {
      id = R.id.button_close;
      View buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.top_padding;
      View topPadding = ViewBindings.findChildViewById(rootView, id);
      if (topPadding == null) {
        break missingId;
      }

      id = R.id.topic;
      CPTextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.track_area;
      LinearLayout trackArea = ViewBindings.findChildViewById(rootView, id);
      if (trackArea == null) {
        break missingId;
      }

      id = R.id.track_scroll_area;
      NestedScrollView trackScrollArea = ViewBindings.findChildViewById(rootView, id);
      if (trackScrollArea == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PlayerSubtitleAudioPrefBinding((ConstraintLayout) rootView, buttonClose, topPadding,
          topic, trackArea, trackScrollArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
