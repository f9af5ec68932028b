/*
 * Exposes the views of the fragment_share_card_playlist layout as final typed fields on a
 * ConstraintLayout root. inflate builds the layout detached and passes it to bind. bind checks
 * nine required child ids in order and throws a NullPointerException naming the first one absent;
 * no nested bindings are involved.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class FragmentShareCardPlaylistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionBar;

  @NonNull
  public final ConstraintLayout bottomArea;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView buttonCopyLink;

  @NonNull
  public final TextView buttonDownload;

  /**
   * Typed as HorizontalScrollView, so the element with id button_scroller must be that class or a
   * subclass.
   */
  @NonNull
  public final HorizontalScrollView buttonScroller;

  @NonNull
  public final TextView buttonShare;

  @NonNull
  public final TextView buttonViewPlaylist;

  @NonNull
  public final ImageView shareCardPlaylistImg;

  /**
   * Only assigns and does not check for null, so any caller other than bind must supply every view
   * itself.
   */
  public FragmentShareCardPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionBar, @NonNull ConstraintLayout bottomArea,
      @NonNull ImageView buttonClose, @NonNull TextView buttonCopyLink,
      @NonNull TextView buttonDownload, @NonNull HorizontalScrollView buttonScroller,
      @NonNull TextView buttonShare, @NonNull TextView buttonViewPlaylist,
      @NonNull ImageView shareCardPlaylistImg) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bottomArea = bottomArea;
    this.buttonClose = buttonClose;
    this.buttonCopyLink = buttonCopyLink;
    this.buttonDownload = buttonDownload;
    this.buttonScroller = buttonScroller;
    this.buttonShare = buttonShare;
    this.buttonViewPlaylist = buttonViewPlaylist;
    this.shareCardPlaylistImg = shareCardPlaylistImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored by the constructor, which is the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentShareCardPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root; attachment, if asked
    // for, happens through addView before binding.
    View root = inflater.inflate(R.layout.fragment_share_card_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareCardPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup returns null, control jumps past the return to the error path with id still
    // set to that lookup's id.
    missingId: {
      id = R.id.action_bar;
      TextView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bottom_area;
      ConstraintLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_copy_link;
      TextView buttonCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyLink == null) {
        break missingId;
      }

      id = R.id.button_download;
      TextView buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.button_scroller;
      HorizontalScrollView buttonScroller = ViewBindings.findChildViewById(rootView, id);
      if (buttonScroller == null) {
        break missingId;
      }

      id = R.id.button_share;
      TextView buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.button_view_playlist;
      TextView buttonViewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewPlaylist == null) {
        break missingId;
      }

      id = R.id.share_card_playlist_img;
      ImageView shareCardPlaylistImg = ViewBindings.findChildViewById(rootView, id);
      if (shareCardPlaylistImg == null) {
        break missingId;
      }

      // Nine non-null views plus the root are passed in the constructor's parameter order, which
      // matches the field declarations. The root cast fails with a ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new FragmentShareCardPlaylistBinding((ConstraintLayout) rootView, actionBar, bottomArea,
          buttonClose, buttonCopyLink, buttonDownload, buttonScroller, buttonShare,
          buttonViewPlaylist, shareCardPlaylistImg);
    }
    // Only reached by a break. With button_download missing, say, the message reads Missing
    // required view with ID: followed by a name ending in id/button_download, and the checks after
    // it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
