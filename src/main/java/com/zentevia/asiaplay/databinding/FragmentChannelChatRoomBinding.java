/*
 * Gives typed, final access to fifteen child views of the fragment_channel_chat_room layout and to
 * its ConstraintLayout root. inflate produces the tree and defers to bind. bind resolves each
 * child by id in a fixed sequence, stops at the first one absent, and otherwise builds the object
 * through the constructor. Several fields use the app's own widget classes, so a view with the
 * right id but an incompatible class fails inside bind with ClassCastException rather than later.
 * Fields are set only in the constructor.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.RoundedImageView;
import com.zentevia.asiaplay.widget.CPEditText;
import com.zentevia.asiaplay.widget.TargetBackgroundShadowView;

public final class FragmentChannelChatRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CPEditText chatInput;

  @NonNull
  public final ConstraintLayout chatInputLayout;

  @NonNull
  public final CPTextView chatroomReminder;

  @NonNull
  public final ImageView fabScrollToBottom;

  @NonNull
  public final TargetBackgroundShadowView fabScrollToBottomShadow;

  @NonNull
  public final ImageView imgClosePanel;

  @NonNull
  public final AppCompatImageView imgSend;

  @NonNull
  public final AppCompatImageView imgSticker;

  @NonNull
  public final RoundedImageView imgUserAvatar;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Bound by the recyclerView id, separate from stickersRecommendationView. Each view carries one
   * id, so the two fields are never the same instance.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up independently by recyclerView_container. bind does not check how this view and
   * recyclerView are nested.
   */
  @NonNull
  public final FrameLayout recyclerViewContainer;

  @NonNull
  public final RecyclerView stickersRecommendationView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout titleBar;

  public FragmentChannelChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CPEditText chatInput, @NonNull ConstraintLayout chatInputLayout,
      @NonNull CPTextView chatroomReminder, @NonNull ImageView fabScrollToBottom,
      @NonNull TargetBackgroundShadowView fabScrollToBottomShadow, @NonNull ImageView imgClosePanel,
      @NonNull AppCompatImageView imgSend, @NonNull AppCompatImageView imgSticker,
      @NonNull RoundedImageView imgUserAvatar, @NonNull ProgressBar loadingProgress,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout recyclerViewContainer,
      @NonNull RecyclerView stickersRecommendationView, @NonNull TextView textTitle,
      @NonNull LinearLayout titleBar) {
    this.rootView = rootView;
    this.chatInput = chatInput;
    this.chatInputLayout = chatInputLayout;
    this.chatroomReminder = chatroomReminder;
    this.fabScrollToBottom = fabScrollToBottom;
    this.fabScrollToBottomShadow = fabScrollToBottomShadow;
    this.imgClosePanel = imgClosePanel;
    this.imgSend = imgSend;
    this.imgSticker = imgSticker;
    this.imgUserAvatar = imgUserAvatar;
    this.loadingProgress = loadingProgress;
    this.recyclerView = recyclerView;
    this.recyclerViewContainer = recyclerViewContainer;
    this.stickersRecommendationView = stickersRecommendationView;
    this.textTitle = textTitle;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach off so parent supplies layout params, then adds the root only when
   * attachToParent is true, which needs a non-null parent. The tree is bound after attaching.
   */
  @NonNull
  public static FragmentChannelChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_channel_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup searches below rootView. Because findChildViewById is generic, the declared type
   * of each local decides the cast applied to the found view.
   */
  @NonNull
  public static FragmentChannelChatRoomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chatInput;
      CPEditText chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.chatInputLayout;
      ConstraintLayout chatInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatInputLayout == null) {
        break missingId;
      }

      id = R.id.chatroom_reminder;
      CPTextView chatroomReminder = ViewBindings.findChildViewById(rootView, id);
      if (chatroomReminder == null) {
        break missingId;
      }

      id = R.id.fabScrollToBottom;
      ImageView fabScrollToBottom = ViewBindings.findChildViewById(rootView, id);
      if (fabScrollToBottom == null) {
        break missingId;
      }

      id = R.id.fabScrollToBottomShadow;
      // A view with this id that is not a TargetBackgroundShadowView throws ClassCastException on
      // this assignment, before the null check runs.
      TargetBackgroundShadowView fabScrollToBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (fabScrollToBottomShadow == null) {
        break missingId;
      }

      id = R.id.imgClosePanel;
      ImageView imgClosePanel = ViewBindings.findChildViewById(rootView, id);
      if (imgClosePanel == null) {
        break missingId;
      }

      id = R.id.imgSend;
      AppCompatImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.imgSticker;
      AppCompatImageView imgSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgSticker == null) {
        break missingId;
      }

      id = R.id.imgUserAvatar;
      RoundedImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_container;
      FrameLayout recyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.stickersRecommendationView;
      RecyclerView stickersRecommendationView = ViewBindings.findChildViewById(rootView, id);
      if (stickersRecommendationView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleBar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast runs only after all fifteen lookups succeed. A missing child is therefore
      // reported before a wrong root type.
      return new FragmentChannelChatRoomBinding((ConstraintLayout) rootView, chatInput,
          chatInputLayout, chatroomReminder, fabScrollToBottom, fabScrollToBottomShadow,
          imgClosePanel, imgSend, imgSticker, imgUserAvatar, loadingProgress, recyclerView,
          recyclerViewContainer, stickersRecommendationView, textTitle, titleBar);
    }
    // For example, if only titleBar is missing, every earlier lookup succeeds and id ends as
    // R.id.titleBar. getResourceName then turns it into the package:id/titleBar form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
