/*
 * Binds the item_player_media_info_selection layout, a LinearLayoutCompat root with a label and a
 * RecyclerView. inflate builds the tree and passes its root to bind. bind finds the label, then
 * the list, by ID and returns both with the root. If either is absent, it throws a
 * NullPointerException naming the first ID it failed to find.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemPlayerMediaInfoSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CPTextView mediaInfoLabel;

  @NonNull
  public final RecyclerView mediaInfoList;

  public ItemPlayerMediaInfoSelectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CPTextView mediaInfoLabel, @NonNull RecyclerView mediaInfoList) {
    this.rootView = rootView;
    this.mediaInfoLabel = mediaInfoLabel;
    this.mediaInfoList = mediaInfoList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerMediaInfoSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_player_media_info_selection, parent, false);
    // Needs a non-null parent when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerMediaInfoSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs are snake_case while the fields are camelCase; the ID is what the lookup and any
      // error message use.
      id = R.id.media_info_label;
      CPTextView mediaInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (mediaInfoLabel == null) {
        break missingId;
      }

      id = R.id.media_info_list;
      RecyclerView mediaInfoList = ViewBindings.findChildViewById(rootView, id);
      if (mediaInfoList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemPlayerMediaInfoSelectionBinding((LinearLayoutCompat) rootView, mediaInfoLabel,
          mediaInfoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
