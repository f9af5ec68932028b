/*
 * Binds the item_playlist_program_card layout, a FrameLayout root, to its child views, wrapping
 * the included player control in a LayoutPlayerControlPlaylistTrailerBinding. inflate builds the
 * tree and passes it to bind. bind checks each required id in turn and throws a
 * NullPointerException naming the first missing one. The program info container is looked up
 * without that check, so it is the only field that can be null in a returned binding, and code
 * using it must test for null first.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemPlaylistProgramCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding for the included player controls, built in bind from the include's root view.
   */
  @NonNull
  public final LayoutPlayerControlPlaylistTrailerBinding layoutPlayerControl;

  @NonNull
  public final CheckedTextLayout playlistVideoCardAddMydrawerButton;

  @NonNull
  public final LinearLayout playlistVideoCardButtonContainer;

  @NonNull
  public final CheckedTextLayout playlistVideoCardPlayButton;

  @NonNull
  public final FrameLayout playlistVideoCardPlayerContainer;

  /**
   * The one field that may be null; bind checks every other field before construction.
   */
  @Nullable
  public final LinearLayout playlistVideoCardProgramInfoContainer;

  @NonNull
  public final CPTextView playlistVideoCardProgramSynopsis;

  @NonNull
  public final CPTextView playlistVideoCardProgramTitle;

  @NonNull
  public final AppCompatImageView unhighlightOverlay;

  public ItemPlaylistProgramCardBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutPlayerControlPlaylistTrailerBinding layoutPlayerControl,
      @NonNull CheckedTextLayout playlistVideoCardAddMydrawerButton,
      @NonNull LinearLayout playlistVideoCardButtonContainer,
      @NonNull CheckedTextLayout playlistVideoCardPlayButton,
      @NonNull FrameLayout playlistVideoCardPlayerContainer,
      @Nullable LinearLayout playlistVideoCardProgramInfoContainer,
      @NonNull CPTextView playlistVideoCardProgramSynopsis,
      @NonNull CPTextView playlistVideoCardProgramTitle,
      @NonNull AppCompatImageView unhighlightOverlay) {
    this.rootView = rootView;
    this.layoutPlayerControl = layoutPlayerControl;
    this.playlistVideoCardAddMydrawerButton = playlistVideoCardAddMydrawerButton;
    this.playlistVideoCardButtonContainer = playlistVideoCardButtonContainer;
    this.playlistVideoCardPlayButton = playlistVideoCardPlayButton;
    this.playlistVideoCardPlayerContainer = playlistVideoCardPlayerContainer;
    this.playlistVideoCardProgramInfoContainer = playlistVideoCardProgramInfoContainer;
    this.playlistVideoCardProgramSynopsis = playlistVideoCardProgramSynopsis;
    this.playlistVideoCardProgramTitle = playlistVideoCardProgramTitle;
    this.unhighlightOverlay = unhighlightOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistProgramCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives correct LayoutParams and leaves
    // attachment to the branch below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_playlist_program_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistProgramCardBinding bind(@NonNull View rootView) {
    // Set before each required lookup so the thrown message names the first missing view. For
    // example, if the play button is absent, id holds R.id.playlist_video_card_play_button when
    // the block breaks.
    int id;
    missingId: {
      id = R.id.layout_player_control;
      // Looked up as a plain View, then bound with the nested class so its children are typed.
      View layoutPlayerControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerControl == null) {
        break missingId;
      }
      // The nested binding is built immediately, before the remaining lookups run.
      LayoutPlayerControlPlaylistTrailerBinding binding_layoutPlayerControl = LayoutPlayerControlPlaylistTrailerBinding.bind(layoutPlayerControl);

      id = R.id.playlist_video_card_add_mydrawer_button;
      CheckedTextLayout playlistVideoCardAddMydrawerButton = ViewBindings.findChildViewById(rootView, id);
      if (playlistVideoCardAddMydrawerButton == null) {
        break missingId;
      }

      id = R.id.playlist_video_card_button_container;
      LinearLayout playlistVideoCardButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistVideoCardButtonContainer == null) {
        break missingId;
      }

      id = R.id.playlist_video_card_play_button;
      CheckedTextLayout playlistVideoCardPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (playlistVideoCardPlayButton == null) {
        break missingId;
      }

      id = R.id.playlist_video_card_player_container;
      FrameLayout playlistVideoCardPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistVideoCardPlayerContainer == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      LinearLayout playlistVideoCardProgramInfoContainer = ViewBindings.findChildViewById(rootView,
          R.id.playlist_video_card_program_info_container);

      // The optional lookup above neither changes id nor breaks, so a missing program info
      // container leaves the field null instead of throwing. id is set again here for the synopsis
      // check.
      id = R.id.playlist_video_card_program_synopsis;
      CPTextView playlistVideoCardProgramSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (playlistVideoCardProgramSynopsis == null) {
        break missingId;
      }

      id = R.id.playlist_video_card_program_title;
      CPTextView playlistVideoCardProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistVideoCardProgramTitle == null) {
        break missingId;
      }

      id = R.id.unhighlight_overlay;
      AppCompatImageView unhighlightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (unhighlightOverlay == null) {
        break missingId;
      }

      // The container that may be null is passed straight through; the root must be a FrameLayout
      // for this cast.
      return new ItemPlaylistProgramCardBinding((FrameLayout) rootView, binding_layoutPlayerControl,
          playlistVideoCardAddMydrawerButton, playlistVideoCardButtonContainer,
          playlistVideoCardPlayButton, playlistVideoCardPlayerContainer,
          playlistVideoCardProgramInfoContainer, playlistVideoCardProgramSynopsis,
          playlistVideoCardProgramTitle, unhighlightOverlay);
    }
    // Reached only through a break from a required lookup, never from the optional container,
    // because that lookup cannot break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
