/*
 * Binds the video quality manager screen: a SlidingLinearLayout root with a nested simple
 * navigation bar binding, a status bar view, a general description text, and auto and saver
 * groups, each with a container, a check icon, a title and a description view. inflate hands the
 * new tree to bind. bind resolves the navigation bar first and wraps it in its own binding, then
 * looks up the remaining ten views. The first missing ID stops the search and is reported in a
 * NullPointerException; otherwise all views reach the constructor in one step.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPImageView;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingLinearLayout;

public final class LayoutVideoQualityManagerBinding implements ViewBinding {
  @NonNull
  public final SlidingLinearLayout rootView;

  /**
   * Exposed as a nested binding, so the navigation bar's child views are reached through this
   * object rather than through a plain View.
   */
  @NonNull
  public final LayoutNavigationBarSimpleBinding navigationBar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CPImageView videoQualityAutoCheckIcon;

  @NonNull
  public final ConstraintLayout videoQualityAutoContainer;

  @NonNull
  public final CPTextView videoQualityAutoDesc;

  @NonNull
  public final CPTextView videoQualityAutoTitle;

  @NonNull
  public final CPTextView videoQualityDesc;

  @NonNull
  public final CPImageView videoQualitySaverCheckIcon;

  @NonNull
  public final ConstraintLayout videoQualitySaverContainer;

  @NonNull
  public final CPTextView videoQualitySaverDesc;

  @NonNull
  public final CPTextView videoQualitySaverTitle;

  public LayoutVideoQualityManagerBinding(@NonNull SlidingLinearLayout rootView,
      @NonNull LayoutNavigationBarSimpleBinding navigationBar, @NonNull View statusBar,
      @NonNull CPImageView videoQualityAutoCheckIcon,
      @NonNull ConstraintLayout videoQualityAutoContainer,
      @NonNull CPTextView videoQualityAutoDesc, @NonNull CPTextView videoQualityAutoTitle,
      @NonNull CPTextView videoQualityDesc, @NonNull CPImageView videoQualitySaverCheckIcon,
      @NonNull ConstraintLayout videoQualitySaverContainer,
      @NonNull CPTextView videoQualitySaverDesc, @NonNull CPTextView videoQualitySaverTitle) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
    this.videoQualityAutoCheckIcon = videoQualityAutoCheckIcon;
    this.videoQualityAutoContainer = videoQualityAutoContainer;
    this.videoQualityAutoDesc = videoQualityAutoDesc;
    this.videoQualityAutoTitle = videoQualityAutoTitle;
    this.videoQualityDesc = videoQualityDesc;
    this.videoQualitySaverCheckIcon = videoQualitySaverCheckIcon;
    this.videoQualitySaverContainer = videoQualitySaverContainer;
    this.videoQualitySaverDesc = videoQualitySaverDesc;
    this.videoQualitySaverTitle = videoQualitySaverTitle;
  }

  @Override
  @NonNull
  public SlidingLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoQualityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets a non-null parent supply the root's LayoutParams without attaching. Attachment is
    // done by addView below, which needs parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_quality_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoQualityManagerBinding bind(@NonNull View rootView) {
    int id;
    // id records the last ID tried, so the code after this block can name whichever lookup failed.
    // The order is navigation_bar, status_bar, then the quality views alphabetically.
    missingId: {
      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // Wrapping happens immediately, before status_bar is checked. An exception thrown by the
      // nested bind propagates from here and skips every later lookup.
      LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBar);

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.video_quality_auto_check_icon;
      CPImageView videoQualityAutoCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoQualityAutoCheckIcon == null) {
        break missingId;
      }

      id = R.id.video_quality_auto_container;
      ConstraintLayout videoQualityAutoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoQualityAutoContainer == null) {
        break missingId;
      }

      id = R.id.video_quality_auto_desc;
      CPTextView videoQualityAutoDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoQualityAutoDesc == null) {
        break missingId;
      }

      id = R.id.video_quality_auto_title;
      CPTextView videoQualityAutoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoQualityAutoTitle == null) {
        break missingId;
      }

      id = R.id.video_quality_desc;
      CPTextView videoQualityDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoQualityDesc == null) {
        break missingId;
      }

      // Each option group is required in full. A layout that omits video_quality_saver_check_icon
      // breaks out here even though every auto view was found, and the message names that ID.
      id = R.id.video_quality_saver_check_icon;
      CPImageView videoQualitySaverCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoQualitySaverCheckIcon == null) {
        break missingId;
      }

      id = R.id.video_quality_saver_container;
      ConstraintLayout videoQualitySaverContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoQualitySaverContainer == null) {
        break missingId;
      }

      id = R.id.video_quality_saver_desc;
      CPTextView videoQualitySaverDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoQualitySaverDesc == null) {
        break missingId;
      }

      id = R.id.video_quality_saver_title;
      CPTextView videoQualitySaverTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoQualitySaverTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a SlidingLinearLayout. Any other root type throws
      // ClassCastException here, after all children were found.
      return new LayoutVideoQualityManagerBinding((SlidingLinearLayout) rootView,
          binding_navigationBar, statusBar, videoQualityAutoCheckIcon, videoQualityAutoContainer,
          videoQualityAutoDesc, videoQualityAutoTitle, videoQualityDesc, videoQualitySaverCheckIcon,
          videoQualitySaverContainer, videoQualitySaverDesc, videoQualitySaverTitle);
    }
    // Example: if video_quality_desc is absent, the block is left at its check, and the message
    // ends with that ID's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
