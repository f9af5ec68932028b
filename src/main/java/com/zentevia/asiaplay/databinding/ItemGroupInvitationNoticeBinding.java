/*
 * Binds a LinearLayout-rooted layout that holds one CPTextView. inflate creates the view tree from
 * item_group_invitation_notice and hands it to bind. bind resolves the single child by ID, or it
 * throws with that ID's resource name.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemGroupInvitationNoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CPTextView groupInvitationDescriptionNotice;

  public ItemGroupInvitationNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull CPTextView groupInvitationDescriptionNotice) {
    this.rootView = rootView;
    this.groupInvitationDescriptionNotice = groupInvitationDescriptionNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupInvitationNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params. The
    // attaching is done below by addView, so a caller that passes true with a null parent gets a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_group_invitation_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupInvitationNoticeBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its ID and ends in an exception.
    int id;
    missingId: {
      // The view found under this ID is assigned as a CPTextView. A view of another class under
      // the same ID raises ClassCastException here instead of the missing-ID error.
      id = R.id.group_invitation_description_notice;
      CPTextView groupInvitationDescriptionNotice = ViewBindings.findChildViewById(rootView, id);
      if (groupInvitationDescriptionNotice == null) {
        break missingId;
      }

      return new ItemGroupInvitationNoticeBinding((LinearLayout) rootView,
          groupInvitationDescriptionNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
