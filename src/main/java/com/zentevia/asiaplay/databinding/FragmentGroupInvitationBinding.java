/*
 * Wraps the inflated fragment_group_invitation layout in an object whose final fields hold its
 * required child views, so callers reach them without repeated id searches. A caller either uses
 * inflate, which hands the new root to bind, or passes an existing root straight to bind. bind
 * looks up each id in a fixed order. It then either builds the whole binding, including a nested
 * LayoutNavigationBarSimpleBinding for the navigation bar, or throws with the first id it could
 * not find, so no binding exists with a view left out.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class FragmentGroupInvitationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View bottomNavigationBar;

  @NonNull
  public final LinearLayout contentArea;

  /**
   * Holds the view under id group_invitation_description_contents; several field names differ from
   * their ids, so check bind before renaming either side.
   */
  @NonNull
  public final ConstraintLayout descriptionContents;

  /**
   * Filled from id group_invitation_description_notice_container.
   */
  @NonNull
  public final LinearLayout noticeContainer;

  @NonNull
  public final ScrollView descriptionScroller;

  @NonNull
  public final CPTextView faq;

  @NonNull
  public final View footerShadow;

  @NonNull
  public final CPTextView intro;

  /**
   * Filled from id group_invitation_layout, while footerLayout below comes from
   * group_invitation_layout_footer.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final CPTextView nextButton;

  /**
   * A nested binding rather than a view; its contents are resolved from the navigation_bar view
   * while bind runs.
   */
  @NonNull
  public final LayoutNavigationBarSimpleBinding navigationBar;

  @NonNull
  public final View statusBar;

  public FragmentGroupInvitationBinding(@NonNull FrameLayout root,
      @NonNull View bottomNavigationBar, @NonNull LinearLayout contentArea,
      @NonNull ConstraintLayout descriptionContents, @NonNull LinearLayout noticeContainer,
      @NonNull ScrollView descriptionScroller, @NonNull CPTextView faq,
      @NonNull View footerShadow, @NonNull CPTextView intro, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull AppCompatImageView logo,
      @NonNull CPTextView nextButton, @NonNull LayoutNavigationBarSimpleBinding navigationBar,
      @NonNull View statusBar) {
    this.root = root;
    this.bottomNavigationBar = bottomNavigationBar;
    this.contentArea = contentArea;
    this.descriptionContents = descriptionContents;
    this.noticeContainer = noticeContainer;
    this.descriptionScroller = descriptionScroller;
    this.faq = faq;
    this.footerShadow = footerShadow;
    this.intro = intro;
    this.mainLayout = mainLayout;
    this.footerLayout = footerLayout;
    this.logo = logo;
    this.nextButton = nextButton;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
  }

  /**
   * Returns the same FrameLayout that bind received and cast, the top of this layout's view tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentGroupInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of
    // parent, so bind always gets the inflated root; attaching is then done by hand when asked.
    View root = inflater.inflate(R.layout.fragment_group_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupInvitationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Any failed lookup breaks to the error path after this block; reaching the return inside it
    // means every view was found.
    missingId: {
      id = R.id.bottom_navigation_bar;
      // findChildViewById searches rootView's children and returns null when the id is absent,
      // which this check turns into a jump out of the block.
      View bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.group_invitation_content_area;
      // The lookup's return type is generic, so this assignment casts implicitly; a view of
      // another class under this id would throw ClassCastException.
      LinearLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.group_invitation_description_contents;
      ConstraintLayout descriptionContents = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContents == null) {
        break missingId;
      }

      id = R.id.group_invitation_description_notice_container;
      LinearLayout noticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticeContainer == null) {
        break missingId;
      }

      id = R.id.group_invitation_description_scroller;
      ScrollView descriptionScroller = ViewBindings.findChildViewById(rootView, id);
      if (descriptionScroller == null) {
        break missingId;
      }

      id = R.id.group_invitation_faq;
      CPTextView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.group_invitation_footer_shadow;
      View footerShadow = ViewBindings.findChildViewById(rootView, id);
      if (footerShadow == null) {
        break missingId;
      }

      id = R.id.group_invitation_intro;
      CPTextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.group_invitation_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.group_invitation_layout_footer;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.group_invitation_logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.group_invitation_next_button;
      CPTextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found; nothing here catches what its
      // bind throws.
      LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBar);

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another class fails with ClassCastException
      // even when every child was found.
      return new FragmentGroupInvitationBinding((FrameLayout) rootView, bottomNavigationBar,
          contentArea, descriptionContents, noticeContainer, descriptionScroller, faq, footerShadow,
          intro, mainLayout, footerLayout, logo, nextButton, binding_navigationBar, statusBar);
    }
    // Reached only through a break, with id still on the failing lookup: a missing intro view
    // leaves id at R.id.group_invitation_intro, and getResourceName gives it in package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
