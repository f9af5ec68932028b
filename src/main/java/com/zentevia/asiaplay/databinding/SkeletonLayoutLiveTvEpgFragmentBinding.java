/*
 * Connects skeleton_layout_live_tv_epg_fragment to typed references for a LinearLayout root that
 * holds eight required descendants, three of them BreathSkeletonLayout sections. inflate creates
 * the tree and passes its root to bind. bind checks each ID in turn and either returns a fully
 * populated binding or throws, naming the first missing ID. All fields are final and set once in
 * the constructor, so the binding does not change after bind returns.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.skeletonscreen.BreathSkeletonLayout;

public final class SkeletonLayoutLiveTvEpgFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Three fields share the BreathSkeletonLayout type: containerCategory, listEpgColumnHeader and
   * listEpgContent. The others are plain layout containers or a View.
   */
  @NonNull
  public final BreathSkeletonLayout containerCategory;

  @NonNull
  public final FrameLayout containerCategoryTabs;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final BreathSkeletonLayout listEpgColumnHeader;

  @NonNull
  public final BreathSkeletonLayout listEpgContent;

  @NonNull
  public final FrameLayout listEpgHeaderRow;

  @NonNull
  public final LinearLayout skeletonEpgContents;

  /**
   * Typed only as View, so a view of any class under this ID satisfies the lookup.
   */
  @NonNull
  public final View viewFakeStatusBar;

  public SkeletonLayoutLiveTvEpgFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BreathSkeletonLayout containerCategory, @NonNull FrameLayout containerCategoryTabs,
      @NonNull ConstraintLayout content, @NonNull BreathSkeletonLayout listEpgColumnHeader,
      @NonNull BreathSkeletonLayout listEpgContent, @NonNull FrameLayout listEpgHeaderRow,
      @NonNull LinearLayout skeletonEpgContents, @NonNull View viewFakeStatusBar) {
    this.rootView = rootView;
    this.containerCategory = containerCategory;
    this.containerCategoryTabs = containerCategoryTabs;
    this.content = content;
    this.listEpgColumnHeader = listEpgColumnHeader;
    this.listEpgContent = listEpgContent;
    this.listEpgHeaderRow = listEpgHeaderRow;
    this.skeletonEpgContents = skeletonEpgContents;
    this.viewFakeStatusBar = viewFakeStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   * Inflating with attachToRoot false makes inflate return this layout's root, which is what bind
   * expects.
   */
  @NonNull
  public static SkeletonLayoutLiveTvEpgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_layout_live_tv_epg_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the fixed order below, and the first null breaks out with id still holding that
   * ID. For example, if content and listEpgContent are both absent, the error names content
   * because it is checked earlier.
   */
  @NonNull
  public static SkeletonLayoutLiveTvEpgFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerCategory;
      BreathSkeletonLayout containerCategory = ViewBindings.findChildViewById(rootView, id);
      if (containerCategory == null) {
        break missingId;
      }

      id = R.id.containerCategoryTabs;
      FrameLayout containerCategoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (containerCategoryTabs == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.listEpgColumnHeader;
      BreathSkeletonLayout listEpgColumnHeader = ViewBindings.findChildViewById(rootView, id);
      if (listEpgColumnHeader == null) {
        break missingId;
      }

      id = R.id.listEpgContent;
      BreathSkeletonLayout listEpgContent = ViewBindings.findChildViewById(rootView, id);
      if (listEpgContent == null) {
        break missingId;
      }

      id = R.id.listEpgHeaderRow;
      FrameLayout listEpgHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (listEpgHeaderRow == null) {
        break missingId;
      }

      id = R.id.skeletonEpgContents;
      LinearLayout skeletonEpgContents = ViewBindings.findChildViewById(rootView, id);
      if (skeletonEpgContents == null) {
        break missingId;
      }

      id = R.id.viewFakeStatusBar;
      View viewFakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewFakeStatusBar == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every child was found. A wrong root type
      // therefore fails with ClassCastException rather than with the missing-view exception.
      return new SkeletonLayoutLiveTvEpgFragmentBinding((LinearLayout) rootView, containerCategory,
          containerCategoryTabs, content, listEpgColumnHeader, listEpgContent, listEpgHeaderRow,
          skeletonEpgContents, viewFakeStatusBar);
    }
    // getResourceName converts the int ID into its resource name so that the NullPointerException
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
