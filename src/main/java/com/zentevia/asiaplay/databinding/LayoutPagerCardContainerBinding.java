/*
 * Binds a FrameLayout root that holds a FrameLayout card_container child and a plain cover view.
 * inflate builds the layout under a parent and then calls bind. bind finds both children by id and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class LayoutPagerCardContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final View cover;

  public LayoutPagerCardContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardContainer, @NonNull View cover) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cover = cover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPagerCardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation, and the root is added to it
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pager_card_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPagerCardContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If card_container is missing, the break leaves id at R.id.card_container and cover is never
    // looked up.
    missingId: {
      id = R.id.card_container;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // Both children were found; the root cast throws ClassCastException if the root is not a
      // FrameLayout.
      return new LayoutPagerCardContainerBinding((FrameLayout) rootView, cardContainer, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
