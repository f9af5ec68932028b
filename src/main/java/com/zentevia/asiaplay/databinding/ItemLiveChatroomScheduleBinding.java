/*
 * Binds a ConstraintLayout-rooted layout with a LinearLayout, three AppCompatTextView children and
 * a plain View. inflate builds it from item_live_chatroom_schedule and calls bind. bind resolves
 * the five children by ID in order and throws, naming the first one it cannot find.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class ItemLiveChatroomScheduleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout nowPlayingContainer;

  @NonNull
  public final AppCompatTextView txtNow;

  @NonNull
  public final AppCompatTextView txtProgramName;

  @NonNull
  public final AppCompatTextView txtTime;

  @NonNull
  public final View viewIcon;

  public ItemLiveChatroomScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout nowPlayingContainer, @NonNull AppCompatTextView txtNow,
      @NonNull AppCompatTextView txtProgramName, @NonNull AppCompatTextView txtTime,
      @NonNull View viewIcon) {
    this.rootView = rootView;
    this.nowPlayingContainer = nowPlayingContainer;
    this.txtNow = txtNow;
    this.txtProgramName = txtProgramName;
    this.txtTime = txtTime;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveChatroomScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while inflating. Attaching is left to addView
    // below, which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_chatroom_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveChatroomScheduleBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its ID and ends in an exception.
    int id;
    missingId: {
      // The root is cast only when the binding is constructed, so a missing-ID error is raised
      // before any root type error.
      id = R.id.nowPlayingContainer;
      LinearLayout nowPlayingContainer = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingContainer == null) {
        break missingId;
      }

      id = R.id.txtNow;
      AppCompatTextView txtNow = ViewBindings.findChildViewById(rootView, id);
      if (txtNow == null) {
        break missingId;
      }

      // txtProgramName is also an ID used by ItemLiveChannelScheduleBinding. Each binding searches
      // only under its own root, so the shared name causes no clash.
      id = R.id.txtProgramName;
      AppCompatTextView txtProgramName = ViewBindings.findChildViewById(rootView, id);
      if (txtProgramName == null) {
        break missingId;
      }

      id = R.id.txtTime;
      AppCompatTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.viewIcon;
      // This child is typed as a plain View, so any view class under viewIcon satisfies the
      // lookup.
      View viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ItemLiveChatroomScheduleBinding((ConstraintLayout) rootView, nowPlayingContainer,
          txtNow, txtProgramName, txtTime, viewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
