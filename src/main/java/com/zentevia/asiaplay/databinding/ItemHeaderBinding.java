/*
 * Binds a RelativeLayout row that holds two CPTextView children, headerLeft and headerRight.
 * inflate creates the view tree from item_header and passes it to bind. bind finds both children
 * by ID and throws if either one is absent.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CPTextView headerLeft;

  @NonNull
  public final CPTextView headerRight;

  public ItemHeaderBinding(@NonNull RelativeLayout rootView, @NonNull CPTextView headerLeft,
      @NonNull CPTextView headerRight) {
    this.rootView = rootView;
    this.headerLeft = headerLeft;
    this.headerRight = headerRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attachment is done by addView, so passing true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its ID and ends in an exception.
    int id;
    missingId: {
      id = R.id.headerLeft;
      CPTextView headerLeft = ViewBindings.findChildViewById(rootView, id);
      if (headerLeft == null) {
        break missingId;
      }

      // If headerLeft was found but headerRight was not, id now holds R.id.headerRight, so the
      // thrown message names headerRight.
      id = R.id.headerRight;
      CPTextView headerRight = ViewBindings.findChildViewById(rootView, id);
      if (headerRight == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemHeaderBinding((RelativeLayout) rootView, headerLeft, headerRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
