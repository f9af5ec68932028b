/*
 * Connects an item page fragment to its view tree. The constructor fills the fragment's view
 * fields by id and hooks six controls to fragment handlers through debounced listeners: share, add
 * to list, promo code, download, close download progress and back. Each bound control is also kept
 * in its own field for unbind. The share and download buttons are looked up without being
 * required, so when they are absent neither their listener nor their stored view is set. The
 * remaining lookups must succeed or construction throws. unbind nulls every fragment field,
 * detaches the listeners and succeeds only once.
 */
package com.zentevia.asiaplay.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.ItemPageVerticalClipScrollView;
import com.google.android.flexbox.FlexboxLayout;

public class GenericItemPageFragment_ViewBinding implements Unbinder {
  public GenericItemPageFragment target;

  /**
   * Stays null when the layout has no share button; unbind checks this before detaching.
   */
  public View shareButtonView;

  public View addToMyListView;

  public View usePromoCodeView;

  public View downloadMovieView;

  public View downloadProgressCloseView;

  public View navBackView;

  public GenericItemPageFragment_ViewBinding(final GenericItemPageFragment target, View source) {
    this.target = target;

    View view;
    target.mNavigationBar = Utils.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mNavTitle'", TextView.class);
    // Plain lookup: the fragment field is assigned even when the result is null, so the fragment
    // can test it to tell whether the button exists.
    view = source.findViewById(R.id.share_button);
    target.mShareButton = view;
    if (view != null) {
      shareButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.share();
        }
      });
    }
    target.mItemPageScrollView = Utils.findRequiredViewAsType(source, R.id.item_page_scroll_view, "field 'mItemPageScrollView'", ItemPageVerticalClipScrollView.class);
    // One required lookup backs both the field and the addToMyList handler; a missing id throws
    // with a message naming both.
    view = Utils.findRequiredView(source, R.id.favorite, "field 'mAddToMyList' and method 'addToMyList'");
    // castView also checks the type, so if the favorite widget stops being an ImageView, binding
    // fails here rather than later in fragment code.
    target.mAddToMyList = Utils.castView(view, R.id.favorite, "field 'mAddToMyList'", ImageView.class);
    addToMyListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addToMyList();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHighlight = Utils.findRequiredViewAsType(source, R.id.highlight, "field 'mHighlight'", TextView.class);
    // The small title and exclusive tag are optional and may be null, unlike the surrounding
    // required text and image fields.
    target.mSmallTitle = Utils.findOptionalViewAsType(source, R.id.small_title, "field 'mSmallTitle'", TextView.class);
    target.mExclusiveTag = Utils.findOptionalViewAsType(source, R.id.exclusive_tag, "field 'mExclusiveTag'", ImageView.class);
    target.mUnpublishedDate = Utils.findRequiredViewAsType(source, R.id.unpublished_date, "field 'mUnpublishedDate'", TextView.class);
    target.mVideoBaseInfoContrainer = Utils.findRequiredViewAsType(source, R.id.item_itempage_video_base_info, "field 'mVideoBaseInfoContrainer'", FlexboxLayout.class);
    target.mVideoDuration = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'mVideoDuration'", TextView.class);
    target.mImdbRatingScore = Utils.findRequiredViewAsType(source, R.id.imdb_rating_score, "field 'mImdbRatingScore'", TextView.class);
    target.mVideoQualityHD = Utils.findRequiredViewAsType(source, R.id.video_quality, "field 'mVideoQualityHD'", ImageView.class);
    target.mSoundQuality = Utils.findRequiredViewAsType(source, R.id.sound_quality, "field 'mSoundQuality'", ImageView.class);
    target.mReleaseYear = Utils.findRequiredViewAsType(source, R.id.release_year, "field 'mReleaseYear'", TextView.class);
    target.mPublishContries = Utils.findRequiredViewAsType(source, R.id.countries, "field 'mPublishContries'", TextView.class);
    target.mVideoRating = Utils.findRequiredViewAsType(source, R.id.video_rating, "field 'mVideoRating'", TextView.class);
    target.mVideoRatingMessage = Utils.findRequiredViewAsType(source, R.id.rating_message, "field 'mVideoRatingMessage'", TextView.class);
    target.mFamousSection = Utils.findRequiredViewAsType(source, R.id.item_famous_pick, "field 'mFamousSection'", ViewGroup.class);
    target.mEditorPick = Utils.findRequiredViewAsType(source, R.id.editor_pick, "field 'mEditorPick'", TextView.class);
    target.mSynopsis = Utils.findRequiredViewAsType(source, R.id.synopsis, "field 'mSynopsis'", TextView.class);
    target.mButtonGroup = Utils.findRequiredViewAsType(source, R.id.button_group, "field 'mButtonGroup'", ViewGroup.class);
    target.mWatchDownloadArea = Utils.findRequiredView(source, R.id.watch_download_area, "field 'mWatchDownloadArea'");
    target.mWatchNowView = Utils.findRequiredViewAsType(source, R.id.watch_now, "field 'mWatchNowView'", TextView.class);
    // Kept as a plain View with no cast, because the fragment field takes it as a View.
    view = Utils.findRequiredView(source, R.id.use_promocode, "field 'mUsePromoCodeButton' and method 'onUsePromotionCode'");
    target.mUsePromoCodeButton = view;
    usePromoCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUsePromotionCode();
      }
    });
    // Same pattern as the share button: an optional lookup, a cast of a possibly null view, and a
    // listener attached only when the view exists, so downloadMovieView stays null otherwise.
    view = source.findViewById(R.id.dtw_download_movie);
    target.mDtwDownloadMovieBtn = Utils.castView(view, R.id.dtw_download_movie, "field 'mDtwDownloadMovieBtn'", ImageView.class);
    if (view != null) {
      downloadMovieView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickDownloadMovie();
        }
      });
    }
    // The progress container, bar, text, close control and ready icon are all required, so every
    // layout used with this fragment must contain them.
    target.mDownloadProgressContainer = Utils.findRequiredView(source, R.id.item_dtw_download_progress, "field 'mDownloadProgressContainer'");
    target.mDownloadProgressView = Utils.findRequiredViewAsType(source, R.id.dtw_progress, "field 'mDownloadProgressView'", ProgressBar.class);
    target.mDownloadProgressTextView = Utils.findRequiredViewAsType(source, R.id.dtw_progress_text, "field 'mDownloadProgressTextView'", TextView.class);
    // The close control is both a fragment field and a click source, so it is stored twice: in the
    // fragment and in downloadProgressCloseView for unbind.
    view = Utils.findRequiredView(source, R.id.dtw_progress_close, "field 'mDownloadProgressCloseView' and method 'onClickCloseDownloadClose'");
    target.mDownloadProgressCloseView = view;
    downloadProgressCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseDownloadClose();
      }
    });
    target.mDTWFileReadyIcon = Utils.findRequiredView(source, R.id.dtw_ready, "field 'mDTWFileReadyIcon'");
    target.mItemListsContainer = Utils.findRequiredViewAsType(source, R.id.itempage_item_list_container, "field 'mItemListsContainer'", ViewGroup.class);
    // The back control has no fragment field; only navBackView holds it so the listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.nav_back, "method 'processNavBack'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processNavBack();
      }
    });
  }

  @Override
  public void unbind() {
    GenericItemPageFragment target = this.target;
    // unbind works once per binding; once target has been cleared, a repeat call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all view fields, including the optional ones that may already be null, so no old view
    // is reachable from the fragment.
    target.mNavigationBar = null;
    target.mNavTitle = null;
    target.mShareButton = null;
    target.mItemPageScrollView = null;
    target.mAddToMyList = null;
    target.mTitle = null;
    target.mHighlight = null;
    target.mSmallTitle = null;
    target.mExclusiveTag = null;
    target.mUnpublishedDate = null;
    target.mVideoBaseInfoContrainer = null;
    target.mVideoDuration = null;
    target.mImdbRatingScore = null;
    target.mVideoQualityHD = null;
    target.mSoundQuality = null;
    target.mReleaseYear = null;
    target.mPublishContries = null;
    target.mVideoRating = null;
    target.mVideoRatingMessage = null;
    target.mFamousSection = null;
    target.mEditorPick = null;
    target.mSynopsis = null;
    target.mButtonGroup = null;
    target.mWatchDownloadArea = null;
    target.mWatchNowView = null;
    target.mUsePromoCodeButton = null;
    target.mDtwDownloadMovieBtn = null;
    target.mDownloadProgressContainer = null;
    target.mDownloadProgressView = null;
    target.mDownloadProgressTextView = null;
    target.mDownloadProgressCloseView = null;
    target.mDTWFileReadyIcon = null;
    target.mItemListsContainer = null;

    // Optional views are guarded, while views from required lookups are detached directly because
    // the constructor guaranteed them.
    if (shareButtonView != null) {
      shareButtonView.setOnClickListener(null);
      shareButtonView = null;
    }
    addToMyListView.setOnClickListener(null);
    addToMyListView = null;
    usePromoCodeView.setOnClickListener(null);
    usePromoCodeView = null;
    if (downloadMovieView != null) {
      downloadMovieView.setOnClickListener(null);
      downloadMovieView = null;
    }
    downloadProgressCloseView.setOnClickListener(null);
    downloadProgressCloseView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
