/*
 * Binds the fragment_short_drama_episode_picker layout, whose root ConstraintLayout also serves as
 * the content layout. inflate builds the tree unattached and passes it to bind. bind finds three
 * RecyclerViews by id and throws a NullPointerException naming the first one absent.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class FragmentShortDramaEpisodePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView episodeGrid;

  @NonNull
  public final RecyclerView episodeTabs;

  @NonNull
  public final RecyclerView seasonTabs;

  public FragmentShortDramaEpisodePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView episodeGrid,
      @NonNull RecyclerView episodeTabs, @NonNull RecyclerView seasonTabs) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.episodeGrid = episodeGrid;
    this.episodeTabs = episodeTabs;
    this.seasonTabs = seasonTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortDramaEpisodePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the returned view the layout root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_short_drama_episode_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortDramaEpisodePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup happens here because the root itself is used. This step cannot fail, and id
      // stays unset until the first real lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The field names drop the rv prefix of the layout ids, so an error message shows
      // rvEpisodeGrid, not episodeGrid.
      id = R.id.rvEpisodeGrid;
      RecyclerView episodeGrid = ViewBindings.findChildViewById(rootView, id);
      if (episodeGrid == null) {
        break missingId;
      }

      id = R.id.rvEpisodeTabs;
      RecyclerView episodeTabs = ViewBindings.findChildViewById(rootView, id);
      if (episodeTabs == null) {
        break missingId;
      }

      id = R.id.rvSeasonTabs;
      RecyclerView seasonTabs = ViewBindings.findChildViewById(rootView, id);
      if (seasonTabs == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentShortDramaEpisodePickerBinding((ConstraintLayout) rootView, contentLayout,
          episodeGrid, episodeTabs, seasonTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
