/*
 * Binds the plan terms and conditions layout, rooted at a SlidingConstraintLayout, to typed fields
 * for an included navigation bar, a nested scroll view, a TableLayout container and a title text.
 * inflate builds the tree and passes it to bind. bind checks four child ids in order, wraps the
 * navigation bar include in LayoutNavigationBar2Binding, and throws, naming the first id it cannot
 * find.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingConstraintLayout;
import com.zentevia.asiaplay.widget.CPNestedScrollView;

public final class FragmentPlanTermAndConditionBinding implements ViewBinding {
  @NonNull
  public final SlidingConstraintLayout rootView;

  @NonNull
  public final LayoutNavigationBar2Binding navigationBar;

  @NonNull
  public final CPNestedScrollView termAndConditionDetailScrollView;

  /**
   * Typed as TableLayout, so callers get the table API without casting.
   */
  @NonNull
  public final TableLayout termAndConditionDetailsContainer;

  @NonNull
  public final CPTextView termAndConditionDetailsTitle;

  public FragmentPlanTermAndConditionBinding(@NonNull SlidingConstraintLayout rootView,
      @NonNull LayoutNavigationBar2Binding navigationBar,
      @NonNull CPNestedScrollView termAndConditionDetailScrollView,
      @NonNull TableLayout termAndConditionDetailsContainer,
      @NonNull CPTextView termAndConditionDetailsTitle) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.termAndConditionDetailScrollView = termAndConditionDetailScrollView;
    this.termAndConditionDetailsContainer = termAndConditionDetailsContainer;
    this.termAndConditionDetailsTitle = termAndConditionDetailsTitle;
  }

  @Override
  @NonNull
  public SlidingConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanTermAndConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanTermAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plan_term_and_condition, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanTermAndConditionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order navigation_bar, term_and_condition_detail_scroll_view,
    // term_and_condition_details_container, term_and_condition_details_title. The first null
    // breaks out with id still set to it.
    missingId: {
      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // The included root is wrapped in its nested binding right after it is found, before the
      // scroll view lookup.
      LayoutNavigationBar2Binding binding_navigationBar = LayoutNavigationBar2Binding.bind(navigationBar);

      id = R.id.term_and_condition_detail_scroll_view;
      CPNestedScrollView termAndConditionDetailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionDetailScrollView == null) {
        break missingId;
      }

      id = R.id.term_and_condition_details_container;
      TableLayout termAndConditionDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionDetailsContainer == null) {
        break missingId;
      }

      id = R.id.term_and_condition_details_title;
      CPTextView termAndConditionDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionDetailsTitle == null) {
        break missingId;
      }

      // All four views exist here; the root must be a SlidingConstraintLayout, or the cast throws
      // ClassCastException.
      return new FragmentPlanTermAndConditionBinding((SlidingConstraintLayout) rootView,
          binding_navigationBar, termAndConditionDetailScrollView, termAndConditionDetailsContainer,
          termAndConditionDetailsTitle);
    }
    // Resource name of the missing id, for example one ending in
    // id/term_and_condition_details_title if that view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
