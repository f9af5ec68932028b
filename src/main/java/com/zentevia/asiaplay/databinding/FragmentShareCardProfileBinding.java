/*
 * Binds the fragment_share_card_profile layout. inflate creates the view tree unattached and hands
 * the root to bind, which finds seven required children by id in a fixed order. A successful bind
 * yields a holder of final fields with the root cast to ConstraintLayout. A missing child stops
 * the search and raises a NullPointerException with that child's resource name.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.asiaplay.R;

public final class FragmentShareCardProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomArea;

  /**
   * Declared as a plain View, so any view type under id button_close is accepted, and callers get
   * no type-specific methods.
   */
  @NonNull
  public final View buttonClose;

  @NonNull
  public final TextView buttonCopyLink;

  @NonNull
  public final TextView buttonDownload;

  @NonNull
  public final TextView buttonShare;

  /**
   * The Guideline is bound like any other view, so the layout must contain it under guideline_top
   * or bind fails.
   */
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentShareCardProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomArea, @NonNull View buttonClose,
      @NonNull TextView buttonCopyLink, @NonNull TextView buttonDownload,
      @NonNull TextView buttonShare, @NonNull Guideline guidelineTop,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.buttonClose = buttonClose;
    this.buttonCopyLink = buttonCopyLink;
    this.buttonDownload = buttonDownload;
    this.buttonShare = buttonShare;
    this.guidelineTop = guidelineTop;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareCardProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which bind needs; the later addView
    // attaches it when requested.
    View root = inflater.inflate(R.layout.fragment_share_card_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareCardProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so the error path after this block can report exactly
    // which lookup failed.
    missingId: {
      id = R.id.bottom_area;
      ConstraintLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.button_close;
      View buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_copy_link;
      TextView buttonCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyLink == null) {
        break missingId;
      }

      id = R.id.button_download;
      TextView buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.button_share;
      TextView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The seven found views and the cast root go into the constructor; a root of a type other
      // than ConstraintLayout throws a ClassCastException here.
      return new FragmentShareCardProfileBinding((ConstraintLayout) rootView, bottomArea,
          buttonClose, buttonCopyLink, buttonDownload, buttonShare, guidelineTop, viewPager);
    }
    // For example, if viewPager is the only missing view, every earlier check passes and the
    // message ends with id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
