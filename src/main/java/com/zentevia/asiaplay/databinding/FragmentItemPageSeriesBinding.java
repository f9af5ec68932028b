/*
 * Holds typed references to the views of the fragment_item_page_series layout, so callers reach
 * them as fields instead of searching by id. inflate builds the view tree from that layout and
 * passes the root to bind. bind looks each id up under the root, wraps included sub-layouts in
 * their own binding classes, and hands everything to the constructor, which only stores the
 * references. An id that cannot be found aborts bind with a NullPointerException naming the
 * resource, so a returned instance has no null field. The root must be a
 * SlidingSwipeRefreshLayout, and it is exposed twice, as rootView and as contentRefreshLayout.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.zentevia.asiaplay.commonlib.widget.FlowItemsContainerLayout;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.ItemPageVerticalClipScrollView;
import com.zentevia.asiaplay.widget.SlidingSwipeRefreshLayout;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the concrete layout;
 * every field is final and set once in the constructor.
 */
public final class FragmentItemPageSeriesBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind casts it from View, so the
   * layout's root element must be a SlidingSwipeRefreshLayout.
   */
  @NonNull
  public final SlidingSwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout buttonGroup;

  @NonNull
  public final LinearLayout buttonGroupInfoArea;

  @NonNull
  public final CheckedTextLayout comingSoonButton;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final CPTextView editorPick;

  @NonNull
  public final RecyclerView episodeList;

  @NonNull
  public final ImageView favorite;

  /**
   * A nested binding rather than a view: bind finds the included root by R.id.include_preview and
   * calls LayoutPlayerItemPagePreviewBinding.bind on it, so the included views are reached through
   * this object.
   */
  @NonNull
  public final LayoutPlayerItemPagePreviewBinding includePreview;

  @NonNull
  public final ItemFamousPickBinding itemFamousPick;

  @NonNull
  public final ItemItempageVideoBaseInfoBinding itemItempageVideoBaseInfo;

  @NonNull
  public final ItemPageVerticalClipScrollView itemPageScrollView;

  @NonNull
  public final ViewFlipper itemSeriesDetailFlipper;

  /**
   * This field and itemSeriesDetailTabSelectorHeader share one binding class but wrap two separate
   * views found under different ids, so updating one leaves the other untouched.
   */
  @NonNull
  public final ItemSeriesDetailTabSelectorBinding itemSeriesDetailTabSelector;

  @NonNull
  public final ItemSeriesDetailTabSelectorBinding itemSeriesDetailTabSelectorHeader;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout marginTopTitleArea;

  @NonNull
  public final LayoutNavigationBar2Binding navigationBar;

  @NonNull
  public final LayoutSlideShowViewBinding posterContainer;

  @NonNull
  public final View posterCover;

  @NonNull
  public final FrameLayout posterPadding;

  @NonNull
  public final ImageView posterPlayButton;

  @NonNull
  public final LinearLayout posterPlayButtonArea;

  @NonNull
  public final CPTextView posterPlayButtonText;

  @NonNull
  public final CPTextView ratingMessage;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final LinearLayout scrollItemContainer;

  @NonNull
  public final LinearLayout seasonDetailList;

  @NonNull
  public final ScrollView seasonDetailListContainer;

  @NonNull
  public final RelativeLayout seasonDropList;

  @NonNull
  public final ImageView seasonDropListArrow;

  @NonNull
  public final CPTextView seasonDropListText;

  @NonNull
  public final LayoutSubductionItemListBinding seasonDropPick;

  @NonNull
  public final RecyclerView seasonList;

  @NonNull
  public final ItemItempageSeriesBaseInfoBinding seriesBaseInfo;

  @NonNull
  public final CPTextView smallTitle;

  @NonNull
  public final View statusBar;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup, so it
   * can never trigger the missing-id path.
   */
  @NonNull
  public final SlidingSwipeRefreshLayout contentRefreshLayout;

  @NonNull
  public final CPTextView synopsis;

  @NonNull
  public final FlowItemsContainerLayout tagsContainer;

  @NonNull
  public final CPTextView title;

  @NonNull
  public final CPTextView unpublishedDate;

  @NonNull
  public final ItemUnpublishedNoteWordingBinding unpublishedNoticeLayout;

  @NonNull
  public final CPTextView usePromocode;

  @NonNull
  public final CPTextView watchNow;

  /**
   * Only assigns the arguments and does no lookups or null checks, so any caller other than bind
   * must supply a consistent set itself. The argument order follows the field order, with
   * contentRefreshLayout placed between statusBar and synopsis.
   */
  public FragmentItemPageSeriesBinding(@NonNull SlidingSwipeRefreshLayout rootView,
      @NonNull ConstraintLayout buttonGroup, @NonNull LinearLayout buttonGroupInfoArea,
      @NonNull CheckedTextLayout comingSoonButton, @NonNull ImageView divider,
      @NonNull CPTextView editorPick, @NonNull RecyclerView episodeList,
      @NonNull ImageView favorite, @NonNull LayoutPlayerItemPagePreviewBinding includePreview,
      @NonNull ItemFamousPickBinding itemFamousPick,
      @NonNull ItemItempageVideoBaseInfoBinding itemItempageVideoBaseInfo,
      @NonNull ItemPageVerticalClipScrollView itemPageScrollView,
      @NonNull ViewFlipper itemSeriesDetailFlipper,
      @NonNull ItemSeriesDetailTabSelectorBinding itemSeriesDetailTabSelector,
      @NonNull ItemSeriesDetailTabSelectorBinding itemSeriesDetailTabSelectorHeader,
      @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout marginTopTitleArea,
      @NonNull LayoutNavigationBar2Binding navigationBar,
      @NonNull LayoutSlideShowViewBinding posterContainer, @NonNull View posterCover,
      @NonNull FrameLayout posterPadding, @NonNull ImageView posterPlayButton,
      @NonNull LinearLayout posterPlayButtonArea, @NonNull CPTextView posterPlayButtonText,
      @NonNull CPTextView ratingMessage, @NonNull LinearLayout scrollContainer,
      @NonNull LinearLayout scrollItemContainer, @NonNull LinearLayout seasonDetailList,
      @NonNull ScrollView seasonDetailListContainer, @NonNull RelativeLayout seasonDropList,
      @NonNull ImageView seasonDropListArrow, @NonNull CPTextView seasonDropListText,
      @NonNull LayoutSubductionItemListBinding seasonDropPick,
      @NonNull RecyclerView seasonList,
      @NonNull ItemItempageSeriesBaseInfoBinding seriesBaseInfo,
      @NonNull CPTextView smallTitle, @NonNull View statusBar,
      @NonNull SlidingSwipeRefreshLayout contentRefreshLayout, @NonNull CPTextView synopsis,
      @NonNull FlowItemsContainerLayout tagsContainer, @NonNull CPTextView title,
      @NonNull CPTextView unpublishedDate,
      @NonNull ItemUnpublishedNoteWordingBinding unpublishedNoticeLayout,
      @NonNull CPTextView usePromocode, @NonNull CPTextView watchNow) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.buttonGroupInfoArea = buttonGroupInfoArea;
    this.comingSoonButton = comingSoonButton;
    this.divider = divider;
    this.editorPick = editorPick;
    this.episodeList = episodeList;
    this.favorite = favorite;
    this.includePreview = includePreview;
    this.itemFamousPick = itemFamousPick;
    this.itemItempageVideoBaseInfo = itemItempageVideoBaseInfo;
    this.itemPageScrollView = itemPageScrollView;
    this.itemSeriesDetailFlipper = itemSeriesDetailFlipper;
    this.itemSeriesDetailTabSelector = itemSeriesDetailTabSelector;
    this.itemSeriesDetailTabSelectorHeader = itemSeriesDetailTabSelectorHeader;
    this.mainContainer = mainContainer;
    this.marginTopTitleArea = marginTopTitleArea;
    this.navigationBar = navigationBar;
    this.posterContainer = posterContainer;
    this.posterCover = posterCover;
    this.posterPadding = posterPadding;
    this.posterPlayButton = posterPlayButton;
    this.posterPlayButtonArea = posterPlayButtonArea;
    this.posterPlayButtonText = posterPlayButtonText;
    this.ratingMessage = ratingMessage;
    this.scrollContainer = scrollContainer;
    this.scrollItemContainer = scrollItemContainer;
    this.seasonDetailList = seasonDetailList;
    this.seasonDetailListContainer = seasonDetailListContainer;
    this.seasonDropList = seasonDropList;
    this.seasonDropListArrow = seasonDropListArrow;
    this.seasonDropListText = seasonDropListText;
    this.seasonDropPick = seasonDropPick;
    this.seasonList = seasonList;
    this.seriesBaseInfo = seriesBaseInfo;
    this.smallTitle = smallTitle;
    this.statusBar = statusBar;
    this.contentRefreshLayout = contentRefreshLayout;
    this.synopsis = synopsis;
    this.tagsContainer = tagsContainer;
    this.title = title;
    this.unpublishedDate = unpublishedDate;
    this.unpublishedNoticeLayout = unpublishedNoticeLayout;
    this.usePromocode = usePromocode;
    this.watchNow = watchNow;
  }

  /**
   * Returns the stored root; the covariant return type gives callers the SlidingSwipeRefreshLayout
   * type without a cast.
   */
  @Override
  @NonNull
  public SlidingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemPageSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false so the inflater returns the layout's own root
    // rather than parent, while passing parent still lets the root's layout parameters be built
    // from it. When attachToParent is true the root is added afterwards by addView, which needs
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_item_page_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only once the root has already been
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentItemPageSeriesBinding bind(@NonNull View rootView) {
    // Holds the resource being looked up at each step; it is declared outside the labeled block so
    // the code after the block can still read the id whose lookup failed.
    int id;
    // Labeled block used as a single exit for failures: each break missingId jumps past the return
    // to the error code below, while a complete pass returns from inside the block.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so when several ids are absent
      // only the earliest one in this sequence is reported.
      id = R.id.button_group;
      // findChildViewById looks the id up beneath rootView and returns null when nothing matches.
      // Its generic result is assigned without an explicit cast, so a view of another class under
      // this id fails with ClassCastException rather than the missing-id error.
      ConstraintLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.button_group_info_area;
      LinearLayout buttonGroupInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroupInfoArea == null) {
        break missingId;
      }

      id = R.id.coming_soon_button;
      CheckedTextLayout comingSoonButton = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonButton == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editor_pick;
      CPTextView editorPick = ViewBindings.findChildViewById(rootView, id);
      if (editorPick == null) {
        break missingId;
      }

      id = R.id.episode_list;
      RecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.include_preview;
      // Included layouts are fetched as plain View, because only the included root is needed here;
      // the nested bind then resolves that layout's own children.
      View includePreview = ViewBindings.findChildViewById(rootView, id);
      if (includePreview == null) {
        break missingId;
      }
      // Bound right after the null check; only the wrapper is passed on, and the raw included View
      // is not kept as a field.
      LayoutPlayerItemPagePreviewBinding binding_includePreview = LayoutPlayerItemPagePreviewBinding.bind(includePreview);

      id = R.id.item_famous_pick;
      View itemFamousPick = ViewBindings.findChildViewById(rootView, id);
      if (itemFamousPick == null) {
        break missingId;
      }
      ItemFamousPickBinding binding_itemFamousPick = ItemFamousPickBinding.bind(itemFamousPick);

      id = R.id.item_itempage_video_base_info;
      View itemItempageVideoBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemItempageVideoBaseInfo == null) {
        break missingId;
      }
      ItemItempageVideoBaseInfoBinding binding_itemItempageVideoBaseInfo = ItemItempageVideoBaseInfoBinding.bind(itemItempageVideoBaseInfo);

      id = R.id.item_page_scroll_view;
      ItemPageVerticalClipScrollView itemPageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (itemPageScrollView == null) {
        break missingId;
      }

      id = R.id.item_series_detail_flipper;
      ViewFlipper itemSeriesDetailFlipper = ViewBindings.findChildViewById(rootView, id);
      if (itemSeriesDetailFlipper == null) {
        break missingId;
      }

      id = R.id.item_series_detail_tab_selector;
      View itemSeriesDetailTabSelector = ViewBindings.findChildViewById(rootView, id);
      if (itemSeriesDetailTabSelector == null) {
        break missingId;
      }
      // The header selector below goes through the same steps with its own id, giving a second,
      // independent ItemSeriesDetailTabSelectorBinding.
      ItemSeriesDetailTabSelectorBinding binding_itemSeriesDetailTabSelector = ItemSeriesDetailTabSelectorBinding.bind(itemSeriesDetailTabSelector);

      id = R.id.item_series_detail_tab_selector_header;
      View itemSeriesDetailTabSelectorHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemSeriesDetailTabSelectorHeader == null) {
        break missingId;
      }
      ItemSeriesDetailTabSelectorBinding binding_itemSeriesDetailTabSelectorHeader = ItemSeriesDetailTabSelectorBinding.bind(itemSeriesDetailTabSelectorHeader);

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.margin_top_title_area;
      ConstraintLayout marginTopTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (marginTopTitleArea == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      LayoutNavigationBar2Binding binding_navigationBar = LayoutNavigationBar2Binding.bind(navigationBar);

      id = R.id.poster_container;
      View posterContainer = ViewBindings.findChildViewById(rootView, id);
      if (posterContainer == null) {
        break missingId;
      }
      LayoutSlideShowViewBinding binding_posterContainer = LayoutSlideShowViewBinding.bind(posterContainer);

      id = R.id.poster_cover;
      View posterCover = ViewBindings.findChildViewById(rootView, id);
      if (posterCover == null) {
        break missingId;
      }

      id = R.id.poster_padding;
      FrameLayout posterPadding = ViewBindings.findChildViewById(rootView, id);
      if (posterPadding == null) {
        break missingId;
      }

      id = R.id.poster_play_button;
      ImageView posterPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (posterPlayButton == null) {
        break missingId;
      }

      id = R.id.poster_play_button_area;
      LinearLayout posterPlayButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (posterPlayButtonArea == null) {
        break missingId;
      }

      id = R.id.poster_play_button_text;
      CPTextView posterPlayButtonText = ViewBindings.findChildViewById(rootView, id);
      if (posterPlayButtonText == null) {
        break missingId;
      }

      id = R.id.rating_message;
      CPTextView ratingMessage = ViewBindings.findChildViewById(rootView, id);
      if (ratingMessage == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scroll_item_container;
      LinearLayout scrollItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollItemContainer == null) {
        break missingId;
      }

      id = R.id.season_detail_list;
      LinearLayout seasonDetailList = ViewBindings.findChildViewById(rootView, id);
      if (seasonDetailList == null) {
        break missingId;
      }

      id = R.id.season_detail_list_container;
      ScrollView seasonDetailListContainer = ViewBindings.findChildViewById(rootView, id);
      if (seasonDetailListContainer == null) {
        break missingId;
      }

      id = R.id.season_drop_list;
      RelativeLayout seasonDropList = ViewBindings.findChildViewById(rootView, id);
      if (seasonDropList == null) {
        break missingId;
      }

      id = R.id.season_drop_list_arrow;
      ImageView seasonDropListArrow = ViewBindings.findChildViewById(rootView, id);
      if (seasonDropListArrow == null) {
        break missingId;
      }

      id = R.id.season_drop_list_text;
      CPTextView seasonDropListText = ViewBindings.findChildViewById(rootView, id);
      if (seasonDropListText == null) {
        break missingId;
      }

      id = R.id.season_drop_pick;
      View seasonDropPick = ViewBindings.findChildViewById(rootView, id);
      if (seasonDropPick == null) {
        break missingId;
      }
      LayoutSubductionItemListBinding binding_seasonDropPick = LayoutSubductionItemListBinding.bind(seasonDropPick);

      id = R.id.season_list;
      RecyclerView seasonList = ViewBindings.findChildViewById(rootView, id);
      if (seasonList == null) {
        break missingId;
      }

      id = R.id.series_base_info;
      View seriesBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (seriesBaseInfo == null) {
        break missingId;
      }
      ItemItempageSeriesBaseInfoBinding binding_seriesBaseInfo = ItemItempageSeriesBaseInfoBinding.bind(seriesBaseInfo);

      id = R.id.small_title;
      CPTextView smallTitle = ViewBindings.findChildViewById(rootView, id);
      if (smallTitle == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // No lookup for the refresh layout: the root itself is cast, so this step can never break
      // out, and a root of another type throws ClassCastException here, before any later lookup.
      SlidingSwipeRefreshLayout contentRefreshLayout = (SlidingSwipeRefreshLayout) rootView;

      id = R.id.synopsis;
      CPTextView synopsis = ViewBindings.findChildViewById(rootView, id);
      if (synopsis == null) {
        break missingId;
      }

      id = R.id.tags_container;
      FlowItemsContainerLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      CPTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unpublished_date;
      CPTextView unpublishedDate = ViewBindings.findChildViewById(rootView, id);
      if (unpublishedDate == null) {
        break missingId;
      }

      id = R.id.unpublished_notice_layout;
      View unpublishedNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (unpublishedNoticeLayout == null) {
        break missingId;
      }
      ItemUnpublishedNoteWordingBinding binding_unpublishedNoticeLayout = ItemUnpublishedNoteWordingBinding.bind(unpublishedNoticeLayout);

      id = R.id.use_promocode;
      CPTextView usePromocode = ViewBindings.findChildViewById(rootView, id);
      if (usePromocode == null) {
        break missingId;
      }

      // Last lookup; once it passes, control falls through to the return with every reference
      // known to be non-null.
      id = R.id.watch_now;
      CPTextView watchNow = ViewBindings.findChildViewById(rootView, id);
      if (watchNow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the constructor's
      // first argument, giving the same object as contentRefreshLayout.
      return new FragmentItemPageSeriesBinding((SlidingSwipeRefreshLayout) rootView, buttonGroup,
          buttonGroupInfoArea, comingSoonButton, divider, editorPick, episodeList, favorite,
          binding_includePreview, binding_itemFamousPick, binding_itemItempageVideoBaseInfo,
          itemPageScrollView, itemSeriesDetailFlipper, binding_itemSeriesDetailTabSelector,
          binding_itemSeriesDetailTabSelectorHeader, mainContainer, marginTopTitleArea,
          binding_navigationBar, binding_posterContainer, posterCover, posterPadding,
          posterPlayButton, posterPlayButtonArea, posterPlayButtonText, ratingMessage,
          scrollContainer, scrollItemContainer, seasonDetailList, seasonDetailListContainer,
          seasonDropList, seasonDropListArrow, seasonDropListText, binding_seasonDropPick,
          seasonList, binding_seriesBaseInfo, smallTitle, statusBar, contentRefreshLayout, synopsis,
          tagsContainer, title, unpublishedDate, binding_unpublishedNoticeLayout, usePromocode,
          watchNow);
    }
    // Example: if R.id.favorite is absent, the checks from button_group through episode_list pass,
    // id is set to R.id.favorite, the break lands here, and getResourceName returns the full name
    // in package:type/entry form ending in id/favorite, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result and the non-null contract of
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
