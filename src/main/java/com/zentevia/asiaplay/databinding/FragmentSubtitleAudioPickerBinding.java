/*
 * Gives the subtitle and audio picker screen typed, final references to its views. inflate builds
 * the tree without attaching, adds it to the parent only on request, then calls bind. bind finds
 * each required child by ID in order, stops at the first one absent, and throws with that view's
 * resource name; otherwise it passes all references to the constructor. The root must be a
 * ConstraintLayout.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class FragmentSubtitleAudioPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout containerMainOptions;

  @NonNull
  public final ImageView ivAudioArrow;

  @NonNull
  public final ImageView ivSubtitleArrow;

  @NonNull
  public final ConstraintLayout optionAudio;

  @NonNull
  public final ConstraintLayout optionSubtitle;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * Holds the same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvOptionList;

  @NonNull
  public final TextView tvAudioLabel;

  @NonNull
  public final TextView tvAudioValue;

  @NonNull
  public final TextView tvCategoryLabel;

  @NonNull
  public final TextView tvSubtitleLabel;

  @NonNull
  public final TextView tvSubtitleValue;

  public FragmentSubtitleAudioPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LinearLayout containerMainOptions,
      @NonNull ImageView ivAudioArrow, @NonNull ImageView ivSubtitleArrow,
      @NonNull ConstraintLayout optionAudio, @NonNull ConstraintLayout optionSubtitle,
      @NonNull ProgressBar progressLoading, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvOptionList, @NonNull TextView tvAudioLabel,
      @NonNull TextView tvAudioValue, @NonNull TextView tvCategoryLabel,
      @NonNull TextView tvSubtitleLabel, @NonNull TextView tvSubtitleValue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.containerMainOptions = containerMainOptions;
    this.ivAudioArrow = ivAudioArrow;
    this.ivSubtitleArrow = ivSubtitleArrow;
    this.optionAudio = optionAudio;
    this.optionSubtitle = optionSubtitle;
    this.progressLoading = progressLoading;
    this.rootLayout = rootLayout;
    this.rvOptionList = rvOptionList;
    this.tvAudioLabel = tvAudioLabel;
    this.tvAudioValue = tvAudioValue;
    this.tvCategoryLabel = tvCategoryLabel;
    this.tvSubtitleLabel = tvSubtitleLabel;
    this.tvSubtitleValue = tvSubtitleValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubtitleAudioPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the new root rather than the
    // parent; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_subtitle_audio_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubtitleAudioPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported after the block.
    int id;
    // Reaching the end of the block means every lookup succeeded; any break lands after it with id
    // naming the first view not found, and later IDs go unchecked.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.containerMainOptions;
      LinearLayout containerMainOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerMainOptions == null) {
        break missingId;
      }

      id = R.id.ivAudioArrow;
      ImageView ivAudioArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioArrow == null) {
        break missingId;
      }

      id = R.id.ivSubtitleArrow;
      ImageView ivSubtitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleArrow == null) {
        break missingId;
      }

      id = R.id.optionAudio;
      ConstraintLayout optionAudio = ViewBindings.findChildViewById(rootView, id);
      if (optionAudio == null) {
        break missingId;
      }

      id = R.id.optionSubtitle;
      ConstraintLayout optionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (optionSubtitle == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // Taken straight from the root instead of being searched for, because findChildViewById
      // looks only below rootView, not at the root itself; the cast throws ClassCastException here
      // if the root is not a ConstraintLayout, and id is left at the previous lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rvOptionList;
      RecyclerView rvOptionList = ViewBindings.findChildViewById(rootView, id);
      if (rvOptionList == null) {
        break missingId;
      }

      id = R.id.tvAudioLabel;
      TextView tvAudioLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioLabel == null) {
        break missingId;
      }

      id = R.id.tvAudioValue;
      TextView tvAudioValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioValue == null) {
        break missingId;
      }

      id = R.id.tvCategoryLabel;
      TextView tvCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLabel == null) {
        break missingId;
      }

      id = R.id.tvSubtitleLabel;
      TextView tvSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleLabel == null) {
        break missingId;
      }

      id = R.id.tvSubtitleValue;
      TextView tvSubtitleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleValue == null) {
        break missingId;
      }

      // The root cast cannot fail at this point, since the same cast already succeeded for
      // rootLayout; the arguments must follow the constructor's order, as several share the
      // TextView or ConstraintLayout type.
      return new FragmentSubtitleAudioPickerBinding((ConstraintLayout) rootView, btnBack,
          containerMainOptions, ivAudioArrow, ivSubtitleArrow, optionAudio, optionSubtitle,
          progressLoading, rootLayout, rvOptionList, tvAudioLabel, tvAudioValue, tvCategoryLabel,
          tvSubtitleLabel, tvSubtitleValue);
    }
    // Reports the failed lookup by full resource name, for example one ending in id/rvOptionList,
    // and the exception also passes up through inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
