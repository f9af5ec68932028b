/*
 * Binds the search screen: a text field with a clear icon, one list for results and one for
 * suggestions, an empty-state text, a back area and two bars, all inside a SlidingRelativeLayout.
 * inflate creates the tree and passes it to bind. bind looks up the eight children in a fixed
 * order, gives up at the first absent one, and builds the instance only when all are found.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingRelativeLayout;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The object passed to bind, typed as the app's SlidingRelativeLayout.
   */
  @NonNull
  public final SlidingRelativeLayout root;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final RecyclerView searchSuggestionRecyclerView;

  /**
   * Uses the app's CPTextView class, so the layout's view under this id has to be that class or a
   * subclass.
   */
  @NonNull
  public final CPTextView emptyText;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final RelativeLayout navigationBar;

  @NonNull
  public final View statusBar;

  /**
   * Assigns the fields in the order given; callers that bypass bind are responsible for passing
   * non-null views.
   */
  public FragmentSearchBinding(@NonNull SlidingRelativeLayout root,
      @NonNull ImageView searchClear, @NonNull EditText searchEditText,
      @NonNull RecyclerView searchRecyclerView,
      @NonNull RecyclerView searchSuggestionRecyclerView, @NonNull CPTextView emptyText,
      @NonNull LinearLayout navBack, @NonNull RelativeLayout navigationBar,
      @NonNull View statusBar) {
    this.root = root;
    this.searchClear = searchClear;
    this.searchEditText = searchEditText;
    this.searchRecyclerView = searchRecyclerView;
    this.searchSuggestionRecyclerView = searchSuggestionRecyclerView;
    this.emptyText = emptyText;
    this.navBack = navBack;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
  }

  /**
   * The narrowed return type spares callers a cast when they need SlidingRelativeLayout behaviour.
   */
  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent during inflation, while the view is only added to it
    // afterwards, on request.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so the two must be
    // supplied together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Falling out of this block means a view was absent; a full set returns from inside it and
    // skips the throw.
    missingId: {
      // The resource ids here start with capitals while the fields start lowercase; only the id
      // spelling matters for the lookup.
      id = R.id.SearchClear;
      // Each lookup covers the descendants of rootView, not rootView itself; null means no view
      // below it has the id.
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.SearchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.SearchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.SearchSuggestionRecyclerView;
      RecyclerView searchSuggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      // The generic lookup casts on assignment, so a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      CPTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.nav_back;
      LinearLayout navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      RelativeLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // rootView is cast only after all eight lookups succeed; if it is not a
      // SlidingRelativeLayout, the failure happens here.
      return new FragmentSearchBinding((SlidingRelativeLayout) rootView, searchClear, searchEditText,
          searchRecyclerView, searchSuggestionRecyclerView, emptyText, navBack, navigationBar,
          statusBar);
    }
    // getResourceName gives the package:type/entry form of the failing id, so the message names
    // the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
