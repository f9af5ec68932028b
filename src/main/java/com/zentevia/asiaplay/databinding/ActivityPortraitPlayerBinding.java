/*
 * Gives the portrait player screen typed, non-null references to the views of
 * R.layout.activity_portrait_player. inflate builds the tree and passes its root to bind. bind
 * looks up each view by id in a fixed order, wraps the two included layouts in their own bindings,
 * and then calls the constructor. The first id not found stops bind with a NullPointerException
 * naming it, so a returned instance has every field set.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;

public final class ActivityPortraitPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final ConstraintLayout controlHeader;

  /**
   * Binding for an included layout rather than a single view; its children are reached through
   * this object.
   */
  @NonNull
  public final LayoutDramaEndCoverBinding dramaEndCover;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final CPPlayerView pipPlayerView;

  @NonNull
  public final LayoutPlayScenarioBlockBinding playScenarioBlock;

  @NonNull
  public final LinearLayout playbackSpeedBtnContainer;

  /**
   * bind sets no layout manager or adapter here, and a RecyclerView shows no items until both are
   * set by the caller.
   */
  @NonNull
  public final RecyclerView playbackSpeedDropdown;

  @NonNull
  public final ImageButton playbackSpeedIcon;

  @NonNull
  public final TextView playbackSpeedText;

  /**
   * bind attaches no adapter, and a ViewPager2 shows no pages until one is set.
   */
  @NonNull
  public final ViewPager2 viewPagerEpisodes;

  /**
   * Assigns the arguments without checks; bind has already verified that each is non-null before
   * calling this.
   */
  public ActivityPortraitPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView actionBack, @NonNull ConstraintLayout controlHeader,
      @NonNull LayoutDramaEndCoverBinding dramaEndCover, @NonNull ConstraintLayout mainContainer,
      @NonNull CPPlayerView pipPlayerView,
      @NonNull LayoutPlayScenarioBlockBinding playScenarioBlock,
      @NonNull LinearLayout playbackSpeedBtnContainer, @NonNull RecyclerView playbackSpeedDropdown,
      @NonNull ImageButton playbackSpeedIcon, @NonNull TextView playbackSpeedText,
      @NonNull ViewPager2 viewPagerEpisodes) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.controlHeader = controlHeader;
    this.dramaEndCover = dramaEndCover;
    this.mainContainer = mainContainer;
    this.pipPlayerView = pipPlayerView;
    this.playScenarioBlock = playScenarioBlock;
    this.playbackSpeedBtnContainer = playbackSpeedBtnContainer;
    this.playbackSpeedDropdown = playbackSpeedDropdown;
    this.playbackSpeedIcon = playbackSpeedIcon;
    this.playbackSpeedText = playbackSpeedText;
    this.viewPagerEpisodes = viewPagerEpisodes;
  }

  /**
   * Returns the FrameLayout root, the same object bind received and cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortraitPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortraitPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; attaching, if requested,
    // happens by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_portrait_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPortraitPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that breaking out leaves the failing id for the message
    // below; the lookup order decides which id is reported when several are missing.
    missingId: {
      id = R.id.actionBack;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.controlHeader;
      ConstraintLayout controlHeader = ViewBindings.findChildViewById(rootView, id);
      if (controlHeader == null) {
        break missingId;
      }

      // The include's root is found by the include id and then bound by the included layout's own
      // bind, which resolves its children.
      id = R.id.dramaEndCover;
      View dramaEndCover = ViewBindings.findChildViewById(rootView, id);
      if (dramaEndCover == null) {
        break missingId;
      }
      LayoutDramaEndCoverBinding binding_dramaEndCover = LayoutDramaEndCoverBinding.bind(dramaEndCover);

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.pip_player_view;
      CPPlayerView pipPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (pipPlayerView == null) {
        break missingId;
      }

      id = R.id.play_scenario_block;
      View playScenarioBlock = ViewBindings.findChildViewById(rootView, id);
      if (playScenarioBlock == null) {
        break missingId;
      }
      LayoutPlayScenarioBlockBinding binding_playScenarioBlock = LayoutPlayScenarioBlockBinding.bind(playScenarioBlock);

      id = R.id.playbackSpeedBtnContainer;
      LinearLayout playbackSpeedBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedBtnContainer == null) {
        break missingId;
      }

      id = R.id.playbackSpeedDropdown;
      RecyclerView playbackSpeedDropdown = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedDropdown == null) {
        break missingId;
      }

      id = R.id.playbackSpeedIcon;
      ImageButton playbackSpeedIcon = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedIcon == null) {
        break missingId;
      }

      id = R.id.playbackSpeedText;
      TextView playbackSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedText == null) {
        break missingId;
      }

      id = R.id.viewPagerEpisodes;
      ViewPager2 viewPagerEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerEpisodes == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a layout whose root has another type fails here with
      // ClassCastException even though every lookup passed.
      return new ActivityPortraitPlayerBinding((FrameLayout) rootView, actionBack, controlHeader,
          binding_dramaEndCover, mainContainer, pipPlayerView, binding_playScenarioBlock,
          playbackSpeedBtnContainer, playbackSpeedDropdown, playbackSpeedIcon, playbackSpeedText,
          viewPagerEpisodes);
    }
    // Example: with actionBack and controlHeader present but dramaEndCover absent, id holds
    // R.id.dramaEndCover and the message ends in package:id/dramaEndCover form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
