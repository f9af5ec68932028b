/*
 * Binds the overlay-content layout to one typed field: a FrameLayout container under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which either returns the
 * binding or throws a NullPointerException naming the missing container id.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class FragmentOverlayContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * FrameLayout found under the layoutOverlayPagesContainer id; bind never returns without it, so
   * it is non-null on any instance bind produces.
   */
  @NonNull
  public final FrameLayout layoutOverlayPagesContainer;

  public FragmentOverlayContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutOverlayPagesContainer) {
    this.rootView = rootView;
    this.layoutOverlayPagesContainer = layoutOverlayPagesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverlayContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the inflated view; attaching is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_overlay_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverlayContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutOverlayPagesContainer;
      FrameLayout layoutOverlayPagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlayPagesContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentOverlayContentBinding((ConstraintLayout) rootView,
          layoutOverlayPagesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
