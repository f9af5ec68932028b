/*
 * Holds typed references to the views of the page_drama_episode layout so callers can reach them
 * without repeated ID lookups. A caller gets an instance from inflate, which builds the view tree
 * and passes its root to bind, or calls bind directly on a tree that is already inflated. bind
 * looks up every required child by ID and stops at the first one it cannot find, throwing with
 * that ID's resource name. When every lookup succeeds, bind passes all the views by position into
 * the constructor. The object only stores references, and every field is final and set once, so
 * later changes to the tree are not reflected in it.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.widget.RoundedCornerFrameLayout;
import com.zentevia.asiaplay.widget.SubscriptionRibbonLayout;
import com.zentevia.asiaplay.widget.UnifiedPlayerSeekBar;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;

/**
 * Implements ViewBinding so generic code can call getRoot. An instance built through bind has
 * every view field non-null, because bind refuses to construct one while any lookup is missing.
 */
public final class PageDramaEpisodeBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backwardIcon;

  /**
   * The backward_* and forward_* fields form two parallel groups of three (a View, a FrameLayout,
   * a View), and each member is found and stored independently.
   */
  @NonNull
  public final FrameLayout backwardReminder;

  @NonNull
  public final View backwardRipple;

  @NonNull
  public final CPTextView btnCountdownNextEps;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final ImageView btnSelectEpisode;

  @NonNull
  public final LinearLayout btnSelectEpisodeContainer;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final LinearLayout btnShareContainer;

  @NonNull
  public final CPTextView btnSkipIntro;

  @NonNull
  public final CPTextView btnSkipRecap;

  @NonNull
  public final ImageView btnSubtitle;

  @NonNull
  public final LinearLayout btnSubtitleContainer;

  @NonNull
  public final CPTextView btnWatchCredits;

  @NonNull
  public final CPTextView buttonReload;

  @NonNull
  public final LinearLayout centerControls;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final CPTextView currentTimeOfDuration;

  @NonNull
  public final ConstraintLayout epsEndRemindContainer;

  @NonNull
  public final View forwardIcon;

  @NonNull
  public final FrameLayout forwardReminder;

  @NonNull
  public final View forwardRipple;

  /**
   * Guideline fields are looked up and stored exactly like ordinary views, and bind fails if any
   * of them is absent.
   */
  @NonNull
  public final Guideline guideToControlActionLeft;

  @NonNull
  public final ImageView ivSpeedHintIcon;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivTitleArrow;

  @NonNull
  public final FrameLayout loadingView;

  /**
   * Never looked up by ID: bind fills it with the root itself, so when built by bind it is the
   * same reference as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CPTextView playerErrorMessage;

  @NonNull
  public final CPPlayerView playerView;

  @NonNull
  public final UnifiedPlayerSeekBar seekBar;

  @NonNull
  public final ConstraintLayout skipContainer;

  @NonNull
  public final LinearLayout speedHintContainer;

  @NonNull
  public final SubscriptionRibbonLayout subscriptionRibbon;

  @NonNull
  public final RoundedCornerFrameLayout thumbnailContainer;

  @NonNull
  public final FrameLayout thumbnailOverlay;

  @NonNull
  public final SurfaceView thumbnailView;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final LinearLayout titleWithArrowContainer;

  @NonNull
  public final View touchLayout;

  @NonNull
  public final TextView tvEpisodeTitle;

  @NonNull
  public final TextView tvSelectEpisode;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSpeedHint;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Guideline verticalLeftGuideline;

  @NonNull
  public final Guideline verticalMiddleGuideline;

  @NonNull
  public final Guideline verticalRightGuideline;

  /**
   * Stores the given views without any checks, since NonNull is not enforced at run time.
   * Parameters are positional and several share a type (View, FrameLayout, LinearLayout, TextView,
   * Guideline), so a reordering still compiles unless the call in bind is changed to match.
   */
  public PageDramaEpisodeBinding(@NonNull ConstraintLayout rootView, @NonNull View backwardIcon,
      @NonNull FrameLayout backwardReminder, @NonNull View backwardRipple,
      @NonNull CPTextView btnCountdownNextEps, @NonNull ImageButton btnPlayPause,
      @NonNull ImageView btnSelectEpisode, @NonNull LinearLayout btnSelectEpisodeContainer,
      @NonNull ImageView btnShare, @NonNull LinearLayout btnShareContainer,
      @NonNull CPTextView btnSkipIntro, @NonNull CPTextView btnSkipRecap,
      @NonNull ImageView btnSubtitle, @NonNull LinearLayout btnSubtitleContainer,
      @NonNull CPTextView btnWatchCredits, @NonNull CPTextView buttonReload,
      @NonNull LinearLayout centerControls, @NonNull ConstraintLayout controlsContainer,
      @NonNull CPTextView currentTimeOfDuration, @NonNull ConstraintLayout epsEndRemindContainer,
      @NonNull View forwardIcon, @NonNull FrameLayout forwardReminder, @NonNull View forwardRipple,
      @NonNull Guideline guideToControlActionLeft, @NonNull ImageView ivSpeedHintIcon,
      @NonNull ImageView ivThumbnail, @NonNull ImageView ivTitleArrow,
      @NonNull FrameLayout loadingView, @NonNull ConstraintLayout rootLayout,
      @NonNull CPTextView playerErrorMessage, @NonNull CPPlayerView playerView,
      @NonNull UnifiedPlayerSeekBar seekBar, @NonNull ConstraintLayout skipContainer,
      @NonNull LinearLayout speedHintContainer,
      @NonNull SubscriptionRibbonLayout subscriptionRibbon,
      @NonNull RoundedCornerFrameLayout thumbnailContainer,
      @NonNull FrameLayout thumbnailOverlay, @NonNull SurfaceView thumbnailView,
      @NonNull LinearLayout titleContainer, @NonNull LinearLayout titleWithArrowContainer,
      @NonNull View touchLayout, @NonNull TextView tvEpisodeTitle, @NonNull TextView tvSelectEpisode,
      @NonNull TextView tvShare, @NonNull TextView tvSpeedHint, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull Guideline verticalLeftGuideline,
      @NonNull Guideline verticalMiddleGuideline, @NonNull Guideline verticalRightGuideline) {
    // Each parameter is assigned by reference to the field of the same name; no view is
    // re-parented or altered.
    this.rootView = rootView;
    this.backwardIcon = backwardIcon;
    this.backwardReminder = backwardReminder;
    this.backwardRipple = backwardRipple;
    this.btnCountdownNextEps = btnCountdownNextEps;
    this.btnPlayPause = btnPlayPause;
    this.btnSelectEpisode = btnSelectEpisode;
    this.btnSelectEpisodeContainer = btnSelectEpisodeContainer;
    this.btnShare = btnShare;
    this.btnShareContainer = btnShareContainer;
    this.btnSkipIntro = btnSkipIntro;
    this.btnSkipRecap = btnSkipRecap;
    this.btnSubtitle = btnSubtitle;
    this.btnSubtitleContainer = btnSubtitleContainer;
    this.btnWatchCredits = btnWatchCredits;
    this.buttonReload = buttonReload;
    this.centerControls = centerControls;
    this.controlsContainer = controlsContainer;
    this.currentTimeOfDuration = currentTimeOfDuration;
    this.epsEndRemindContainer = epsEndRemindContainer;
    this.forwardIcon = forwardIcon;
    this.forwardReminder = forwardReminder;
    this.forwardRipple = forwardRipple;
    this.guideToControlActionLeft = guideToControlActionLeft;
    this.ivSpeedHintIcon = ivSpeedHintIcon;
    this.ivThumbnail = ivThumbnail;
    this.ivTitleArrow = ivTitleArrow;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.playerErrorMessage = playerErrorMessage;
    this.playerView = playerView;
    this.seekBar = seekBar;
    this.skipContainer = skipContainer;
    this.speedHintContainer = speedHintContainer;
    this.subscriptionRibbon = subscriptionRibbon;
    this.thumbnailContainer = thumbnailContainer;
    this.thumbnailOverlay = thumbnailOverlay;
    this.thumbnailView = thumbnailView;
    this.titleContainer = titleContainer;
    this.titleWithArrowContainer = titleWithArrowContainer;
    this.touchLayout = touchLayout;
    this.tvEpisodeTitle = tvEpisodeTitle;
    this.tvSelectEpisode = tvSelectEpisode;
    this.tvShare = tvShare;
    this.tvSpeedHint = tvSpeedHint;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.verticalLeftGuideline = verticalLeftGuideline;
    this.verticalMiddleGuideline = verticalMiddleGuideline;
    this.verticalRightGuideline = verticalRightGuideline;
  }

  /**
   * Returns the root passed to bind, which is the same object held in rootLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true. The parent still supplies
   * layout parameters for the root, and the inflater returns the root rather than the parent. The
   * root is then added by hand, so attachToParent true needs a non-null parent, because addView is
   * called on it directly.
   */
  @NonNull
  public static PageDramaEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_drama_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws only after the root has
    // already been attached to parent.
    return bind(root);
  }

  /**
   * Accepts a tree from any source, not only from inflate. Each lookup result is assigned to a
   * typed local, so a view found under the right ID but of another class fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static PageDramaEpisodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labeled block sends every failed check to the same error code through break, while the
    // success path returns from inside the block. The code after the block is therefore reached
    // only on a miss.
    missingId: {
      // id is set before each lookup and not changed on failure, so after a break it still holds
      // the ID that was not found. For example, if backward_ripple is absent, id equals
      // R.id.backward_ripple when the message is built.
      id = R.id.backward_icon;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null on no match. It also returns null when rootView is not a
      // ViewGroup, so a non-container root fails at this first lookup.
      View backwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (backwardIcon == null) {
        break missingId;
      }

      id = R.id.backward_reminder;
      FrameLayout backwardReminder = ViewBindings.findChildViewById(rootView, id);
      if (backwardReminder == null) {
        break missingId;
      }

      id = R.id.backward_ripple;
      View backwardRipple = ViewBindings.findChildViewById(rootView, id);
      if (backwardRipple == null) {
        break missingId;
      }

      id = R.id.btnCountdownNextEps;
      CPTextView btnCountdownNextEps = ViewBindings.findChildViewById(rootView, id);
      if (btnCountdownNextEps == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnSelectEpisode;
      ImageView btnSelectEpisode = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectEpisode == null) {
        break missingId;
      }

      id = R.id.btnSelectEpisodeContainer;
      LinearLayout btnSelectEpisodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectEpisodeContainer == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnShareContainer;
      LinearLayout btnShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnShareContainer == null) {
        break missingId;
      }

      id = R.id.btnSkipIntro;
      CPTextView btnSkipIntro = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipIntro == null) {
        break missingId;
      }

      id = R.id.btnSkipRecap;
      CPTextView btnSkipRecap = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipRecap == null) {
        break missingId;
      }

      id = R.id.btnSubtitle;
      ImageView btnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitle == null) {
        break missingId;
      }

      id = R.id.btnSubtitleContainer;
      LinearLayout btnSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitleContainer == null) {
        break missingId;
      }

      id = R.id.btnWatchCredits;
      CPTextView btnWatchCredits = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchCredits == null) {
        break missingId;
      }

      id = R.id.button_reload;
      CPTextView buttonReload = ViewBindings.findChildViewById(rootView, id);
      if (buttonReload == null) {
        break missingId;
      }

      id = R.id.centerControls;
      LinearLayout centerControls = ViewBindings.findChildViewById(rootView, id);
      if (centerControls == null) {
        break missingId;
      }

      id = R.id.controlsContainer;
      ConstraintLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.currentTimeOfDuration;
      CPTextView currentTimeOfDuration = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeOfDuration == null) {
        break missingId;
      }

      id = R.id.epsEndRemindContainer;
      ConstraintLayout epsEndRemindContainer = ViewBindings.findChildViewById(rootView, id);
      if (epsEndRemindContainer == null) {
        break missingId;
      }

      id = R.id.forward_icon;
      View forwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (forwardIcon == null) {
        break missingId;
      }

      id = R.id.forward_reminder;
      FrameLayout forwardReminder = ViewBindings.findChildViewById(rootView, id);
      if (forwardReminder == null) {
        break missingId;
      }

      id = R.id.forward_ripple;
      View forwardRipple = ViewBindings.findChildViewById(rootView, id);
      if (forwardRipple == null) {
        break missingId;
      }

      id = R.id.guide_to_control_action_left;
      Guideline guideToControlActionLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideToControlActionLeft == null) {
        break missingId;
      }

      id = R.id.ivSpeedHintIcon;
      ImageView ivSpeedHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedHintIcon == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ivTitleArrow;
      ImageView ivTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleArrow == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Not searched for: this is the root cast to ConstraintLayout, and its position matches the
      // constructor's argument order. A root of another class throws ClassCastException here,
      // before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.player_error_message;
      CPTextView playerErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (playerErrorMessage == null) {
        break missingId;
      }

      // Typed as CPPlayerView, so the view under this ID must be that class, or the assignment
      // throws ClassCastException.
      id = R.id.playerView;
      CPPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      UnifiedPlayerSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.skipContainer;
      ConstraintLayout skipContainer = ViewBindings.findChildViewById(rootView, id);
      if (skipContainer == null) {
        break missingId;
      }

      id = R.id.speedHintContainer;
      LinearLayout speedHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedHintContainer == null) {
        break missingId;
      }

      id = R.id.subscriptionRibbon;
      SubscriptionRibbonLayout subscriptionRibbon = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRibbon == null) {
        break missingId;
      }

      id = R.id.thumbnailContainer;
      RoundedCornerFrameLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.thumbnailOverlay;
      FrameLayout thumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailOverlay == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      SurfaceView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleWithArrowContainer;
      LinearLayout titleWithArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleWithArrowContainer == null) {
        break missingId;
      }

      id = R.id.touchLayout;
      View touchLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchLayout == null) {
        break missingId;
      }

      id = R.id.tvEpisodeTitle;
      TextView tvEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectEpisode;
      TextView tvSelectEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectEpisode == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvSpeedHint;
      TextView tvSpeedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedHint == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The three vertical guidelines are checked last. They are required like every other view,
      // so a layout lacking any of them makes bind throw.
      id = R.id.vertical_left_guideline;
      Guideline verticalLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalLeftGuideline == null) {
        break missingId;
      }

      id = R.id.vertical_middle_guideline;
      Guideline verticalMiddleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalMiddleGuideline == null) {
        break missingId;
      }

      id = R.id.vertical_right_guideline;
      Guideline verticalRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalRightGuideline == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The arguments must stay in constructor
      // parameter order, and rootLayout and the cast rootView are the same object here.
      return new PageDramaEpisodeBinding((ConstraintLayout) rootView, backwardIcon,
          backwardReminder, backwardRipple, btnCountdownNextEps, btnPlayPause, btnSelectEpisode,
          btnSelectEpisodeContainer, btnShare, btnShareContainer, btnSkipIntro, btnSkipRecap,
          btnSubtitle, btnSubtitleContainer, btnWatchCredits, buttonReload, centerControls,
          controlsContainer, currentTimeOfDuration, epsEndRemindContainer, forwardIcon,
          forwardReminder, forwardRipple, guideToControlActionLeft, ivSpeedHintIcon, ivThumbnail,
          ivTitleArrow, loadingView, rootLayout, playerErrorMessage, playerView, seekBar,
          skipContainer, speedHintContainer, subscriptionRibbon, thumbnailContainer,
          thumbnailOverlay, thumbnailView, titleContainer, titleWithArrowContainer, touchLayout,
          tvEpisodeTitle, tvSelectEpisode, tvShare, tvSpeedHint, tvSubtitle, tvTitle,
          verticalLeftGuideline, verticalMiddleGuideline, verticalRightGuideline);
    }
    // getResourceName gives the full package:type/entry name of the missing ID, so the message
    // says which view the layout lacks. It throws Resources.NotFoundException if id is not a valid
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with that name appended, so a caller
    // that catches it can see which ID failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
