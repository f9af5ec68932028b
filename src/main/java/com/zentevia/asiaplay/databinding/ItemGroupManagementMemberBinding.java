/*
 * Binds a FrameLayout-rooted layout with six required children: three CPTextView, two
 * AppCompatImageView and one ConstraintLayout. inflate builds the view tree and passes it to bind.
 * bind looks up the six children in order and constructs the binding only once every lookup has
 * returned a view. The binding only holds references, so showing, hiding or filling these views is
 * left to whoever receives it.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemGroupManagementMemberBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CPTextView emptyMember;

  @NonNull
  public final ConstraintLayout groupMemberInfoArea;

  @NonNull
  public final CPTextView groupMemberIsMyself;

  @NonNull
  public final AppCompatImageView groupMemberLoginTypeImage;

  @NonNull
  public final CPTextView groupMemberName;

  @NonNull
  public final AppCompatImageView groupMemberRemove;

  /**
   * Each field is public and final and is set once here, so callers reach the children directly
   * without further findViewById calls.
   */
  public ItemGroupManagementMemberBinding(@NonNull FrameLayout rootView,
      @NonNull CPTextView emptyMember, @NonNull ConstraintLayout groupMemberInfoArea,
      @NonNull CPTextView groupMemberIsMyself, @NonNull AppCompatImageView groupMemberLoginTypeImage,
      @NonNull CPTextView groupMemberName, @NonNull AppCompatImageView groupMemberRemove) {
    this.rootView = rootView;
    this.emptyMember = emptyMember;
    this.groupMemberInfoArea = groupMemberInfoArea;
    this.groupMemberIsMyself = groupMemberIsMyself;
    this.groupMemberLoginTypeImage = groupMemberLoginTypeImage;
    this.groupMemberName = groupMemberName;
    this.groupMemberRemove = groupMemberRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupManagementMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attaching happens through addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_management_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupManagementMemberBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its ID and ends in an exception.
    int id;
    missingId: {
      // Lookups run in the declared order and stop at the first null. When several children are
      // absent, only the earliest one is reported; if empty_member is absent, it is named whatever
      // else is also absent.
      id = R.id.empty_member;
      CPTextView emptyMember = ViewBindings.findChildViewById(rootView, id);
      if (emptyMember == null) {
        break missingId;
      }

      id = R.id.group_member_info_area;
      ConstraintLayout groupMemberInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberInfoArea == null) {
        break missingId;
      }

      id = R.id.group_member_is_myself;
      CPTextView groupMemberIsMyself = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberIsMyself == null) {
        break missingId;
      }

      id = R.id.group_member_login_type_image;
      AppCompatImageView groupMemberLoginTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberLoginTypeImage == null) {
        break missingId;
      }

      id = R.id.group_member_name;
      CPTextView groupMemberName = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberName == null) {
        break missingId;
      }

      id = R.id.group_member_remove;
      AppCompatImageView groupMemberRemove = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberRemove == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new ItemGroupManagementMemberBinding((FrameLayout) rootView, emptyMember,
          groupMemberInfoArea, groupMemberIsMyself, groupMemberLoginTypeImage, groupMemberName,
          groupMemberRemove);
    }
    // getResourceName yields a full name of the form package:id/group_member_name, which is
    // appended to the message. An ID unknown to these resources would throw
    // Resources.NotFoundException at this point instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
