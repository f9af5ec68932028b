/*
 * Wraps the views of one playlist candidate tab page: a search input with its clear icon, two
 * lists, an empty-state scroll container and two titles. inflate builds the view tree and
 * delegates to bind. bind looks up each child by id in a fixed order and throws as soon as one is
 * absent. Only a complete set produces an instance, whose final fields then always refer to views
 * inside the ConstraintLayout root.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.widget.OuterFirstNestedScrollView;

public final class FragmentPlaylistCandidateTabContentBinding implements ViewBinding {
  /**
   * The view that was given to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView imageSearchClear;

  @NonNull
  public final AppCompatEditText inputSearchKey;

  /**
   * Uses the app's own scroll view class, so the layout must declare this exact type (or a
   * subclass) under this id.
   */
  @NonNull
  public final OuterFirstNestedScrollView layoutListEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewRecommended;

  @NonNull
  public final AppCompatTextView txtEmptyTitle;

  @NonNull
  public final AppCompatTextView txtRecommendedTitle;

  /**
   * Assigns the fields with no checks of its own; callers other than bind must supply non-null
   * views themselves.
   */
  public FragmentPlaylistCandidateTabContentBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView imageSearchClear, @NonNull AppCompatEditText inputSearchKey,
      @NonNull OuterFirstNestedScrollView layoutListEmpty, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewRecommended, @NonNull AppCompatTextView txtEmptyTitle,
      @NonNull AppCompatTextView txtRecommendedTitle) {
    this.root = root;
    this.imageSearchClear = imageSearchClear;
    this.inputSearchKey = inputSearchKey;
    this.layoutListEmpty = layoutListEmpty;
    this.recyclerView = recyclerView;
    this.recyclerViewRecommended = recyclerViewRecommended;
    this.txtEmptyTitle = txtEmptyTitle;
    this.txtRecommendedTitle = txtRecommendedTitle;
  }

  /**
   * The return type is narrowed from View so that callers can use ConstraintLayout methods
   * directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPlaylistCandidateTabContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater create layout params from the
    // parent without adding the view to it yet.
    View root = inflater.inflate(R.layout.fragment_playlist_candidate_tab_content, parent, false);
    // A true flag with a null parent would fail at addView, so a parent is needed whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both entry points end in bind, so inflated and pre-existing trees go through the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistCandidateTabContentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, and only a complete set returns from inside it,
    // so falling through always means a view is missing.
    missingId: {
      // Setting id before the lookup keeps the failing id available to the error path after the
      // break.
      id = R.id.imageSearchClear;
      AppCompatImageView imageSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (imageSearchClear == null) {
        break missingId;
      }

      id = R.id.inputSearchKey;
      AppCompatEditText inputSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (inputSearchKey == null) {
        break missingId;
      }

      id = R.id.layoutListEmpty;
      // findChildViewById is generic, so the cast to the declared class happens on this
      // assignment; a view of another class under this id throws ClassCastException, not the
      // missing-view error.
      OuterFirstNestedScrollView layoutListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutListEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewRecommended;
      RecyclerView recyclerViewRecommended = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecommended == null) {
        break missingId;
      }

      id = R.id.txtEmptyTitle;
      AppCompatTextView txtEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyTitle == null) {
        break missingId;
      }

      id = R.id.txtRecommendedTitle;
      AppCompatTextView txtRecommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRecommendedTitle == null) {
        break missingId;
      }

      // rootView is cast only once all seven children have been found, so a root of the wrong
      // class is detected after the id checks.
      return new FragmentPlaylistCandidateTabContentBinding((ConstraintLayout) rootView,
          imageSearchClear, inputSearchKey, layoutListEmpty, recyclerView, recyclerViewRecommended,
          txtEmptyTitle, txtRecommendedTitle);
    }
    // getResourceName maps the numeric id back to its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Absent views are reported as NullPointerException, with the resource name appended to a
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
