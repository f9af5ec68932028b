/*
 * Holds typed references to the views of the live TV player layout, so callers reach them without
 * repeated id lookups. inflate builds the view tree from R.layout.activity_live_tv_player and
 * hands its root to bind. bind finds each required child by id, wraps the two included layouts in
 * their own binding objects, and passes everything to the constructor. bind either returns a fully
 * populated instance or throws, so every field of an instance it returns is non-null.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.StickerPickerView;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;

public final class ActivityLiveTvPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Binding for an included layout rather than a single view; its inner views are reached through
   * this nested object, not as fields here.
   */
  @NonNull
  public final LayoutChannelPlayerWithChatLandscapeBinding layoutLandscape;

  @NonNull
  public final LayoutChannelPlayerWithChatPortraitBinding layoutPortrait;

  @NonNull
  public final View navigationBarMask;

  @NonNull
  public final CPPlayerView liveTvPipPlayerView;

  @NonNull
  public final StickerPickerView stickerContainer;

  /**
   * Stores the arguments without null checks; bind checks each one first, so anyone calling this
   * directly must keep that rule themselves.
   */
  public ActivityLiveTvPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentRoot,
      @NonNull LayoutChannelPlayerWithChatLandscapeBinding layoutLandscape,
      @NonNull LayoutChannelPlayerWithChatPortraitBinding layoutPortrait,
      @NonNull View navigationBarMask, @NonNull CPPlayerView liveTvPipPlayerView,
      @NonNull StickerPickerView stickerContainer) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.layoutLandscape = layoutLandscape;
    this.layoutPortrait = layoutPortrait;
    this.navigationBarMask = navigationBarMask;
    this.liveTvPipPlayerView = liveTvPipPlayerView;
    this.stickerContainer = stickerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveTvPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveTvPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs, and
    // parent only supplies layout params; attaching is then done by hand, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_tv_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveTvPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the view that was
    // not found; lookups run top to bottom and stop at the first miss.
    missingId: {
      id = R.id.contentRoot;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.layoutLandscape;
      View layoutLandscape = ViewBindings.findChildViewById(rootView, id);
      if (layoutLandscape == null) {
        break missingId;
      }
      LayoutChannelPlayerWithChatLandscapeBinding binding_layoutLandscape = LayoutChannelPlayerWithChatLandscapeBinding.bind(layoutLandscape);

      id = R.id.layoutPortrait;
      View layoutPortrait = ViewBindings.findChildViewById(rootView, id);
      if (layoutPortrait == null) {
        break missingId;
      }
      LayoutChannelPlayerWithChatPortraitBinding binding_layoutPortrait = LayoutChannelPlayerWithChatPortraitBinding.bind(layoutPortrait);

      id = R.id.navigationBarMask;
      View navigationBarMask = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarMask == null) {
        break missingId;
      }

      id = R.id.liveTvPipPlayerView;
      CPPlayerView liveTvPipPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (liveTvPipPlayerView == null) {
        break missingId;
      }

      id = R.id.stickerContainer;
      StickerPickerView stickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickerContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with ClassCastException even after every lookup succeeded.
      return new ActivityLiveTvPlayerBinding((FrameLayout) rootView, contentRoot,
          binding_layoutLandscape, binding_layoutPortrait, navigationBarMask, liveTvPipPlayerView,
          stickerContainer);
    }
    // Example: if contentRoot exists but layoutLandscape does not, id is R.id.layoutLandscape and
    // the message ends with its full resource name in package:id/layoutLandscape form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
