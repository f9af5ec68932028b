/*
 * Binds the fragment_see_all_social_playlist layout. inflate creates the tree and passes its root
 * to bind, which resolves seven required views by id and returns them with the root as one holder
 * of final fields. Lookup stops at the first absent view, so a returned binding never holds a null
 * field; otherwise a NullPointerException carrying that view's resource name is thrown.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingLinearLayout;

public final class FragmentSeeAllSocialPlaylistBinding implements ViewBinding {
  @NonNull
  public final SlidingLinearLayout rootView;

  /**
   * Nested binding for the simple navigation bar. bind wraps the found view in it, so the bar's
   * own children are reached through this object.
   */
  @NonNull
  public final LayoutNavigationBarSimpleBinding navigationBar;

  @NonNull
  public final ImageView seeAllCreatedPlaylistCoverImage;

  @NonNull
  public final RecyclerView seeAllPlaylist;

  @NonNull
  public final LinearLayout seeAllPlaylistHeader;

  /**
   * Typed as CheckedTextLayout, so the layout element with this id must be that class or a
   * subclass, or the assignment of the generic lookup result in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CheckedTextLayout seeAllPlaylistNewPlaylistButton;

  @NonNull
  public final CPTextView seeAllPlaylistTitle;

  @NonNull
  public final View statusBar;

  public FragmentSeeAllSocialPlaylistBinding(@NonNull SlidingLinearLayout rootView,
      @NonNull LayoutNavigationBarSimpleBinding navigationBar,
      @NonNull ImageView seeAllCreatedPlaylistCoverImage, @NonNull RecyclerView seeAllPlaylist,
      @NonNull LinearLayout seeAllPlaylistHeader,
      @NonNull CheckedTextLayout seeAllPlaylistNewPlaylistButton,
      @NonNull CPTextView seeAllPlaylistTitle, @NonNull View statusBar) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.seeAllCreatedPlaylistCoverImage = seeAllCreatedPlaylistCoverImage;
    this.seeAllPlaylist = seeAllPlaylist;
    this.seeAllPlaylistHeader = seeAllPlaylistHeader;
    this.seeAllPlaylistNewPlaylistButton = seeAllPlaylistNewPlaylistButton;
    this.seeAllPlaylistTitle = seeAllPlaylistTitle;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public SlidingLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeeAllSocialPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so this call returns the layout root for
    // bind; the manual addView afterwards attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_see_all_social_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeeAllSocialPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup records its id first, so any break carries the failing id down
    // to the error message after the block.
    missingId: {
      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never handed a null view.
      LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBar);

      id = R.id.see_all_created_playlist_cover_image;
      ImageView seeAllCreatedPlaylistCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (seeAllCreatedPlaylistCoverImage == null) {
        break missingId;
      }

      id = R.id.see_all_playlist;
      RecyclerView seeAllPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (seeAllPlaylist == null) {
        break missingId;
      }

      id = R.id.see_all_playlist_header;
      LinearLayout seeAllPlaylistHeader = ViewBindings.findChildViewById(rootView, id);
      if (seeAllPlaylistHeader == null) {
        break missingId;
      }

      id = R.id.see_all_playlist_new_playlist_button;
      CheckedTextLayout seeAllPlaylistNewPlaylistButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllPlaylistNewPlaylistButton == null) {
        break missingId;
      }

      id = R.id.see_all_playlist_title;
      CPTextView seeAllPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (seeAllPlaylistTitle == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root is cast to SlidingLinearLayout,
      // which throws if the layout's root element is of another type.
      return new FragmentSeeAllSocialPlaylistBinding((SlidingLinearLayout) rootView,
          binding_navigationBar, seeAllCreatedPlaylistCoverImage, seeAllPlaylist,
          seeAllPlaylistHeader, seeAllPlaylistNewPlaylistButton, seeAllPlaylistTitle, statusBar);
    }
    // Turns the numeric id into its resource name; for example, a failure on the header lookup
    // yields a message ending in id/see_all_playlist_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
