/*
 * Binds a FrameLayout-rooted layout with a LinearLayoutCompat, a FrameLayout child and three
 * AppCompatTextView children. inflate creates the view tree from item_live_channel_schedule and
 * passes it to bind. bind looks up the five children in order and either constructs the binding or
 * throws, naming the first absent ID.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class ItemLiveChannelScheduleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat containerRoot;

  @NonNull
  public final FrameLayout imgEmptyBg;

  @NonNull
  public final AppCompatTextView txtNoProgram;

  @NonNull
  public final AppCompatTextView txtProgramName;

  @NonNull
  public final AppCompatTextView txtTimeRange;

  /**
   * Every field is final and set only here, so a binding keeps the views it was built with.
   * Binding a different view tree requires a new bind call.
   */
  public ItemLiveChannelScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat containerRoot, @NonNull FrameLayout imgEmptyBg,
      @NonNull AppCompatTextView txtNoProgram, @NonNull AppCompatTextView txtProgramName,
      @NonNull AppCompatTextView txtTimeRange) {
    this.rootView = rootView;
    this.containerRoot = containerRoot;
    this.imgEmptyBg = imgEmptyBg;
    this.txtNoProgram = txtNoProgram;
    this.txtProgramName = txtProgramName;
    this.txtTimeRange = txtTimeRange;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveChannelScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent only supplies layout params. addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_channel_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveChannelScheduleBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its ID and ends in an exception.
    int id;
    missingId: {
      id = R.id.containerRoot;
      LinearLayoutCompat containerRoot = ViewBindings.findChildViewById(rootView, id);
      if (containerRoot == null) {
        break missingId;
      }

      id = R.id.imgEmptyBg;
      // This child is typed FrameLayout, so the layout must declare a FrameLayout or a subclass
      // under imgEmptyBg. Another class raises ClassCastException here.
      FrameLayout imgEmptyBg = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyBg == null) {
        break missingId;
      }

      id = R.id.txtNoProgram;
      AppCompatTextView txtNoProgram = ViewBindings.findChildViewById(rootView, id);
      if (txtNoProgram == null) {
        break missingId;
      }

      id = R.id.txtProgramName;
      AppCompatTextView txtProgramName = ViewBindings.findChildViewById(rootView, id);
      if (txtProgramName == null) {
        break missingId;
      }

      // If the four earlier children exist and txtTimeRange does not, id holds R.id.txtTimeRange
      // when the block is left, so the exception names txtTimeRange.
      id = R.id.txtTimeRange;
      AppCompatTextView txtTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeRange == null) {
        break missingId;
      }

      return new ItemLiveChannelScheduleBinding((FrameLayout) rootView, containerRoot, imgEmptyBg,
          txtNoProgram, txtProgramName, txtTimeRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
