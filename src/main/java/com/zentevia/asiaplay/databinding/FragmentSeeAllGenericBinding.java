/*
 * Binds the generic see-all screen, which offers three ways to pick a category: a bottom-line tab
 * list, a stroke-style tab list and a drop-down bar, along with a children tab area, a reminder
 * text, the main list, an empty text, a status bar view and two included layouts. inflate creates
 * the tree and delegates to bind. bind resolves the twelve children by id in a fixed order, wraps
 * each include in its own binding, and builds the instance only when nothing is missing. A failure
 * anywhere aborts with the id of the first absent view.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingConstraintLayout;

public final class FragmentSeeAllGenericBinding implements ViewBinding {
  /**
   * The rootView that was given to bind, cast to SlidingConstraintLayout.
   */
  @NonNull
  public final SlidingConstraintLayout root;

  /**
   * Both tab bars are RecyclerViews, so their tabs come from adapters rather than from child views
   * declared in the layout.
   */
  @NonNull
  public final RecyclerView bottomLineTabBar;

  @NonNull
  public final ConstraintLayout childrenTabBarArea;

  @NonNull
  public final CPTextView dropListBar;

  @NonNull
  public final RelativeLayout dropListBarArea;

  @NonNull
  public final CPTextView emptyText;

  /**
   * A nested binding for the included navigation bar, giving typed access to its inner views.
   */
  @NonNull
  public final LayoutNavigationBar2Binding navigationBar;

  @NonNull
  public final RecyclerView seeAllRecyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout strokeTabArea;

  @NonNull
  public final RecyclerView strokeTabBar;

  @NonNull
  public final CPTextView tabBarRemind;

  /**
   * A nested binding for the drop-down pick list include, the same include type that the plain
   * see-all screen uses.
   */
  @NonNull
  public final LayoutSubductionItemListBinding tabDropPick;

  /**
   * Copies the thirteen references in parameter order; the constructor does not check them, so the
   * non-null contract rests with bind.
   */
  public FragmentSeeAllGenericBinding(@NonNull SlidingConstraintLayout root,
      @NonNull RecyclerView bottomLineTabBar, @NonNull ConstraintLayout childrenTabBarArea,
      @NonNull CPTextView dropListBar, @NonNull RelativeLayout dropListBarArea,
      @NonNull CPTextView emptyText, @NonNull LayoutNavigationBar2Binding navigationBar,
      @NonNull RecyclerView seeAllRecyclerView, @NonNull View statusBar,
      @NonNull RelativeLayout strokeTabArea, @NonNull RecyclerView strokeTabBar,
      @NonNull CPTextView tabBarRemind,
      @NonNull LayoutSubductionItemListBinding tabDropPick) {
    this.root = root;
    this.bottomLineTabBar = bottomLineTabBar;
    this.childrenTabBarArea = childrenTabBarArea;
    this.dropListBar = dropListBar;
    this.dropListBarArea = dropListBarArea;
    this.emptyText = emptyText;
    this.navigationBar = navigationBar;
    this.seeAllRecyclerView = seeAllRecyclerView;
    this.statusBar = statusBar;
    this.strokeTabArea = strokeTabArea;
    this.strokeTabBar = strokeTabBar;
    this.tabBarRemind = tabBarRemind;
    this.tabDropPick = tabDropPick;
  }

  /**
   * The covariant override exposes the SlidingConstraintLayout type without a cast.
   */
  @Override
  @NonNull
  public SlidingConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSeeAllGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params matching the parent
    // while leaving it detached.
    View root = inflater.inflate(R.layout.fragment_see_all_generic, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeeAllGenericBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twelve lookups can break out of this block; only when all succeed does the
    // return inside it run, so the code after the block is purely the error path.
    missingId: {
      // id is written before every lookup, so on failure it identifies the first absent view in
      // this order, for example drop_list_bar when both that view and emptyText are missing.
      id = R.id.bottom_line_tab_bar;
      // findChildViewById searches below rootView, excluding rootView itself, and returns null
      // when no descendant carries the id.
      RecyclerView bottomLineTabBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineTabBar == null) {
        break missingId;
      }

      id = R.id.children_tab_bar_area;
      // The generic lookup casts on assignment, so a view of the wrong class under this id throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout childrenTabBarArea = ViewBindings.findChildViewById(rootView, id);
      if (childrenTabBarArea == null) {
        break missingId;
      }

      id = R.id.drop_list_bar;
      CPTextView dropListBar = ViewBindings.findChildViewById(rootView, id);
      if (dropListBar == null) {
        break missingId;
      }

      id = R.id.drop_list_bar_area;
      RelativeLayout dropListBarArea = ViewBindings.findChildViewById(rootView, id);
      if (dropListBarArea == null) {
        break missingId;
      }

      id = R.id.emptyText;
      CPTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      // The include is found as a plain View through its root id before its contents are examined.
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // The nested bind validates the navigation include's own children and may throw first,
      // naming an id from that include.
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

      id = R.id.stroke_tab_area;
      RelativeLayout strokeTabArea = ViewBindings.findChildViewById(rootView, id);
      if (strokeTabArea == null) {
        break missingId;
      }

      id = R.id.stroke_tab_bar;
      RecyclerView strokeTabBar = ViewBindings.findChildViewById(rootView, id);
      if (strokeTabBar == null) {
        break missingId;
      }

      id = R.id.tab_bar_remind;
      CPTextView tabBarRemind = ViewBindings.findChildViewById(rootView, id);
      if (tabBarRemind == null) {
        break missingId;
      }

      id = R.id.tab_drop_pick;
      // The second include is looked up last, so all other views of this screen are checked before
      // its contents.
      View tabDropPick = ViewBindings.findChildViewById(rootView, id);
      if (tabDropPick == null) {
        break missingId;
      }
      // A missing view inside the drop-down include causes an exception here, after every other
      // check in this method has passed.
      LayoutSubductionItemListBinding binding_tabDropPick = LayoutSubductionItemListBinding.bind(tabDropPick);

      // The cast of rootView to SlidingConstraintLayout is the final step; a root of another class
      // fails with ClassCastException only after all the lookups succeed.
      return new FragmentSeeAllGenericBinding((SlidingConstraintLayout) rootView,
          bottomLineTabBar, childrenTabBarArea, dropListBar, dropListBarArea, emptyText,
          binding_navigationBar, seeAllRecyclerView, statusBar, strokeTabArea, strokeTabBar,
          tabBarRemind, binding_tabDropPick);
    }
    // getResourceName produces the package:type/entry name of the failing id, which is placed
    // after the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
