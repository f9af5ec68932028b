/*
 * Binds a FrameLayout-rooted view tree with a FlowItemsContainerLayout, two AppCompatImageView
 * children and one plain View. inflate builds the tree and calls bind. bind first takes the root
 * as container, then resolves four children by ID, and throws with the resource name of the first
 * one it could not find. As a result, container and rootView hold the same FrameLayout.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.FlowItemsContainerLayout;

public final class ItemHomeCurationLiveTvBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FlowItemsContainerLayout flowItemsContainerBottomLeft;

  @NonNull
  public final AppCompatImageView imgChannel;

  @NonNull
  public final AppCompatImageView imgChannelBg;

  @NonNull
  public final View imgChannelHeadFrame;

  public ItemHomeCurationLiveTvBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container,
      @NonNull FlowItemsContainerLayout flowItemsContainerBottomLeft,
      @NonNull AppCompatImageView imgChannel, @NonNull AppCompatImageView imgChannelBg,
      @NonNull View imgChannelHeadFrame) {
    this.rootView = rootView;
    this.container = container;
    this.flowItemsContainerBottomLeft = flowItemsContainerBottomLeft;
    this.imgChannel = imgChannel;
    this.imgChannelBg = imgChannelBg;
    this.imgChannelHeadFrame = imgChannelHeadFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCurationLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the view detached so that layout params still come from the parent.
    // Attachment is done by addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_home_curation_live_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCurationLiveTvBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its ID and ends in an exception.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a FrameLayout therefore throws
      // ClassCastException even when every child exists, and on that path id is never read.
      FrameLayout container = (FrameLayout) rootView;

      // The ID name differs from the field name flowItemsContainerBottomLeft, so searching the
      // layout for the field name will not locate this child's ID.
      id = R.id.flowItemsContainerLayoutBottomLeft;
      FlowItemsContainerLayout flowItemsContainerBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (flowItemsContainerBottomLeft == null) {
        break missingId;
      }

      id = R.id.imgChannel;
      AppCompatImageView imgChannel = ViewBindings.findChildViewById(rootView, id);
      if (imgChannel == null) {
        break missingId;
      }

      id = R.id.imgChannelBg;
      AppCompatImageView imgChannelBg = ViewBindings.findChildViewById(rootView, id);
      if (imgChannelBg == null) {
        break missingId;
      }

      id = R.id.imgChannelHeadFrame;
      // This child is typed as a plain View, so a view of any class under this ID is accepted, and
      // only its absence stops the binding.
      View imgChannelHeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgChannelHeadFrame == null) {
        break missingId;
      }

      return new ItemHomeCurationLiveTvBinding((FrameLayout) rootView, container,
          flowItemsContainerBottomLeft, imgChannel, imgChannelBg, imgChannelHeadFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
