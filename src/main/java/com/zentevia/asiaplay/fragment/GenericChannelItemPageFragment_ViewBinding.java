/*
 * Wires a channel item page fragment to its inflated view tree. The constructor looks up each
 * widget by id, stores it in the fragment's fields, and attaches debounced click listeners for
 * three controls: the poster play button, the optional watch-now button and the back control. Each
 * listener calls the matching fragment handler. unbind reverses all of this by nulling every field
 * and detaching the listeners, and it succeeds only once per binding. Required lookups throw when
 * their id is missing, naming the field or method in the message, while optional lookups leave the
 * field null.
 */
package com.zentevia.asiaplay.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.ItemPagePosterImageView;
import com.zentevia.asiaplay.view.ItemPageVerticalClipScrollView;

public class GenericChannelItemPageFragment_ViewBinding implements Unbinder {
  /**
   * Points to the bound fragment until unbind clears it; unbind treats a null here as a repeated
   * call.
   */
  public GenericChannelItemPageFragment target;

  /**
   * Each bound clickable view is kept here, apart from the fragment's own field, so unbind can
   * still detach its listener after the fragment fields are nulled.
   */
  public View posterPlayButtonView;

  public View watchNowButtonView;

  public View navBackView;

  public GenericChannelItemPageFragment_ViewBinding(
      final GenericChannelItemPageFragment target, View source) {
    this.target = target;

    View view;
    target.mNavigationBar = Utils.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mNavTitle'", TextView.class);
    target.mItemPageScrollView = Utils.findRequiredViewAsType(source, R.id.item_page_scroll_view, "field 'mItemPageScrollView'", ItemPageVerticalClipScrollView.class);
    // Optional lookup: a layout without this id leaves the field null instead of failing, so
    // fragment code must null-check it.
    target.mTabItemPagePtsScrollView = Utils.findOptionalViewAsType(source, R.id.ItemPageScrollView2, "field 'mTabItemPagePtsScrollView'", ItemPageVerticalClipScrollView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.channel_program_title, "field 'mTitle'", TextView.class);
    target.mStartEndTime = Utils.findRequiredViewAsType(source, R.id.channel_program_detail_text_1, "field 'mStartEndTime'", TextView.class);
    target.mDivider1 = Utils.findRequiredViewAsType(source, R.id.channel_program_detail_divider_1, "field 'mDivider1'", ImageView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.channel_program_detail_text_2, "field 'mDuration'", TextView.class);
    target.mDivider2 = Utils.findRequiredViewAsType(source, R.id.channel_program_detail_divider_2, "field 'mDivider2'", ImageView.class);
    target.mRating = Utils.findRequiredViewAsType(source, R.id.channel_program_detail_text_3, "field 'mRating'", TextView.class);
    target.mPickNote = Utils.findRequiredViewAsType(source, R.id.pick_note, "field 'mPickNote'", TextView.class);
    target.mPickNoteExpend = Utils.findRequiredViewAsType(source, R.id.pick_note_expand, "field 'mPickNoteExpend'", TextView.class);
    target.mPtsTitle = Utils.findRequiredView(source, R.id.pts_title_area, "field 'mPtsTitle'");
    target.mPtsList = Utils.findRequiredViewAsType(source, R.id.pts_list, "field 'mPtsList'", RecyclerView.class);
    target.mPosterView = Utils.findRequiredViewAsType(source, R.id.poster_view, "field 'mPosterView'", ItemPagePosterImageView.class);
    // One required lookup serves both the field and the click handler, so the description names
    // both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.poster_play_button, "field 'mPosterPlayButton' and method 'onClickPlayButton'");
    target.mPosterPlayButton = Utils.castView(view, R.id.poster_play_button, "field 'mPosterPlayButton'", ImageView.class);
    posterPlayButtonView = view;
    // The debouncing listener ignores any further click on any debounced view until the main
    // thread runs the re-enable it posts after the first click, so a quick double tap calls
    // onClickPlayButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlayButton();
      }
    });
    // Unchecked lookups: these fields are null in layouts that lack the ids, and no error is
    // raised.
    target.mPostCoverView = source.findViewById(R.id.poster_cover);
    target.mHeaderArea = source.findViewById(R.id.channel_watch_now_area);
    target.mHeaderSmallTitle = Utils.findOptionalViewAsType(source, R.id.channel_small_title, "field 'mHeaderSmallTitle'", TextView.class);
    // The cast runs before the null check, so a missing watch-now view leaves the field null,
    // attaches no listener and leaves watchNowButtonView null, which unbind's guard relies on.
    view = source.findViewById(R.id.channel_watch_now);
    target.mHeaderWatchButton = Utils.castView(view, R.id.channel_watch_now, "field 'mHeaderWatchButton'", TextView.class);
    if (view != null) {
      watchNowButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickWatchButton();
        }
      });
    }
    target.mHeaderPtsTitle = Utils.findRequiredView(source, R.id.channel_pts_title_header, "field 'mHeaderPtsTitle'");
    view = Utils.findRequiredView(source, R.id.nav_back, "method 'NavBack'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.NavBack();
      }
    });
  }

  @Override
  public void unbind() {
    GenericChannelItemPageFragment target = this.target;
    // A second unbind finds target already cleared and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the fragment keeps nothing from the old view tree once its
    // view is torn down.
    target.mNavigationBar = null;
    target.mNavTitle = null;
    target.mItemPageScrollView = null;
    target.mTabItemPagePtsScrollView = null;
    target.mTitle = null;
    target.mStartEndTime = null;
    target.mDivider1 = null;
    target.mDuration = null;
    target.mDivider2 = null;
    target.mRating = null;
    target.mPickNote = null;
    target.mPickNoteExpend = null;
    target.mPtsTitle = null;
    target.mPtsList = null;
    target.mPosterView = null;
    target.mPosterPlayButton = null;
    target.mPostCoverView = null;
    target.mHeaderArea = null;
    target.mHeaderSmallTitle = null;
    target.mHeaderWatchButton = null;
    target.mHeaderPtsTitle = null;

    // The poster and back views came from required lookups, so they are non-null for any completed
    // constructor; only the optional watch-now view needs a guard.
    posterPlayButtonView.setOnClickListener(null);
    posterPlayButtonView = null;
    if (watchNowButtonView != null) {
      watchNowButtonView.setOnClickListener(null);
      watchNowButtonView = null;
    }
    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
