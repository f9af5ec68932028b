/*
 * Holds typed references to the views of the fragment_channel_player layout so callers can reach
 * them without repeated lookups. A caller either inflates the layout through inflate, which then
 * delegates to bind, or passes an already inflated root straight to bind. bind looks up each
 * required child in a fixed order, wraps three of the found views in their own binding classes,
 * and hands everything to the constructor. The first id that comes back null aborts the whole bind
 * with a NullPointerException naming that id. The resulting object only stores references, and its
 * fields never change after construction.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingConstraintLayout;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;

/**
 * Every field is final and set once in the constructor, so an instance refers to the views found
 * at bind time and does not follow later changes to the hierarchy.
 */
public final class FragmentChannelPlayerBinding implements ViewBinding {
  /**
   * The layout's top view, cast by bind to SlidingConstraintLayout; when built by bind,
   * channelPlayerRoot holds this very same object.
   */
  @NonNull
  public final SlidingConstraintLayout rootView;

  @NonNull
  public final CPTextView brightnessSoundDisplay;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final CPPlayerView channelPlayerChannelVideoView;

  /**
   * A nested binding rather than a view: the view found under channel_player_eps_panel is wrapped
   * by ChannelPlayerEpsPanelBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final ChannelPlayerEpsPanelBinding channelPlayerEpsPanel;

  @NonNull
  public final ImageView channelPlayerFullscreen;

  @NonNull
  public final AppCompatTextView channelPlayerPanelSignButtonPortrait;

  @NonNull
  public final ImageView channelPlayerPortraitChannelSwitchDown;

  @NonNull
  public final ImageView channelPlayerPortraitChannelSwitchUp;

  @NonNull
  public final AppCompatTextView channelPlayerPortraitChannelTitle;

  /**
   * Like channelPlayerEpsPanel, this is a nested binding built from the view found under
   * channel_player_preview_restraint.
   */
  @NonNull
  public final LayoutPreviewRestraintBinding channelPlayerPreviewRestraint;

  @NonNull
  public final AppCompatTextView channelPlayerPreviewTimerChannelContentInfo;

  @NonNull
  public final AppCompatTextView channelPlayerPreviewTimerChannelContentInfoPortrait;

  @NonNull
  public final LinearLayout channelPlayerPreviewTimerInfoPortrait;

  /**
   * Not looked up by id: bind assigns the root itself here, so when built by bind it is the same
   * object as rootView.
   */
  @NonNull
  public final SlidingConstraintLayout channelPlayerRoot;

  @NonNull
  public final View developerModeEntry;

  /**
   * A nested binding created from the view found under layout_player_developer_mode, in the same
   * way as the other two nested bindings.
   */
  @NonNull
  public final LayoutPlayerDeveloperModeBinding layoutPlayerDeveloperMode;

  @NonNull
  public final LinearLayout panelControlPortrait;

  @NonNull
  public final ConstraintLayout panelLandscape;

  @NonNull
  public final FrameLayout panelPortrait;

  @NonNull
  public final ImageView panelPortraitBg;

  @NonNull
  public final ConstraintLayout panelPortraitOverPlayer;

  public FragmentChannelPlayerBinding(@NonNull SlidingConstraintLayout rootView,
      @NonNull CPTextView brightnessSoundDisplay, @NonNull ImageView channelIcon,
      @NonNull CPPlayerView channelPlayerChannelVideoView,
      @NonNull ChannelPlayerEpsPanelBinding channelPlayerEpsPanel,
      @NonNull ImageView channelPlayerFullscreen,
      @NonNull AppCompatTextView channelPlayerPanelSignButtonPortrait,
      @NonNull ImageView channelPlayerPortraitChannelSwitchDown,
      @NonNull ImageView channelPlayerPortraitChannelSwitchUp,
      @NonNull AppCompatTextView channelPlayerPortraitChannelTitle,
      @NonNull LayoutPreviewRestraintBinding channelPlayerPreviewRestraint,
      @NonNull AppCompatTextView channelPlayerPreviewTimerChannelContentInfo,
      @NonNull AppCompatTextView channelPlayerPreviewTimerChannelContentInfoPortrait,
      @NonNull LinearLayout channelPlayerPreviewTimerInfoPortrait,
      @NonNull SlidingConstraintLayout channelPlayerRoot, @NonNull View developerModeEntry,
      @NonNull LayoutPlayerDeveloperModeBinding layoutPlayerDeveloperMode,
      @NonNull LinearLayout panelControlPortrait, @NonNull ConstraintLayout panelLandscape,
      @NonNull FrameLayout panelPortrait, @NonNull ImageView panelPortraitBg,
      @NonNull ConstraintLayout panelPortraitOverPlayer) {
    this.rootView = rootView;
    this.brightnessSoundDisplay = brightnessSoundDisplay;
    this.channelIcon = channelIcon;
    this.channelPlayerChannelVideoView = channelPlayerChannelVideoView;
    this.channelPlayerEpsPanel = channelPlayerEpsPanel;
    this.channelPlayerFullscreen = channelPlayerFullscreen;
    this.channelPlayerPanelSignButtonPortrait = channelPlayerPanelSignButtonPortrait;
    this.channelPlayerPortraitChannelSwitchDown = channelPlayerPortraitChannelSwitchDown;
    this.channelPlayerPortraitChannelSwitchUp = channelPlayerPortraitChannelSwitchUp;
    this.channelPlayerPortraitChannelTitle = channelPlayerPortraitChannelTitle;
    this.channelPlayerPreviewRestraint = channelPlayerPreviewRestraint;
    this.channelPlayerPreviewTimerChannelContentInfo = channelPlayerPreviewTimerChannelContentInfo;
    this.channelPlayerPreviewTimerChannelContentInfoPortrait = channelPlayerPreviewTimerChannelContentInfoPortrait;
    this.channelPlayerPreviewTimerInfoPortrait = channelPlayerPreviewTimerInfoPortrait;
    this.channelPlayerRoot = channelPlayerRoot;
    this.developerModeEntry = developerModeEntry;
    this.layoutPlayerDeveloperMode = layoutPlayerDeveloperMode;
    this.panelControlPortrait = panelControlPortrait;
    this.panelLandscape = panelLandscape;
    this.panelPortrait = panelPortrait;
    this.panelPortraitBg = panelPortraitBg;
    this.panelPortraitOverPlayer = panelPortraitOverPlayer;
  }

  /**
   * Overrides the ViewBinding method with the narrower SlidingConstraintLayout return type, so
   * callers get the custom root without a cast.
   */
  @Override
  @NonNull
  public SlidingConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_channel_player and binds it in one step; when attachToParent is true the
   * root is also added to parent, so parent must then be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentChannelPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent for the root, while attachment is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_channel_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces here as the NullPointerException from bind, and by then the root
    // may already have been added to parent.
    return bind(root);
  }

  /**
   * Takes a root that already holds the layout's children; that root must be a
   * SlidingConstraintLayout, or the cast further down throws ClassCastException.
   */
  @NonNull
  public static FragmentChannelPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so the value left in id at a break is the one
      // that failed; for example, with brightness_sound_display present but channel_icon absent,
      // id still holds channel_icon's value when the next check breaks.
      id = R.id.brightness_sound_display;
      // findChildViewById searches below rootView but not rootView itself, and its result is cast
      // to the inferred target type, so a view of another class under this id throws
      // ClassCastException rather than giving null.
      CPTextView brightnessSoundDisplay = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSoundDisplay == null) {
        break missingId;
      }

      id = R.id.channel_icon;
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.channel_player_channel_video_view;
      CPPlayerView channelPlayerChannelVideoView = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayerChannelVideoView == null) {
        break missingId;
      }

      id = R.id.channel_player_eps_panel;
      // Fetched as a plain View because it is only needed to create the nested binding on the next
      // line.
      View channelPlayerEpsPanel = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayerEpsPanel == null) {
        break missingId;
      }
      // The nested bind runs immediately, so any check it performs inside the included views
      // happens before the remaining lookups in this method.
      ChannelPlayerEpsPanelBinding binding_channelPlayerEpsPanel = ChannelPlayerEpsPanelBinding.bind(channelPlayerEpsPanel);

      id = R.id.channel_player_fullscreen;
      ImageView channelPlayerFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayerFullscreen == null) {
        break missingId;
      }

      id = R.id.channel_player_panel_sign_button_portrait;
      AppCompatTextView channelPlayerPanelSignButtonPortrait = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayerPanelSignButtonPortrait == null) {
        break missingId;
      }

      id = R.id.channel_player_portrait_channel_switch_down;
      ImageView channelPlayerPortraitChannelSwitchDown = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayerPortraitChannelSwitchDown == null) {
        break missingId;
      }

      id = R.id.channel_player_portrait_channel_switch_up;
      ImageView channelPlayerPortraitChannelSwitchUp = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayerPortraitChannelSwitchUp == null) {
        break missingId;
      }

      id = R.id.channel_player_portrait_channel_title;
      AppCompatTextView channelPlayerPortraitChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayerPortraitChannelTitle == null) {
        break missingId;
      }

      id = R.id.channel_player_preview_restraint;
      View channelPlayerPreviewRestraint = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayerPreviewRestraint == null) {
        break missingId;
      }
      LayoutPreviewRestraintBinding binding_channelPlayerPreviewRestraint = LayoutPreviewRestraintBinding.bind(channelPlayerPreviewRestraint);

      id = R.id.channel_player_preview_timer_channel_content_info;
      AppCompatTextView channelPlayerPreviewTimerChannelContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayerPreviewTimerChannelContentInfo == null) {
        break missingId;
      }

      id = R.id.channel_player_preview_timer_channel_content_info_portrait;
      AppCompatTextView channelPlayerPreviewTimerChannelContentInfoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayerPreviewTimerChannelContentInfoPortrait == null) {
        break missingId;
      }

      id = R.id.channel_player_preview_timer_info_portrait;
      LinearLayout channelPlayerPreviewTimerInfoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayerPreviewTimerInfoPortrait == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which skips the view it starts from, so it
      // is cast directly; a root of the wrong type fails here, after the preceding lookups have
      // already passed.
      SlidingConstraintLayout channelPlayerRoot = (SlidingConstraintLayout) rootView;

      id = R.id.developer_mode_entry;
      View developerModeEntry = ViewBindings.findChildViewById(rootView, id);
      if (developerModeEntry == null) {
        break missingId;
      }

      id = R.id.layout_player_developer_mode;
      View layoutPlayerDeveloperMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerDeveloperMode == null) {
        break missingId;
      }
      LayoutPlayerDeveloperModeBinding binding_layoutPlayerDeveloperMode = LayoutPlayerDeveloperModeBinding.bind(layoutPlayerDeveloperMode);

      id = R.id.panel_control_portrait;
      LinearLayout panelControlPortrait = ViewBindings.findChildViewById(rootView, id);
      if (panelControlPortrait == null) {
        break missingId;
      }

      id = R.id.panel_landscape;
      ConstraintLayout panelLandscape = ViewBindings.findChildViewById(rootView, id);
      if (panelLandscape == null) {
        break missingId;
      }

      id = R.id.panel_portrait;
      FrameLayout panelPortrait = ViewBindings.findChildViewById(rootView, id);
      if (panelPortrait == null) {
        break missingId;
      }

      id = R.id.panel_portrait_bg;
      ImageView panelPortraitBg = ViewBindings.findChildViewById(rootView, id);
      if (panelPortraitBg == null) {
        break missingId;
      }

      id = R.id.panel_portrait_over_player;
      ConstraintLayout panelPortraitOverPlayer = ViewBindings.findChildViewById(rootView, id);
      if (panelPortraitOverPlayer == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; rootView is cast again for the constructor,
      // so rootView and channelPlayerRoot end up as the same object.
      return new FragmentChannelPlayerBinding((SlidingConstraintLayout) rootView,
          brightnessSoundDisplay, channelIcon, channelPlayerChannelVideoView,
          binding_channelPlayerEpsPanel, channelPlayerFullscreen,
          channelPlayerPanelSignButtonPortrait, channelPlayerPortraitChannelSwitchDown,
          channelPlayerPortraitChannelSwitchUp, channelPlayerPortraitChannelTitle,
          binding_channelPlayerPreviewRestraint, channelPlayerPreviewTimerChannelContentInfo,
          channelPlayerPreviewTimerChannelContentInfoPortrait, channelPlayerPreviewTimerInfoPortrait,
          channelPlayerRoot, developerModeEntry, binding_layoutPlayerDeveloperMode,
          panelControlPortrait, panelLandscape, panelPortrait, panelPortraitBg,
          panelPortraitOverPlayer);
    }
    // Reached only through a break, so id holds the failing id; getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is constructed on this path, so no partly filled binding escapes; callers get this
    // exception instead of a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
