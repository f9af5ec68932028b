/*
 * Binds the item_playlist_detail_recommend_card layout to its LinearLayout root, a nested
 * LinearLayout container and a CPTextView header. inflate creates the views, and bind finds the
 * container and then the header by id. bind throws a NullPointerException naming the first one not
 * found; otherwise both are stored in final fields.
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

public final class ItemPlaylistDetailRecommendCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A second LinearLayout found under the root; rootView and this field are distinct views.
   */
  @NonNull
  public final LinearLayout itemPlaylistDetailRecommendContentContainer;

  @NonNull
  public final CPTextView itemPlaylistDetailRecommendHeader;

  public ItemPlaylistDetailRecommendCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemPlaylistDetailRecommendContentContainer,
      @NonNull CPTextView itemPlaylistDetailRecommendHeader) {
    this.rootView = rootView;
    this.itemPlaylistDetailRecommendContentContainer = itemPlaylistDetailRecommendContentContainer;
    this.itemPlaylistDetailRecommendHeader = itemPlaylistDetailRecommendHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistDetailRecommendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation; the root is added to parent afterwards only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_playlist_detail_recommend_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistDetailRecommendCardBinding bind(@NonNull View rootView) {
    // Holds the container's id first, then the header's, so the error names whichever was missing
    // first.
    int id;
    missingId: {
      id = R.id.item_playlist_detail_recommend_content_container;
      LinearLayout itemPlaylistDetailRecommendContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistDetailRecommendContentContainer == null) {
        break missingId;
      }

      id = R.id.item_playlist_detail_recommend_header;
      CPTextView itemPlaylistDetailRecommendHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistDetailRecommendHeader == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ItemPlaylistDetailRecommendCardBinding((LinearLayout) rootView,
          itemPlaylistDetailRecommendContentContainer, itemPlaylistDetailRecommendHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
