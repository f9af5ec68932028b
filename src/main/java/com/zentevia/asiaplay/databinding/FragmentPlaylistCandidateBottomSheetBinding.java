/*
 * Gives typed, final references to the views of the playlist candidate bottom sheet, so callers
 * can use fields instead of repeated id lookups. Callers either inflate the layout through inflate
 * or pass an already inflated tree to bind, and inflate ends in bind as well. bind finds seven
 * child views by id, stops at the first one that is absent, and only then wraps the
 * CoordinatorLayout root together with the children. Nothing is reassigned after construction.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.asiaplay.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentPlaylistCandidateBottomSheetBinding implements ViewBinding {
  /**
   * The same object that was passed to bind as rootView, now typed as CoordinatorLayout; getRoot
   * hands it out.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppCompatImageView btnBottomSheetMenuDone;

  @NonNull
  public final LinearLayout containerRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final AppCompatTextView txtBottomSheetTitle;

  @NonNull
  public final AppCompatTextView txtFixedInfo;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the references as given without checking them; the non-null guarantee only holds when
   * the instance comes from bind.
   */
  public FragmentPlaylistCandidateBottomSheetBinding(@NonNull CoordinatorLayout root,
      @NonNull AppCompatImageView btnBottomSheetMenuDone, @NonNull LinearLayout containerRoot,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout toolbar,
      @NonNull AppCompatTextView txtBottomSheetTitle, @NonNull AppCompatTextView txtFixedInfo,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.btnBottomSheetMenuDone = btnBottomSheetMenuDone;
    this.containerRoot = containerRoot;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.txtBottomSheetTitle = txtBottomSheetTitle;
    this.txtFixedInfo = txtFixedInfo;
    this.viewPager = viewPager;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPlaylistCandidateBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root gets layout params suited to the
    // parent's type even if it is never added.
    View root = inflater.inflate(R.layout.fragment_playlist_candidate_bottom_sheet, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistCandidateBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break whenever a view is absent and by return when all views
    // are found, so the code after it runs only on failure.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed; if
      // several views are absent, the first in this order is the one reported.
      id = R.id.btnBottomSheetMenuDone;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no descendant has the id.
      AppCompatImageView btnBottomSheetMenuDone = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomSheetMenuDone == null) {
        break missingId;
      }

      id = R.id.containerRoot;
      LinearLayout containerRoot = ViewBindings.findChildViewById(rootView, id);
      if (containerRoot == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtBottomSheetTitle;
      AppCompatTextView txtBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.txtFixedInfo;
      AppCompatTextView txtFixedInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtFixedInfo == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after every child was found; a root of another class fails here with
      // ClassCastException instead of the missing-view error.
      return new FragmentPlaylistCandidateBottomSheetBinding((CoordinatorLayout) rootView,
          btnBottomSheetMenuDone, containerRoot, tabLayout, toolbar, txtBottomSheetTitle,
          txtFixedInfo, viewPager);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
