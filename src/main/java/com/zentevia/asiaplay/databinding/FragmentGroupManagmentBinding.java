/*
 * Wraps the inflated fragment_group_managment layout in an object whose final fields hold the
 * required child views, so callers can reach them directly. inflate creates the view tree and
 * passes its root to bind; bind can also be called on a root that already exists. bind resolves
 * every id in a fixed order, builds a nested LayoutNavigationBarSimpleBinding from the
 * navigation_bar view, and returns a complete binding. If any id cannot be found, it throws with
 * that id's resource name instead. It only checks that each view exists, never its visibility, so
 * hidden views still satisfy it, while removing one from the layout breaks every call to bind.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingLinearLayout;

/**
 * Every field is final and set once by the constructor, so an instance keeps the same view
 * references for its whole life.
 */
public final class FragmentGroupManagmentBinding implements ViewBinding {
  /**
   * Typed as SlidingLinearLayout because bind casts the root to that class; getRoot returns this
   * same object.
   */
  @NonNull
  public final SlidingLinearLayout root;

  @NonNull
  public final View bottomNavigationBar;

  @NonNull
  public final CPTextView emptyDescription;

  @NonNull
  public final ConstraintLayout emptyPage;

  /**
   * Filled from id empty_see_more_btn, whose name differs from the field's.
   */
  @NonNull
  public final CPTextView emptySeeMoreButton;

  @NonNull
  public final CPTextView emptyTitle;

  @NonNull
  public final CPTextView errorMessage;

  @NonNull
  public final FrameLayout errorPage;

  /**
   * memberLeaveArea and memberLeaveButton are separate lookups, so the layout must contain both
   * ids even though one may sit inside the other.
   */
  @NonNull
  public final FrameLayout memberLeaveArea;

  @NonNull
  public final CPTextView memberLeaveButton;

  @NonNull
  public final LinearLayout membersContainer;

  @NonNull
  public final CPTextView membersFull;

  @NonNull
  public final RelativeLayout membersHeaderArea;

  @NonNull
  public final CPTextView membersInvite;

  @NonNull
  public final LinearLayout membersPage;

  @NonNull
  public final CPTextView membersTitle;

  /**
   * A nested binding rather than a view, built from the navigation_bar view during bind.
   */
  @NonNull
  public final LayoutNavigationBarSimpleBinding navigationBar;

  @NonNull
  public final ConstraintLayout ownerInfoArea;

  @NonNull
  public final CPTextView ownerIsMyself;

  /**
   * Typed as AppCompatImageView; if the layout declares a view of another class under
   * owner_login_type_image, bind's implicit cast throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ownerLoginTypeImage;

  @NonNull
  public final CPTextView ownerName;

  @NonNull
  public final CPTextView ownerTip;

  @NonNull
  public final CPTextView ownerTitle;

  @NonNull
  public final View statusBar;

  /**
   * Assigns each argument to its field without checks; bind passes them in the order of its
   * lookups, and a caller constructing this directly must supply every view itself.
   */
  public FragmentGroupManagmentBinding(@NonNull SlidingLinearLayout root,
      @NonNull View bottomNavigationBar, @NonNull CPTextView emptyDescription,
      @NonNull ConstraintLayout emptyPage, @NonNull CPTextView emptySeeMoreButton,
      @NonNull CPTextView emptyTitle, @NonNull CPTextView errorMessage,
      @NonNull FrameLayout errorPage, @NonNull FrameLayout memberLeaveArea,
      @NonNull CPTextView memberLeaveButton, @NonNull LinearLayout membersContainer,
      @NonNull CPTextView membersFull, @NonNull RelativeLayout membersHeaderArea,
      @NonNull CPTextView membersInvite, @NonNull LinearLayout membersPage,
      @NonNull CPTextView membersTitle, @NonNull LayoutNavigationBarSimpleBinding navigationBar,
      @NonNull ConstraintLayout ownerInfoArea, @NonNull CPTextView ownerIsMyself,
      @NonNull AppCompatImageView ownerLoginTypeImage, @NonNull CPTextView ownerName,
      @NonNull CPTextView ownerTip, @NonNull CPTextView ownerTitle, @NonNull View statusBar) {
    this.root = root;
    this.bottomNavigationBar = bottomNavigationBar;
    this.emptyDescription = emptyDescription;
    this.emptyPage = emptyPage;
    this.emptySeeMoreButton = emptySeeMoreButton;
    this.emptyTitle = emptyTitle;
    this.errorMessage = errorMessage;
    this.errorPage = errorPage;
    this.memberLeaveArea = memberLeaveArea;
    this.memberLeaveButton = memberLeaveButton;
    this.membersContainer = membersContainer;
    this.membersFull = membersFull;
    this.membersHeaderArea = membersHeaderArea;
    this.membersInvite = membersInvite;
    this.membersPage = membersPage;
    this.membersTitle = membersTitle;
    this.navigationBar = navigationBar;
    this.ownerInfoArea = ownerInfoArea;
    this.ownerIsMyself = ownerIsMyself;
    this.ownerLoginTypeImage = ownerLoginTypeImage;
    this.ownerName = ownerName;
    this.ownerTip = ownerTip;
    this.ownerTitle = ownerTitle;
    this.statusBar = statusBar;
  }

  /**
   * Returns the SlidingLinearLayout root held since construction.
   */
  @Override
  @NonNull
  public SlidingLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentGroupManagmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent; adding to
    // parent is done separately, and bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_group_managment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind reaches the caller as an exception after the view may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGroupManagmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Lookups run in the order written and stop at the first miss, so that order decides which id
    // the error names: if both empty_title and owner_tip were absent, the message would name
    // empty_title, checked earlier.
    missingId: {
      id = R.id.bottom_navigation_bar;
      // findChildViewById searches inside rootView's children and yields null for an absent id;
      // that null is the only signal that sends control out of the block.
      View bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.empty_description;
      // The generic lookup casts to the declared local type implicitly, so a view of a different
      // class under this id fails with ClassCastException, not through the missing-view path.
      CPTextView emptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.empty_page;
      ConstraintLayout emptyPage = ViewBindings.findChildViewById(rootView, id);
      if (emptyPage == null) {
        break missingId;
      }

      id = R.id.empty_see_more_btn;
      CPTextView emptySeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (emptySeeMoreButton == null) {
        break missingId;
      }

      id = R.id.empty_title;
      CPTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.error_message;
      CPTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_page;
      FrameLayout errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.member_leave_area;
      FrameLayout memberLeaveArea = ViewBindings.findChildViewById(rootView, id);
      if (memberLeaveArea == null) {
        break missingId;
      }

      id = R.id.member_leave_button;
      CPTextView memberLeaveButton = ViewBindings.findChildViewById(rootView, id);
      if (memberLeaveButton == null) {
        break missingId;
      }

      id = R.id.members_container;
      LinearLayout membersContainer = ViewBindings.findChildViewById(rootView, id);
      if (membersContainer == null) {
        break missingId;
      }

      id = R.id.members_full;
      CPTextView membersFull = ViewBindings.findChildViewById(rootView, id);
      if (membersFull == null) {
        break missingId;
      }

      id = R.id.members_header_area;
      RelativeLayout membersHeaderArea = ViewBindings.findChildViewById(rootView, id);
      if (membersHeaderArea == null) {
        break missingId;
      }

      id = R.id.members_invite;
      CPTextView membersInvite = ViewBindings.findChildViewById(rootView, id);
      if (membersInvite == null) {
        break missingId;
      }

      id = R.id.members_page;
      LinearLayout membersPage = ViewBindings.findChildViewById(rootView, id);
      if (membersPage == null) {
        break missingId;
      }

      id = R.id.members_title;
      CPTextView membersTitle = ViewBindings.findChildViewById(rootView, id);
      if (membersTitle == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      // The plain view is checked for presence first, then wrapped by the nested binding's own
      // bind before the remaining lookups continue.
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // Whatever this inner bind throws is not caught here and leaves this method directly.
      LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBar);

      id = R.id.owner_info_area;
      ConstraintLayout ownerInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (ownerInfoArea == null) {
        break missingId;
      }

      id = R.id.owner_is_myself;
      CPTextView ownerIsMyself = ViewBindings.findChildViewById(rootView, id);
      if (ownerIsMyself == null) {
        break missingId;
      }

      id = R.id.owner_login_type_image;
      AppCompatImageView ownerLoginTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (ownerLoginTypeImage == null) {
        break missingId;
      }

      id = R.id.owner_name;
      CPTextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.owner_tip;
      CPTextView ownerTip = ViewBindings.findChildViewById(rootView, id);
      if (ownerTip == null) {
        break missingId;
      }

      id = R.id.owner_title;
      CPTextView ownerTitle = ViewBindings.findChildViewById(rootView, id);
      if (ownerTitle == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // rootView is cast to SlidingLinearLayout here, so a root of another class fails only at
      // this point, after every child lookup succeeded.
      return new FragmentGroupManagmentBinding((SlidingLinearLayout) rootView, bottomNavigationBar,
          emptyDescription, emptyPage, emptySeeMoreButton, emptyTitle, errorMessage, errorPage,
          memberLeaveArea, memberLeaveButton, membersContainer, membersFull, membersHeaderArea,
          membersInvite, membersPage, membersTitle, binding_navigationBar, ownerInfoArea,
          ownerIsMyself, ownerLoginTypeImage, ownerName, ownerTip, ownerTitle, statusBar);
    }
    // Reached only by a break, when id still holds the failing lookup; for example a missing
    // owner_name leaves id at R.id.owner_name, and getResourceName turns it into its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means a caller never receives a binding with some views absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
