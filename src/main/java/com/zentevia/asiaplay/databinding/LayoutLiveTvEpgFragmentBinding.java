/*
 * Binds the live TV EPG fragment layout, whose SlidingLinearLayout root holds two TabLayouts, an
 * AppCompatImageView, two RecyclerViews, a LiveTvEpgScheduleHeaderRow, a Toolbar and four plain
 * views. inflate builds the layout under a parent and passes its root to bind. bind fetches all
 * eleven children by id one after another and returns a binding only if none is missing. Callers
 * then reach each view through the final fields, and getRoot returns the same root that bind
 * received.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.SlidingLinearLayout;
import com.zentevia.asiaplay.widget.LiveTvEpgScheduleHeaderRow;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and set once by the constructor, so a binding always points at the views it
 * was built from.
 */
public final class LayoutLiveTvEpgFragmentBinding implements ViewBinding {
  @NonNull
  public final SlidingLinearLayout rootView;

  @NonNull
  public final TabLayout containerCategory;

  @NonNull
  public final TabLayout containerCategoryTabs;

  @NonNull
  public final View gradientLeft;

  @NonNull
  public final View gradientRight;

  @NonNull
  public final View gradientTop;

  @NonNull
  public final AppCompatImageView imgZenteviaTv;

  @NonNull
  public final RecyclerView listEpgColumnHeader;

  @NonNull
  public final RecyclerView listEpgContent;

  @NonNull
  public final LiveTvEpgScheduleHeaderRow listEpgHeaderRow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewFakeStatusBar;

  /**
   * Stores the references exactly as given with no checks of its own; going through bind is what
   * ensures that none of them is null.
   */
  public LayoutLiveTvEpgFragmentBinding(@NonNull SlidingLinearLayout rootView,
      @NonNull TabLayout containerCategory, @NonNull TabLayout containerCategoryTabs,
      @NonNull View gradientLeft, @NonNull View gradientRight, @NonNull View gradientTop,
      @NonNull AppCompatImageView imgZenteviaTv, @NonNull RecyclerView listEpgColumnHeader,
      @NonNull RecyclerView listEpgContent,
      @NonNull LiveTvEpgScheduleHeaderRow listEpgHeaderRow, @NonNull Toolbar toolbar,
      @NonNull View viewFakeStatusBar) {
    this.rootView = rootView;
    this.containerCategory = containerCategory;
    this.containerCategoryTabs = containerCategoryTabs;
    this.gradientLeft = gradientLeft;
    this.gradientRight = gradientRight;
    this.gradientTop = gradientTop;
    this.imgZenteviaTv = imgZenteviaTv;
    this.listEpgColumnHeader = listEpgColumnHeader;
    this.listEpgContent = listEpgContent;
    this.listEpgHeaderRow = listEpgHeaderRow;
    this.toolbar = toolbar;
    this.viewFakeStatusBar = viewFakeStatusBar;
  }

  @Override
  @NonNull
  public SlidingLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveTvEpgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at inflation, and the root is added to it
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_tv_epg_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveTvEpgFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With eleven lookups, a root that lacks both listEpgContent and toolbar reports only
    // listEpgContent, because it is checked first and the break skips every lookup after it.
    missingId: {
      id = R.id.containerCategory;
      // The TabLayout type is inferred from the assignment, so a view with this id of another
      // class throws ClassCastException here instead of the missing-view error.
      TabLayout containerCategory = ViewBindings.findChildViewById(rootView, id);
      if (containerCategory == null) {
        break missingId;
      }

      id = R.id.containerCategoryTabs;
      TabLayout containerCategoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (containerCategoryTabs == null) {
        break missingId;
      }

      id = R.id.gradientLeft;
      View gradientLeft = ViewBindings.findChildViewById(rootView, id);
      if (gradientLeft == null) {
        break missingId;
      }

      id = R.id.gradientRight;
      View gradientRight = ViewBindings.findChildViewById(rootView, id);
      if (gradientRight == null) {
        break missingId;
      }

      id = R.id.gradientTop;
      View gradientTop = ViewBindings.findChildViewById(rootView, id);
      if (gradientTop == null) {
        break missingId;
      }

      id = R.id.imgZenteviaTv;
      AppCompatImageView imgZenteviaTv = ViewBindings.findChildViewById(rootView, id);
      if (imgZenteviaTv == null) {
        break missingId;
      }

      id = R.id.listEpgColumnHeader;
      RecyclerView listEpgColumnHeader = ViewBindings.findChildViewById(rootView, id);
      if (listEpgColumnHeader == null) {
        break missingId;
      }

      id = R.id.listEpgContent;
      RecyclerView listEpgContent = ViewBindings.findChildViewById(rootView, id);
      if (listEpgContent == null) {
        break missingId;
      }

      id = R.id.listEpgHeaderRow;
      // The custom header row type is checked the same way, by the cast the assignment implies.
      LiveTvEpgScheduleHeaderRow listEpgHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (listEpgHeaderRow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewFakeStatusBar;
      View viewFakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewFakeStatusBar == null) {
        break missingId;
      }

      // This cast is the only check of the root's own type and fails with ClassCastException if
      // the root is not a SlidingLinearLayout.
      return new LayoutLiveTvEpgFragmentBinding((SlidingLinearLayout) rootView, containerCategory,
          containerCategoryTabs, gradientLeft, gradientRight, gradientTop, imgZenteviaTv,
          listEpgColumnHeader, listEpgContent, listEpgHeaderRow, toolbar, viewFakeStatusBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
