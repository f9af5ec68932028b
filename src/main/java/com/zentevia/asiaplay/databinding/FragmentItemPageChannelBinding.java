/*
 * Turns the fragment_item_page_channel layout, whose root is a SlidingSwipeRefreshLayout, into an
 * object with one typed field per view. bind looks up every view by id in a fixed order. Views
 * marked @Nullable are stored as null when the inflated layout lacks them. A missing required view
 * stops the lookup and throws NullPointerException with that view's resource name. Four included
 * views are wrapped in nested bindings: the title header, the program info, the navigation bar and
 * the pts area. Callers must null-check each @Nullable field before use, but may use the @NonNull
 * fields directly.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.ItemPagePosterImageView;
import com.zentevia.asiaplay.view.ItemPageVerticalClipScrollView;
import com.zentevia.asiaplay.widget.SlidingSwipeRefreshLayout;

public final class FragmentItemPageChannelBinding implements ViewBinding {
  @NonNull
  private final SlidingSwipeRefreshLayout rootView;

  @Nullable
  public final View actionBarDivider;

  /**
   * Nested binding built from the included view with id channel_pts_title_header.
   */
  @NonNull
  public final ItemChannelPtsTitleBinding channelPtsTitleHeader;

  @Nullable
  public final CPTextView channelSmallTitle;

  @Nullable
  public final CPTextView channelWatchNow;

  @Nullable
  public final LinearLayout channelWatchNowArea;

  @Nullable
  public final LinearLayout headerContainer;

  @Nullable
  public final RelativeLayout infoContainer;

  @Nullable
  public final View infoDivider;

  @NonNull
  public final ItemChannelProgramInfoBinding itemChannelProgramInfo;

  /**
   * Required. It differs from itemPageScrollViewTabletEps, which may be null.
   */
  @NonNull
  public final ItemPageVerticalClipScrollView itemPageScrollView;

  @Nullable
  public final ItemPageVerticalClipScrollView itemPageScrollViewTabletEps;

  @Nullable
  public final RelativeLayout mainContainer;

  @NonNull
  public final LayoutNavigationBar2Binding navigationBar;

  @NonNull
  public final CPTextView pickNote;

  @NonNull
  public final CPTextView pickNoteExpand;

  @Nullable
  public final View posterCover;

  @Nullable
  public final RelativeLayout posterGroup;

  @Nullable
  public final View posterPadding;

  @NonNull
  public final ImageView posterPlayButton;

  @NonNull
  public final ItemPagePosterImageView posterView;

  /**
   * Nested binding for the included pts_area view, which holds its own child views.
   */
  @NonNull
  public final ItemChannelPtsBinding ptsArea;

  @NonNull
  public final RelativeLayout ptsAreaContainer;

  @NonNull
  public final ImageView ptsBottomShadow;

  @NonNull
  public final ConstraintLayout scrollContainer;

  @Nullable
  public final ConstraintLayout scrollItemContainer;

  @NonNull
  public final View statusBar;

  /**
   * The same object as rootView, exposed under a second field name.
   */
  @NonNull
  public final SlidingSwipeRefreshLayout slidingRefreshLayout;

  private FragmentItemPageChannelBinding(@NonNull SlidingSwipeRefreshLayout rootView,
      @Nullable View actionBarDivider, @NonNull ItemChannelPtsTitleBinding channelPtsTitleHeader,
      @Nullable CPTextView channelSmallTitle, @Nullable CPTextView channelWatchNow,
      @Nullable LinearLayout channelWatchNowArea, @Nullable LinearLayout headerContainer,
      @Nullable RelativeLayout infoContainer, @Nullable View infoDivider,
      @NonNull ItemChannelProgramInfoBinding itemChannelProgramInfo,
      @NonNull ItemPageVerticalClipScrollView itemPageScrollView,
      @Nullable ItemPageVerticalClipScrollView itemPageScrollViewTabletEps,
      @Nullable RelativeLayout mainContainer, @NonNull LayoutNavigationBar2Binding navigationBar,
      @NonNull CPTextView pickNote, @NonNull CPTextView pickNoteExpand, @Nullable View posterCover,
      @Nullable RelativeLayout posterGroup, @Nullable View posterPadding,
      @NonNull ImageView posterPlayButton, @NonNull ItemPagePosterImageView posterView,
      @NonNull ItemChannelPtsBinding ptsArea, @NonNull RelativeLayout ptsAreaContainer,
      @NonNull ImageView ptsBottomShadow, @NonNull ConstraintLayout scrollContainer,
      @Nullable ConstraintLayout scrollItemContainer, @NonNull View statusBar,
      @NonNull SlidingSwipeRefreshLayout slidingRefreshLayout) {
    this.rootView = rootView;
    this.actionBarDivider = actionBarDivider;
    this.channelPtsTitleHeader = channelPtsTitleHeader;
    this.channelSmallTitle = channelSmallTitle;
    this.channelWatchNow = channelWatchNow;
    this.channelWatchNowArea = channelWatchNowArea;
    this.headerContainer = headerContainer;
    this.infoContainer = infoContainer;
    this.infoDivider = infoDivider;
    this.itemChannelProgramInfo = itemChannelProgramInfo;
    this.itemPageScrollView = itemPageScrollView;
    this.itemPageScrollViewTabletEps = itemPageScrollViewTabletEps;
    this.mainContainer = mainContainer;
    this.navigationBar = navigationBar;
    this.pickNote = pickNote;
    this.pickNoteExpand = pickNoteExpand;
    this.posterCover = posterCover;
    this.posterGroup = posterGroup;
    this.posterPadding = posterPadding;
    this.posterPlayButton = posterPlayButton;
    this.posterView = posterView;
    this.ptsArea = ptsArea;
    this.ptsAreaContainer = ptsAreaContainer;
    this.ptsBottomShadow = ptsBottomShadow;
    this.scrollContainer = scrollContainer;
    this.scrollItemContainer = scrollItemContainer;
    this.statusBar = statusBar;
    this.slidingRefreshLayout = slidingRefreshLayout;
  }

  @Override
  @NonNull
  public SlidingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemPageChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so the binding always wraps
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_item_page_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemPageChannelBinding bind(@NonNull View rootView) {
    // Optional views may be null; a missing required view ends the block with its id.
    int id;
    // Any break leaves this block with id holding the id of the required view that was not found.
    missingId: {
      id = R.id.action_bar_divider;
      // No null check follows, so a missing view is stored as null instead of ending the bind.
      View actionBarDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.channel_pts_title_header;
      View channelPtsTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (channelPtsTitleHeader == null) {
        break missingId;
      }
      // The nested bind runs only after the header view is confirmed present.
      ItemChannelPtsTitleBinding binding_channelPtsTitleHeader = ItemChannelPtsTitleBinding.bind(channelPtsTitleHeader);

      id = R.id.channel_small_title;
      CPTextView channelSmallTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.channel_watch_now;
      CPTextView channelWatchNow = ViewBindings.findChildViewById(rootView, id);

      id = R.id.channel_watch_now_area;
      LinearLayout channelWatchNowArea = ViewBindings.findChildViewById(rootView, id);

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.info_container;
      RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.info_divider;
      View infoDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.item_channel_program_info;
      View itemChannelProgramInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemChannelProgramInfo == null) {
        break missingId;
      }
      // Wraps the included program info view once it is known to exist.
      ItemChannelProgramInfoBinding binding_itemChannelProgramInfo = ItemChannelProgramInfoBinding.bind(itemChannelProgramInfo);

      id = R.id.item_page_scroll_view;
      ItemPageVerticalClipScrollView itemPageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (itemPageScrollView == null) {
        break missingId;
      }

      // Optional, unlike item_page_scroll_view just above, which breaks when missing.
      id = R.id.item_page_scroll_view_tablet_eps;
      ItemPageVerticalClipScrollView itemPageScrollViewTabletEps = ViewBindings.findChildViewById(rootView, id);

      id = R.id.main_container;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // The navigation bar include gets its own binding rather than being stored as a plain View.
      LayoutNavigationBar2Binding binding_navigationBar = LayoutNavigationBar2Binding.bind(navigationBar);

      id = R.id.pick_note;
      CPTextView pickNote = ViewBindings.findChildViewById(rootView, id);
      if (pickNote == null) {
        break missingId;
      }

      id = R.id.pick_note_expand;
      CPTextView pickNoteExpand = ViewBindings.findChildViewById(rootView, id);
      if (pickNoteExpand == null) {
        break missingId;
      }

      id = R.id.poster_cover;
      View posterCover = ViewBindings.findChildViewById(rootView, id);

      id = R.id.poster_group;
      RelativeLayout posterGroup = ViewBindings.findChildViewById(rootView, id);

      id = R.id.poster_padding;
      View posterPadding = ViewBindings.findChildViewById(rootView, id);

      id = R.id.poster_play_button;
      ImageView posterPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (posterPlayButton == null) {
        break missingId;
      }

      id = R.id.poster_view;
      ItemPagePosterImageView posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.pts_area;
      View ptsArea = ViewBindings.findChildViewById(rootView, id);
      if (ptsArea == null) {
        break missingId;
      }
      // Built only after pts_area is confirmed non-null; the raw view is not kept.
      ItemChannelPtsBinding binding_ptsArea = ItemChannelPtsBinding.bind(ptsArea);

      id = R.id.pts_area_container;
      RelativeLayout ptsAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (ptsAreaContainer == null) {
        break missingId;
      }

      id = R.id.pts_bottom_shadow;
      ImageView ptsBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (ptsBottomShadow == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ConstraintLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scroll_item_container;
      // Optional, while scroll_container just above is required.
      ConstraintLayout scrollItemContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id still holds status_bar; a root of any other
      // type fails here with ClassCastException.
      SlidingSwipeRefreshLayout slidingRefreshLayout = (SlidingSwipeRefreshLayout) rootView;

      // rootView is passed both as the root and as slidingRefreshLayout.
      return new FragmentItemPageChannelBinding((SlidingSwipeRefreshLayout) rootView,
          actionBarDivider, binding_channelPtsTitleHeader, channelSmallTitle, channelWatchNow,
          channelWatchNowArea, headerContainer, infoContainer, infoDivider,
          binding_itemChannelProgramInfo, itemPageScrollView, itemPageScrollViewTabletEps,
          mainContainer, binding_navigationBar, pickNote, pickNoteExpand, posterCover, posterGroup,
          posterPadding, posterPlayButton, posterView, binding_ptsArea, ptsAreaContainer,
          ptsBottomShadow, scrollContainer, scrollItemContainer, statusBar, slidingRefreshLayout);
    }
    // Optional lookups also overwrite id, but each break comes directly after a failed required
    // lookup, so the name here is always that of the first missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
