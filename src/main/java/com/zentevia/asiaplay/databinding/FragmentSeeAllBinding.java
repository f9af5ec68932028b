/*
 * Binds the see-all screen: a SlidingConstraintLayout root with a list, an empty text, a tab bar
 * with its area, a status bar view and two included layouts, one for navigation and one for a
 * drop-down pick list. inflate creates the tree and calls bind. bind walks the ids in a fixed
 * order, wraps each include in its own binding as soon as it is found, and throws at the first
 * view that is absent.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingConstraintLayout;

public final class FragmentSeeAllBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, typed as SlidingConstraintLayout.
   */
  @NonNull
  public final SlidingConstraintLayout root;

  @NonNull
  public final CPTextView emptyText;

  /**
   * A nested binding for the included navigation bar, which gives typed access to its inner views.
   */
  @NonNull
  public final LayoutNavigationBar2Binding navigationBar;

  @NonNull
  public final RecyclerView seeAllRecyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CPTextView tabBar;

  @NonNull
  public final RelativeLayout tabBarArea;

  /**
   * Another nested binding, built from the view found under the tab_drop_pick id.
   */
  @NonNull
  public final LayoutSubductionItemListBinding tabDropPick;

  public FragmentSeeAllBinding(@NonNull SlidingConstraintLayout root,
      @NonNull CPTextView emptyText, @NonNull LayoutNavigationBar2Binding navigationBar,
      @NonNull RecyclerView seeAllRecyclerView, @NonNull View statusBar,
      @NonNull CPTextView tabBar, @NonNull RelativeLayout tabBarArea,
      @NonNull LayoutSubductionItemListBinding tabDropPick) {
    this.root = root;
    this.emptyText = emptyText;
    this.navigationBar = navigationBar;
    this.seeAllRecyclerView = seeAllRecyclerView;
    this.statusBar = statusBar;
    this.tabBar = tabBar;
    this.tabBarArea = tabBarArea;
    this.tabDropPick = tabDropPick;
  }

  @Override
  @NonNull
  public SlidingConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs the layout params during inflation, but the view is added to it only by
    // the step below.
    View root = inflater.inflate(R.layout.fragment_see_all, parent, false);
    // Attaching requires a real parent, since addView is called on it without a null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeeAllBinding bind(@NonNull View rootView) {
    int id;
    // A return inside the block means success; any break falls through to the throw, with id
    // holding the failing lookup.
    missingId: {
      id = R.id.emptyText;
      CPTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      // Only the include's root is checked at this level; its children are checked by the nested
      // bind on the next line.
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // If the navigation include lacks one of its own views, the exception comes from here,
      // before the list and bars of this screen are looked up.
      LayoutNavigationBar2Binding binding_navigationBar = LayoutNavigationBar2Binding.bind(navigationBar);

      id = R.id.seeAllRecyclerView;
      RecyclerView seeAllRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllRecyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      CPTextView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tab_bar_area;
      RelativeLayout tabBarArea = ViewBindings.findChildViewById(rootView, id);
      if (tabBarArea == null) {
        break missingId;
      }

      id = R.id.tab_drop_pick;
      View tabDropPick = ViewBindings.findChildViewById(rootView, id);
      if (tabDropPick == null) {
        break missingId;
      }
      // The second include is bound the same way, so this nested bind can also throw, naming its
      // own inner id.
      LayoutSubductionItemListBinding binding_tabDropPick = LayoutSubductionItemListBinding.bind(tabDropPick);

      // The root cast comes after all seven lookups and both nested binds, so it is the last point
      // at which bind can fail.
      return new FragmentSeeAllBinding((SlidingConstraintLayout) rootView, emptyText,
          binding_navigationBar, seeAllRecyclerView, statusBar, tabBar, tabBarArea,
          binding_tabDropPick);
    }
    // getResourceName converts the int id into its package:type/entry name, so the message
    // identifies the view even without the source.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
