/*
 * Exposes the channel player panel's ConstraintLayout root and seventeen child views as typed
 * fields. Callers pass a view tree that already exists to bind. bind resolves each child by id in
 * a fixed order. It returns a binding only when all seventeen are found and otherwise throws,
 * naming the first id that failed. Several fields drop the channel_player_ prefix that their ids
 * carry, so field names and layout ids do not match one to one.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ChannelPlayerEpsPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final ImageView channelSwitchDown;

  /**
   * Typed as plain View, so bind checks only that a view with this id exists, whatever its class.
   */
  @NonNull
  public final View channelSwitchDownTouchArea;

  @NonNull
  public final ImageView channelSwitchUp;

  @NonNull
  public final View channelSwitchUpTouchArea;

  @NonNull
  public final FrameLayout channelTagInfo;

  @NonNull
  public final ImageView chatroomSwitch;

  @NonNull
  public final ImageView closeFullscreen;

  /**
   * A view with this id must be an AppCompatTextView or a subclass; another class fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final AppCompatTextView currentTime;

  @NonNull
  public final AppCompatTextView epgDuration;

  @NonNull
  public final View epgSwitch;

  @NonNull
  public final AppCompatTextView epgTitle;

  @NonNull
  public final ImageView epsChannelIcon;

  @NonNull
  public final AppCompatTextView nextEpgReminder;

  @NonNull
  public final AppCompatTextView panelSignButton;

  @NonNull
  public final View divider;

  @NonNull
  public final CPTextView videoQualityRemind;

  /**
   * Assigns all eighteen views unchanged and checks none of them; bind is the route that confirms
   * each lookup succeeded.
   */
  public ChannelPlayerEpsPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionBack, @NonNull ImageView channelSwitchDown,
      @NonNull View channelSwitchDownTouchArea, @NonNull ImageView channelSwitchUp,
      @NonNull View channelSwitchUpTouchArea, @NonNull FrameLayout channelTagInfo,
      @NonNull ImageView chatroomSwitch, @NonNull ImageView closeFullscreen,
      @NonNull AppCompatTextView currentTime, @NonNull AppCompatTextView epgDuration,
      @NonNull View epgSwitch, @NonNull AppCompatTextView epgTitle,
      @NonNull ImageView epsChannelIcon, @NonNull AppCompatTextView nextEpgReminder,
      @NonNull AppCompatTextView panelSignButton, @NonNull View divider,
      @NonNull CPTextView videoQualityRemind) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.channelSwitchDown = channelSwitchDown;
    this.channelSwitchDownTouchArea = channelSwitchDownTouchArea;
    this.channelSwitchUp = channelSwitchUp;
    this.channelSwitchUpTouchArea = channelSwitchUpTouchArea;
    this.channelTagInfo = channelTagInfo;
    this.chatroomSwitch = chatroomSwitch;
    this.closeFullscreen = closeFullscreen;
    this.currentTime = currentTime;
    this.epgDuration = epgDuration;
    this.epgSwitch = epgSwitch;
    this.epgTitle = epgTitle;
    this.epsChannelIcon = epsChannelIcon;
    this.nextEpgReminder = nextEpgReminder;
    this.panelSignButton = panelSignButton;
    this.divider = divider;
    this.videoQualityRemind = videoQualityRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be a ConstraintLayout whose descendants carry all seventeen ids; the root
   * itself is not searched, only the views beneath it.
   */
  @NonNull
  public static ChannelPlayerEpsPanelBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.action_back;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      // The field is named channelSwitchDown but the id is channel_player_channel_switch_down; a
      // renamed layout entry must match the id, not the field name.
      id = R.id.channel_player_channel_switch_down;
      ImageView channelSwitchDown = ViewBindings.findChildViewById(rootView, id);
      if (channelSwitchDown == null) {
        break missingId;
      }

      id = R.id.channel_player_channel_switch_down_touch_area;
      View channelSwitchDownTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (channelSwitchDownTouchArea == null) {
        break missingId;
      }

      id = R.id.channel_player_channel_switch_up;
      ImageView channelSwitchUp = ViewBindings.findChildViewById(rootView, id);
      if (channelSwitchUp == null) {
        break missingId;
      }

      id = R.id.channel_player_channel_switch_up_touch_area;
      View channelSwitchUpTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (channelSwitchUpTouchArea == null) {
        break missingId;
      }

      id = R.id.channel_player_channel_tag_info;
      FrameLayout channelTagInfo = ViewBindings.findChildViewById(rootView, id);
      if (channelTagInfo == null) {
        break missingId;
      }

      id = R.id.channel_player_chatroom_switch;
      ImageView chatroomSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatroomSwitch == null) {
        break missingId;
      }

      id = R.id.channel_player_close_fullscreen;
      ImageView closeFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (closeFullscreen == null) {
        break missingId;
      }

      // currentTime, epgDuration, epgTitle, nextEpgReminder and panelSignButton all resolve to
      // AppCompatTextView, so each of their ids must name a view of that type or a subclass.
      id = R.id.channel_player_current_time;
      AppCompatTextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.channel_player_epg_duration;
      AppCompatTextView epgDuration = ViewBindings.findChildViewById(rootView, id);
      if (epgDuration == null) {
        break missingId;
      }

      id = R.id.channel_player_epg_switch;
      View epgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (epgSwitch == null) {
        break missingId;
      }

      id = R.id.channel_player_epg_title;
      AppCompatTextView epgTitle = ViewBindings.findChildViewById(rootView, id);
      if (epgTitle == null) {
        break missingId;
      }

      id = R.id.channel_player_eps_channel_icon;
      ImageView epsChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (epsChannelIcon == null) {
        break missingId;
      }

      id = R.id.channel_player_next_epg_reminder;
      AppCompatTextView nextEpgReminder = ViewBindings.findChildViewById(rootView, id);
      if (nextEpgReminder == null) {
        break missingId;
      }

      id = R.id.channel_player_panel_sign_button;
      AppCompatTextView panelSignButton = ViewBindings.findChildViewById(rootView, id);
      if (panelSignButton == null) {
        break missingId;
      }

      // divider and video_quality_remind have no channel_player_ prefix, so they are looked up
      // under their plain names.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.video_quality_remind;
      CPTextView videoQualityRemind = ViewBindings.findChildViewById(rootView, id);
      if (videoQualityRemind == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a different root type fails here only after all
      // seventeen lookups pass.
      return new ChannelPlayerEpsPanelBinding((ConstraintLayout) rootView, actionBack,
          channelSwitchDown, channelSwitchDownTouchArea, channelSwitchUp, channelSwitchUpTouchArea,
          channelTagInfo, chatroomSwitch, closeFullscreen, currentTime, epgDuration, epgSwitch,
          epgTitle, epsChannelIcon, nextEpgReminder, panelSignButton, divider, videoQualityRemind);
    }
    // After a break, id holds the failed lookup's id; if only the EPG title view is absent, the
    // first eleven lookups pass and the message ends in "id/channel_player_epg_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
