/*
 * Holds typed references to the views of the item_playlist_detail_about_sharer_card layout, whose
 * root is a LinearLayout. inflate creates the view tree from that layout and hands it to bind.
 * bind looks up five child views by id in a fixed order and passes them, with the cast root, to
 * the constructor. If any lookup returns null, bind stops there and throws with the resource name
 * of the id that failed, so bind never returns a binding with an unset field.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.RoundedImageView;

public final class ItemPlaylistDetailAboutSharerCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView itemPlaylistDetailAboutSharerAvatar;

  @NonNull
  public final CPTextView itemPlaylistDetailAboutSharerDescription;

  @NonNull
  public final ConstraintLayout itemPlaylistDetailAboutSharerUserInfoContainer;

  @NonNull
  public final CPTextView itemPlaylistDetailAboutSharerUserName;

  @NonNull
  public final RecyclerView itemPlaylistDetailAboutSharerVideos;

  public ItemPlaylistDetailAboutSharerCardBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView itemPlaylistDetailAboutSharerAvatar,
      @NonNull CPTextView itemPlaylistDetailAboutSharerDescription,
      @NonNull ConstraintLayout itemPlaylistDetailAboutSharerUserInfoContainer,
      @NonNull CPTextView itemPlaylistDetailAboutSharerUserName,
      @NonNull RecyclerView itemPlaylistDetailAboutSharerVideos) {
    this.rootView = rootView;
    this.itemPlaylistDetailAboutSharerAvatar = itemPlaylistDetailAboutSharerAvatar;
    this.itemPlaylistDetailAboutSharerDescription = itemPlaylistDetailAboutSharerDescription;
    this.itemPlaylistDetailAboutSharerUserInfoContainer = itemPlaylistDetailAboutSharerUserInfoContainer;
    this.itemPlaylistDetailAboutSharerUserName = itemPlaylistDetailAboutSharerUserName;
    this.itemPlaylistDetailAboutSharerVideos = itemPlaylistDetailAboutSharerVideos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistDetailAboutSharerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent
    // without adding the view, so the root is laid out correctly even when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.item_playlist_detail_about_sharer_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistDetailAboutSharerCardBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first
    // missing view. For example, if the avatar is found but the description is not, the message
    // names item_playlist_detail_about_sharer_description.
    int id;
    missingId: {
      id = R.id.item_playlist_detail_about_sharer_avatar;
      RoundedImageView itemPlaylistDetailAboutSharerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistDetailAboutSharerAvatar == null) {
        break missingId;
      }

      id = R.id.item_playlist_detail_about_sharer_description;
      CPTextView itemPlaylistDetailAboutSharerDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistDetailAboutSharerDescription == null) {
        break missingId;
      }

      id = R.id.item_playlist_detail_about_sharer_user_info_container;
      ConstraintLayout itemPlaylistDetailAboutSharerUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistDetailAboutSharerUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.item_playlist_detail_about_sharer_user_name;
      CPTextView itemPlaylistDetailAboutSharerUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistDetailAboutSharerUserName == null) {
        break missingId;
      }

      id = R.id.item_playlist_detail_about_sharer_videos;
      RecyclerView itemPlaylistDetailAboutSharerVideos = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistDetailAboutSharerVideos == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ItemPlaylistDetailAboutSharerCardBinding((LinearLayout) rootView,
          itemPlaylistDetailAboutSharerAvatar, itemPlaylistDetailAboutSharerDescription,
          itemPlaylistDetailAboutSharerUserInfoContainer, itemPlaylistDetailAboutSharerUserName,
          itemPlaylistDetailAboutSharerVideos);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // failure is thrown as a NullPointerException rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
