/*
 * Binds a play scenario block laid out in a ConstraintLayout, exposing a back action image, a
 * cover image, a CheckedTextLayout button, and text views for its comment and description. bind
 * looks up these five children by ID in order and throws on the first one that is absent, naming
 * it in the message. The root is reused as both rootView and rootLayout.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.zentevia.asiaplay.view.CPTextView;

public final class LayoutPlayScenarioBlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final CheckedTextLayout buttonPlayScenarioBlock;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CPTextView playScenarioBlockComment;

  @NonNull
  public final CPTextView playScenarioBlockDesc;

  public LayoutPlayScenarioBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionBack, @NonNull CheckedTextLayout buttonPlayScenarioBlock,
      @NonNull ImageView cover, @NonNull ConstraintLayout rootLayout,
      @NonNull CPTextView playScenarioBlockComment, @NonNull CPTextView playScenarioBlockDesc) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.buttonPlayScenarioBlock = buttonPlayScenarioBlock;
    this.cover = cover;
    this.rootLayout = rootLayout;
    this.playScenarioBlockComment = playScenarioBlockComment;
    this.playScenarioBlockDesc = playScenarioBlockDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayScenarioBlockBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup for the message after a break. If both cover and the
    // description are absent, only cover is named, since it is checked first.
    int id;
    missingId: {
      id = R.id.actionBack;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.button_play_scenario_block;
      CheckedTextLayout buttonPlayScenarioBlock = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayScenarioBlock == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because child lookups never match it. The cast
      // comes before the last two lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here even if the comment or description view is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.play_scenario_block_comment;
      CPTextView playScenarioBlockComment = ViewBindings.findChildViewById(rootView, id);
      if (playScenarioBlockComment == null) {
        break missingId;
      }

      id = R.id.play_scenario_block_desc;
      CPTextView playScenarioBlockDesc = ViewBindings.findChildViewById(rootView, id);
      if (playScenarioBlockDesc == null) {
        break missingId;
      }

      // rootLayout fills both the root and the rootLayout parameters, so the two fields refer to
      // one object.
      return new LayoutPlayScenarioBlockBinding(rootLayout, actionBack,
          buttonPlayScenarioBlock, cover, rootLayout, playScenarioBlockComment,
          playScenarioBlockDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
