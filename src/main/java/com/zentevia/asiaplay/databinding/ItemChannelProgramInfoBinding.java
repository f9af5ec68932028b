/*
 * Holds typed references to the views of one channel program row under a ConstraintLayout root, so
 * callers skip repeated view lookups. The static bind takes a root that is already inflated and
 * looks up each required child by resource id in a fixed order. It stops at the first child it
 * cannot find and throws; otherwise it passes every view to the constructor.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemChannelProgramInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout detail;

  @NonNull
  public final ImageView detailDivider1;

  @NonNull
  public final ImageView detailDivider2;

  @NonNull
  public final CPTextView detailText1;

  @NonNull
  public final CPTextView detailText2;

  @NonNull
  public final CPTextView detailText3;

  @NonNull
  public final CPTextView playStatus;

  @NonNull
  public final View startBar;

  @NonNull
  public final CPTextView title;

  public ItemChannelProgramInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout detail, @NonNull ImageView detailDivider1,
      @NonNull ImageView detailDivider2, @NonNull CPTextView detailText1,
      @NonNull CPTextView detailText2, @NonNull CPTextView detailText3,
      @NonNull CPTextView playStatus, @NonNull View startBar, @NonNull CPTextView title) {
    this.rootView = rootView;
    this.detail = detail;
    this.detailDivider1 = detailDivider1;
    this.detailDivider2 = detailDivider2;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.playStatus = playStatus;
    this.startBar = startBar;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelProgramInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labelled block skips the constructor call and lands on the error path
    // below. Only reaching the return means every lookup succeeded. Each break comes right after
    // id is assigned, so id always names the lookup that failed.
    missingId: {
      id = R.id.channel_program_detail;
      // findChildViewById is generic, so the LinearLayout type is checked at this assignment. A
      // view that carries the id but has another class throws ClassCastException instead of taking
      // the missing-id path.
      LinearLayout detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.channel_program_detail_divider_1;
      ImageView detailDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (detailDivider1 == null) {
        break missingId;
      }

      id = R.id.channel_program_detail_divider_2;
      ImageView detailDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (detailDivider2 == null) {
        break missingId;
      }

      id = R.id.channel_program_detail_text_1;
      CPTextView detailText1 = ViewBindings.findChildViewById(rootView, id);
      if (detailText1 == null) {
        break missingId;
      }

      id = R.id.channel_program_detail_text_2;
      CPTextView detailText2 = ViewBindings.findChildViewById(rootView, id);
      if (detailText2 == null) {
        break missingId;
      }

      id = R.id.channel_program_detail_text_3;
      CPTextView detailText3 = ViewBindings.findChildViewById(rootView, id);
      if (detailText3 == null) {
        break missingId;
      }

      id = R.id.channel_program_play_status;
      CPTextView playStatus = ViewBindings.findChildViewById(rootView, id);
      if (playStatus == null) {
        break missingId;
      }

      id = R.id.channel_program_start_bar;
      View startBar = ViewBindings.findChildViewById(rootView, id);
      if (startBar == null) {
        break missingId;
      }

      id = R.id.channel_program_title;
      CPTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, only after all nine children were found.
      return new ItemChannelProgramInfoBinding((ConstraintLayout) rootView, detail, detailDivider1,
          detailDivider2, detailText1, detailText2, detailText3, playStatus, startBar, title);
    }
    // Example: if only channel_program_detail_text_2 is absent, the five earlier lookups succeed
    // and id still holds that id at the break. getResourceName then returns a name ending in
    // id/channel_program_detail_text_2, which follows the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
