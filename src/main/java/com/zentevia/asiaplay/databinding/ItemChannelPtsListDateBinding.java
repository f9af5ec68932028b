/*
 * Wraps one date row: a ConstraintLayout root holding a single text view for the programs date.
 * inflate builds the row from its layout resource and then calls bind. bind finds that text view
 * by id or throws a NullPointerException that names the missing id.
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
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemChannelPtsListDateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CPTextView programsDate;

  public ItemChannelPtsListDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CPTextView programsDate) {
    this.rootView = rootView;
    this.programsDate = programsDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelPtsListDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters for the
    // root while leaving the add to the step below. A null parent combined with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_channel_pts_list_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelPtsListDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pts_programs_date;
      CPTextView programsDate = ViewBindings.findChildViewById(rootView, id);
      if (programsDate == null) {
        break missingId;
      }

      return new ItemChannelPtsListDateBinding((ConstraintLayout) rootView, programsDate);
    }
    // With a single lookup, id can only hold pts_programs_date here, so the message always names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
