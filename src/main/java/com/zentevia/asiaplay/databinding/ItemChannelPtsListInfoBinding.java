/*
 * Holds typed references for the views of one program info row under a ConstraintLayout root.
 * inflate builds the row and passes it to bind, which looks up each child by id in a fixed order.
 * bind stops at the first absent child with a NullPointerException naming it. The root is exposed
 * twice, as rootView and as root, and both refer to the same object.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemChannelPtsListInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View infoDivider;

  @NonNull
  public final CPTextView liveTag;

  @NonNull
  public final CPTextView programDesc;

  @NonNull
  public final ConstraintLayout programInfoArea;

  @NonNull
  public final CPTextView programTitle;

  @NonNull
  public final CPTextView ratingMessage;

  /**
   * Same object as rootView, taken from the cast in bind; it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CPTextView time;

  @NonNull
  public final ConstraintLayout timeArea;

  /**
   * The parameter order differs from the field order: root comes after programDesc and before
   * programInfoArea. A direct caller must pass arguments in this signature's order, as bind does.
   */
  public ItemChannelPtsListInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull View infoDivider,
      @NonNull CPTextView liveTag, @NonNull CPTextView programDesc,
      @NonNull ConstraintLayout root, @NonNull ConstraintLayout programInfoArea,
      @NonNull CPTextView programTitle, @NonNull CPTextView ratingMessage,
      @NonNull CPTextView time, @NonNull ConstraintLayout timeArea) {
    this.rootView = rootView;
    this.root = root;
    this.arrow = arrow;
    this.infoDivider = infoDivider;
    this.liveTag = liveTag;
    this.programDesc = programDesc;
    this.programInfoArea = programInfoArea;
    this.programTitle = programTitle;
    this.ratingMessage = ratingMessage;
    this.time = time;
    this.timeArea = timeArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelPtsListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the inflated view, which bind later stores in both rootView and the
    // root field.
    View root = inflater.inflate(R.layout.item_channel_pts_list_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelPtsListInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pts_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.pts_info_divider;
      View infoDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoDivider == null) {
        break missingId;
      }

      id = R.id.pts_live_tag;
      CPTextView liveTag = ViewBindings.findChildViewById(rootView, id);
      if (liveTag == null) {
        break missingId;
      }

      id = R.id.pts_program_desc;
      CPTextView programDesc = ViewBindings.findChildViewById(rootView, id);
      if (programDesc == null) {
        break missingId;
      }

      // This cast runs after the first four lookups and before the rest. Once arrow, divider, live
      // tag and description are found, a root of another class fails here with ClassCastException,
      // and the remaining lookups never run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.pts_program_info_area;
      // A child with this id that is not a ConstraintLayout fails the generic assignment with
      // ClassCastException rather than taking the missing-id path.
      ConstraintLayout programInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (programInfoArea == null) {
        break missingId;
      }

      id = R.id.pts_program_title;
      CPTextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.pts_rating_message;
      CPTextView ratingMessage = ViewBindings.findChildViewById(rootView, id);
      if (ratingMessage == null) {
        break missingId;
      }

      id = R.id.pts_time;
      CPTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.pts_time_area;
      ConstraintLayout timeArea = ViewBindings.findChildViewById(rootView, id);
      if (timeArea == null) {
        break missingId;
      }

      return new ItemChannelPtsListInfoBinding((ConstraintLayout) rootView, arrow,
          infoDivider, liveTag, programDesc, root, programInfoArea, programTitle, ratingMessage,
          time, timeArea);
    }
    // Example: if pts_time_area is the only absent view, every earlier lookup succeeds and id
    // holds R.id.pts_time_area at the break. The message then ends with id/pts_time_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
