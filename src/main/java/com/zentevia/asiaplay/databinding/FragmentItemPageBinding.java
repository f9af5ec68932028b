/*
 * Holds typed references to the views with required IDs in the fragment_item_page layout, so
 * fragment code reads fields instead of repeating findViewById calls. inflate builds the view tree
 * from that layout, optionally attaches it to a parent, and then hands the new root to bind. bind
 * looks up each ID in a fixed order and wraps included sub-layouts in their own binding objects.
 * It builds an instance only when every lookup succeeds, and otherwise throws with the name of the
 * first ID it could not find. All fields are final and set once, in the constructor, so a binding
 * always refers to the single view tree it was bound to.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.zentevia.asiaplay.commonlib.widget.FlowItemsContainerLayout;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.ItemPageVerticalClipScrollView;
import com.zentevia.asiaplay.widget.SlidingSwipeRefreshLayout;

/**
 * The layout root is a SlidingSwipeRefreshLayout, and it appears twice here, as rootView and as
 * swipeRefreshLayout, because bind passes the same root object for both.
 */
public final class FragmentItemPageBinding implements ViewBinding {
    /**
     * Returned by getRoot and is the view a fragment hands back as its content; it is identical to
     * swipeRefreshLayout, so changing one changes the other.
     */
    @NonNull
    public final SlidingSwipeRefreshLayout rootView;

    @NonNull
    public final ConstraintLayout buttonGroup;

    @NonNull
    public final RelativeLayout buttonGroupArea;

    @NonNull
    public final View buttonGroupAreaPadding;

    @NonNull
    public final CheckedTextLayout comingSoonButton;

    @NonNull
    public final CPTextView editorPick;

    @NonNull
    public final ImageView favorite;

    @NonNull
    public final CPTextView highlight;

    /**
     * Not a view but a nested binding over the subtree whose top view has ID include_preview, so
     * the preview's own children are reached through this object's fields rather than through this
     * class.
     */
    @NonNull
    public final LayoutPlayerItemPagePreviewBinding includePreview;

    /**
     * Nested binding over the subtree at ID item_famous_pick, built the same way as
     * includePreview.
     */
    @NonNull
    public final ItemFamousPickBinding itemFamousPick;

    /**
     * Nested binding over the subtree at ID item_itempage_video_base_info.
     */
    @NonNull
    public final ItemItempageVideoBaseInfoBinding itemItempageVideoBaseInfo;

    @NonNull
    public final ItemPageVerticalClipScrollView itemPageScrollView;

    @NonNull
    public final LinearLayout itempageItemListContainer;

    @NonNull
    public final RelativeLayout mainContainer;

    @NonNull
    public final RelativeLayout marginTopArea;

    @NonNull
    public final ConstraintLayout marginTopTitleArea;

    /**
     * Nested binding over the subtree at ID navigation_bar; its type name differs from the ID, so
     * search by type when tracing where it comes from.
     */
    @NonNull
    public final LayoutNavigationBar2Binding navigationBar;

    /**
     * Although it is named like a container view, this holds a LayoutSlideShowViewBinding wrapping
     * the view at ID poster_container, not that view itself.
     */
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
    public final CPTextView pricePlan;

    @NonNull
    public final CPTextView ratingMessage;

    @NonNull
    public final LinearLayout scrollContainer;

    @NonNull
    public final ConstraintLayout scrollItemContainer;

    @NonNull
    public final CPTextView smallTitle;

    @NonNull
    public final View statusBar;

    /**
     * Set from the root itself in bind, not from a child lookup, so it is always the same object
     * as rootView.
     */
    @NonNull
    public final SlidingSwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final CPTextView synopsis;

    @NonNull
    public final FlowItemsContainerLayout tagsContainer;

    @NonNull
    public final CPTextView title;

    @NonNull
    public final View titleMainPadding;

    @NonNull
    public final CPTextView unpublishedDate;

    /**
     * Nested binding over the subtree at ID unpublished_notice_layout, of type
     * ItemUnpublishedNoteWordingBinding.
     */
    @NonNull
    public final ItemUnpublishedNoteWordingBinding unpublishedNoticeLayout;

    @NonNull
    public final CPTextView usePromocode;

    @NonNull
    public final CPTextView watchNow;

    @NonNull
    public final RelativeLayout watchNowArea;

    /**
     * Only stores its arguments and performs no lookups or null checks, so calling it directly
     * skips the missing-view check that bind provides. bind calls it positionally, and many
     * parameters share a type (for example, sixteen CPTextView and View-typed slots), so two
     * swapped arguments still compile but put views in the wrong fields; add or reorder parameters
     * here and in the bind call together.
     */
    public FragmentItemPageBinding(@NonNull SlidingSwipeRefreshLayout rootView,
            @NonNull ConstraintLayout buttonGroup, @NonNull RelativeLayout buttonGroupArea,
            @NonNull View buttonGroupAreaPadding, @NonNull CheckedTextLayout comingSoonButton,
            @NonNull CPTextView editorPick, @NonNull ImageView favorite,
            @NonNull CPTextView highlight, @NonNull LayoutPlayerItemPagePreviewBinding includePreview,
            @NonNull ItemFamousPickBinding itemFamousPick,
            @NonNull ItemItempageVideoBaseInfoBinding itemItempageVideoBaseInfo,
            @NonNull ItemPageVerticalClipScrollView itemPageScrollView,
            @NonNull LinearLayout itempageItemListContainer,
            @NonNull RelativeLayout mainContainer, @NonNull RelativeLayout marginTopArea,
            @NonNull ConstraintLayout marginTopTitleArea,
            @NonNull LayoutNavigationBar2Binding navigationBar,
            @NonNull LayoutSlideShowViewBinding posterContainer, @NonNull View posterCover,
            @NonNull FrameLayout posterPadding, @NonNull ImageView posterPlayButton,
            @NonNull LinearLayout posterPlayButtonArea, @NonNull CPTextView posterPlayButtonText,
            @NonNull CPTextView pricePlan, @NonNull CPTextView ratingMessage,
            @NonNull LinearLayout scrollContainer, @NonNull ConstraintLayout scrollItemContainer,
            @NonNull CPTextView smallTitle, @NonNull View statusBar,
            @NonNull SlidingSwipeRefreshLayout swipeRefreshLayout, @NonNull CPTextView synopsis,
            @NonNull FlowItemsContainerLayout tagsContainer, @NonNull CPTextView title,
            @NonNull View titleMainPadding, @NonNull CPTextView unpublishedDate,
            @NonNull ItemUnpublishedNoteWordingBinding unpublishedNoticeLayout,
            @NonNull CPTextView usePromocode, @NonNull CPTextView watchNow,
            @NonNull RelativeLayout watchNowArea) {
        this.rootView = rootView;
        this.buttonGroup = buttonGroup;
        this.buttonGroupArea = buttonGroupArea;
        this.buttonGroupAreaPadding = buttonGroupAreaPadding;
        this.comingSoonButton = comingSoonButton;
        this.editorPick = editorPick;
        this.favorite = favorite;
        this.highlight = highlight;
        this.includePreview = includePreview;
        this.itemFamousPick = itemFamousPick;
        this.itemItempageVideoBaseInfo = itemItempageVideoBaseInfo;
        this.itemPageScrollView = itemPageScrollView;
        this.itempageItemListContainer = itempageItemListContainer;
        this.mainContainer = mainContainer;
        this.marginTopArea = marginTopArea;
        this.marginTopTitleArea = marginTopTitleArea;
        this.navigationBar = navigationBar;
        this.posterContainer = posterContainer;
        this.posterCover = posterCover;
        this.posterPadding = posterPadding;
        this.posterPlayButton = posterPlayButton;
        this.posterPlayButtonArea = posterPlayButtonArea;
        this.posterPlayButtonText = posterPlayButtonText;
        this.pricePlan = pricePlan;
        this.ratingMessage = ratingMessage;
        this.scrollContainer = scrollContainer;
        this.scrollItemContainer = scrollItemContainer;
        this.smallTitle = smallTitle;
        this.statusBar = statusBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.synopsis = synopsis;
        this.tagsContainer = tagsContainer;
        this.title = title;
        this.titleMainPadding = titleMainPadding;
        this.unpublishedDate = unpublishedDate;
        this.unpublishedNoticeLayout = unpublishedNoticeLayout;
        this.usePromocode = usePromocode;
        this.watchNow = watchNow;
        this.watchNowArea = watchNowArea;
    }

    @Override
    @NonNull
    public SlidingSwipeRefreshLayout getRoot() {
        // No lookup or copy is made; this is the same root object that was passed to bind.
        return rootView;
    }

    /**
     * Inflates and binds in one step; parent may be null only when attachToParent is false.
     */
    @NonNull
    public static FragmentItemPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that LayoutInflater returns the layout's own root rather than parent,
        // which is what bind must receive. With a non-null parent, the root's XML layout
        // parameters are still resolved against that parent even though it is not attached yet.
        View root = inflater.inflate(R.layout.fragment_item_page, parent, false);
        // Attachment is done by hand after inflation; if attachToParent is true and parent is
        // null, addView throws a NullPointerException before any binding is made.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing required view surfaces here as the exception thrown by bind, after the views
        // have already been inflated and possibly added to parent.
        return bind(root);
    }

    /**
     * Binds an existing view tree whose root must be a SlidingSwipeRefreshLayout, for example one
     * inflated elsewhere from the same layout. Lookups run in declaration order and stop at the
     * first null, so only the first missing ID is reported.
     */
    @NonNull
    public static FragmentItemPageBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when control leaves the labeled block early it still
        // holds the ID that failed, which the code after the block turns into a resource name.
        int id;
        // Labeled block used as a single exit for failures: every null check breaks here, skipping
        // the return and reaching the throw below. For example, if button_group is found but
        // button_group_area is not, the break happens with id equal to R.id.button_group_area, and
        // the message names that resource.
        missingId: {
            id = R.id.button_group;
            // findChildViewById searches the root's child views and their subtrees, not the root
            // itself. Its result is cast to the declared local type by generic inference, so a
            // view of the wrong class under this ID fails with ClassCastException here instead of
            // being treated as missing.
            ConstraintLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
            if (buttonGroup == null) {
                break missingId;
            }

            id = R.id.button_group_area;
            RelativeLayout buttonGroupArea = ViewBindings.findChildViewById(rootView, id);
            if (buttonGroupArea == null) {
                break missingId;
            }

            id = R.id.button_group_area_padding;
            View buttonGroupAreaPadding = ViewBindings.findChildViewById(rootView, id);
            if (buttonGroupAreaPadding == null) {
                break missingId;
            }

            id = R.id.coming_soon_button;
            CheckedTextLayout comingSoonButton = ViewBindings.findChildViewById(rootView, id);
            if (comingSoonButton == null) {
                break missingId;
            }

            id = R.id.editor_pick;
            CPTextView editorPick = ViewBindings.findChildViewById(rootView, id);
            if (editorPick == null) {
                break missingId;
            }

            id = R.id.favorite;
            ImageView favorite = ViewBindings.findChildViewById(rootView, id);
            if (favorite == null) {
                break missingId;
            }

            id = R.id.highlight;
            CPTextView highlight = ViewBindings.findChildViewById(rootView, id);
            if (highlight == null) {
                break missingId;
            }

            // Included layouts are first found as plain Views, checked for null like any other
            // view, and only then wrapped.
            id = R.id.include_preview;
            View includePreview = ViewBindings.findChildViewById(rootView, id);
            if (includePreview == null) {
                break missingId;
            }
            // Any lookups the nested bind performs inside the included subtree happen in that
            // method, and their failures are not routed through this block's missingId label.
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

            id = R.id.itempage_item_list_container;
            LinearLayout itempageItemListContainer = ViewBindings.findChildViewById(rootView, id);
            if (itempageItemListContainer == null) {
                break missingId;
            }

            id = R.id.main_container;
            RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.margin_top_area;
            RelativeLayout marginTopArea = ViewBindings.findChildViewById(rootView, id);
            if (marginTopArea == null) {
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
            // Bound only after the navigation_bar view is confirmed non-null, matching the other
            // included layouts.
            LayoutNavigationBar2Binding binding_navigationBar = LayoutNavigationBar2Binding.bind(navigationBar);

            id = R.id.poster_container;
            View posterContainer = ViewBindings.findChildViewById(rootView, id);
            if (posterContainer == null) {
                break missingId;
            }
            // The slide-show binding wraps the poster_container view; the constructor receives
            // this wrapper, not the raw view.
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

            id = R.id.price_plan;
            CPTextView pricePlan = ViewBindings.findChildViewById(rootView, id);
            if (pricePlan == null) {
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
            ConstraintLayout scrollItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollItemContainer == null) {
                break missingId;
            }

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

            // Cast directly from the root instead of looked up, because findChildViewById never
            // matches the root view. If the root is another type, a ClassCastException is thrown
            // here, but only once all the earlier lookups have succeeded.
            SlidingSwipeRefreshLayout swipeRefreshLayout = (SlidingSwipeRefreshLayout) rootView;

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

            id = R.id.title_main_padding;
            View titleMainPadding = ViewBindings.findChildViewById(rootView, id);
            if (titleMainPadding == null) {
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
            // This is the last included layout; every lookup after it returns a plain view.
            ItemUnpublishedNoteWordingBinding binding_unpublishedNoticeLayout = ItemUnpublishedNoteWordingBinding.bind(unpublishedNoticeLayout);

            id = R.id.use_promocode;
            CPTextView usePromocode = ViewBindings.findChildViewById(rootView, id);
            if (usePromocode == null) {
                break missingId;
            }

            id = R.id.watch_now;
            CPTextView watchNow = ViewBindings.findChildViewById(rootView, id);
            if (watchNow == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all required IDs resolved.
            id = R.id.watch_now_area;
            RelativeLayout watchNowArea = ViewBindings.findChildViewById(rootView, id);
            if (watchNowArea == null) {
                break missingId;
            }

            // rootView and swipeRefreshLayout are the same object, passed twice; the argument
            // order must match the constructor's parameter order exactly.
            return new FragmentItemPageBinding((SlidingSwipeRefreshLayout) rootView, buttonGroup,
                    buttonGroupArea, buttonGroupAreaPadding, comingSoonButton, editorPick, favorite,
                    highlight, binding_includePreview, binding_itemFamousPick,
                    binding_itemItempageVideoBaseInfo, itemPageScrollView, itempageItemListContainer,
                    mainContainer, marginTopArea, marginTopTitleArea, binding_navigationBar,
                    binding_posterContainer, posterCover, posterPadding, posterPlayButton,
                    posterPlayButtonArea, posterPlayButtonText, pricePlan, ratingMessage,
                    scrollContainer, scrollItemContainer, smallTitle, statusBar, swipeRefreshLayout,
                    synopsis, tagsContainer, title, titleMainPadding, unpublishedDate,
                    binding_unpublishedNoticeLayout, usePromocode, watchNow, watchNowArea);
        }
        // Reached only through a break, so id is the failed lookup. getResourceName turns the
        // numeric ID into its package:type/entry name, and throws Resources.NotFoundException if
        // the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as a NullPointerException at bind time, so a layout
        // that lacks an expected ID fails at once instead of leaving a null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
