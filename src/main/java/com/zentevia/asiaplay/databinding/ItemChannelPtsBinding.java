/*
 * Binds a RelativeLayout root to its list view and to a nested title-area binding, so one object
 * reaches both the RecyclerView and the title's inner views. bind finds both children by id and
 * hands the title subtree to ItemChannelPtsTitleBinding.bind.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class ItemChannelPtsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView ptsList;

  @NonNull
  public final ItemChannelPtsTitleBinding titleArea;

  public ItemChannelPtsBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView ptsList,
      @NonNull ItemChannelPtsTitleBinding titleArea) {
    this.rootView = rootView;
    this.ptsList = ptsList;
    this.titleArea = titleArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelPtsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pts_list;
      RecyclerView ptsList = ViewBindings.findChildViewById(rootView, id);
      if (ptsList == null) {
        break missingId;
      }

      id = R.id.pts_title_area;
      View titleArea = ViewBindings.findChildViewById(rootView, id);
      if (titleArea == null) {
        break missingId;
      }
      // The nested bind runs only after the title view was found. If a view inside it is absent,
      // the exception comes from that nested call and names that inner id, not one from this
      // layout.
      ItemChannelPtsTitleBinding binding_titleArea = ItemChannelPtsTitleBinding.bind(titleArea);

      return new ItemChannelPtsBinding((RelativeLayout) rootView, ptsList, binding_titleArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
