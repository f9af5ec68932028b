/*
 * Connects the fragment_social_profile layout to typed Java fields, so callers can reach each of
 * its views without doing their own id lookups. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and hands the root to bind. bind looks up every
 * required view by id under that root and wraps the included navigation bar in its own binding. It
 * then passes everything to the constructor, whose final fields stay fixed for the object's life.
 * If any required id is absent, bind throws instead of returning a partly filled binding.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.RoundedImageView;
import com.zentevia.asiaplay.view.SlidingLinearLayout;

/**
 * Holds one final reference per view the layout exposes. Instances normally come from inflate or
 * bind, which check each reference for null before construction.
 */
public final class FragmentSocialProfileBinding implements ViewBinding {
  /**
   * Root of the tree that every other field lives under. getRoot returns it as SlidingLinearLayout
   * rather than View, so callers need no cast.
   */
  public final SlidingLinearLayout rootView;

  /**
   * Typed as plain View, so the binding only promises View methods for this id. The same holds for
   * the other View-typed fields.
   */
  public final View createdPlaylistArrow;

  /**
   * Written with its fully qualified name although Guideline is also imported. Both name the same
   * class, as the constructor parameter shows.
   */
  public final androidx.constraintlayout.widget.Guideline dividerGuideline;

  /**
   * Holds the binding object for the included navigation bar layout, not the bare view found under
   * navigation_bar.
   */
  public final LayoutNavigationBarSimpleBinding navigationBar;

  public final View savedPlaylistArrow;

  public final RoundedImageView socialProfileAvatar;

  public final ImageView socialProfileAvatarFrame;

  public final androidx.constraintlayout.widget.ConstraintLayout socialProfileButtonContainer;

  public final ImageView socialProfileCoverImage;

  public final RecyclerView socialProfileCreatedPlaylist;

  public final LinearLayout socialProfileCreatedPlaylistContainer;

  public final ConstraintLayout socialProfileCreatedPlaylistSeeAll;

  public final CPTextView socialProfileCreatedPlaylistText;

  public final CPTextView socialProfileCreatedPlaylistUserName;

  public final ConstraintLayout socialProfileDividerContainer;

  public final CPTextView socialProfileEditProfileButton;

  public final LinearLayout socialProfileEmptySofaContainer;

  public final CPTextView socialProfileEmptySofaMsg;

  public final View socialProfileGreyDivider;

  public final CPTextView socialProfileIntroduction;

  public final CPTextView socialProfileLabel;

  public final RecyclerView socialProfileMediaIcons;

  public final CheckedTextLayout socialProfileNewPlaylistButton;

  public final View socialProfileOrangeDivider;

  public final RecyclerView socialProfileSavedPlaylist;

  public final LinearLayout socialProfileSavedPlaylistContainer;

  public final CPTextView socialProfileSavedPlaylistDescription;

  public final ConstraintLayout socialProfileSavedPlaylistSeeAll;

  public final CPTextView socialProfileSavedPlaylistText;

  public final CPTextView socialProfileSavedPlaylistUserName;

  public final CPTextView socialProfileShareMyProfileButton;

  public final CPTextView socialProfileShareProfileButton;

  public final CPTextView socialProfileUserName;

  public final View statusBar;

  /**
   * Takes views that bind has already found and cast. The argument order in bind must match this
   * parameter list position by position: several neighbours share a type, so a swap would compile
   * but wire the wrong view to a field.
   */
  public FragmentSocialProfileBinding(SlidingLinearLayout rootView,
      View createdPlaylistArrow, Guideline dividerGuideline,
      LayoutNavigationBarSimpleBinding navigationBar, View savedPlaylistArrow,
      RoundedImageView socialProfileAvatar, ImageView socialProfileAvatarFrame,
      ConstraintLayout socialProfileButtonContainer,
      ImageView socialProfileCoverImage, RecyclerView socialProfileCreatedPlaylist,
      LinearLayout socialProfileCreatedPlaylistContainer,
      ConstraintLayout socialProfileCreatedPlaylistSeeAll,
      CPTextView socialProfileCreatedPlaylistText,
      CPTextView socialProfileCreatedPlaylistUserName,
      ConstraintLayout socialProfileDividerContainer,
      CPTextView socialProfileEditProfileButton,
      LinearLayout socialProfileEmptySofaContainer,
      CPTextView socialProfileEmptySofaMsg, View socialProfileGreyDivider,
      CPTextView socialProfileIntroduction, CPTextView socialProfileLabel,
      RecyclerView socialProfileMediaIcons,
      CheckedTextLayout socialProfileNewPlaylistButton,
      View socialProfileOrangeDivider,
      RecyclerView socialProfileSavedPlaylist,
      LinearLayout socialProfileSavedPlaylistContainer,
      CPTextView socialProfileSavedPlaylistDescription,
      ConstraintLayout socialProfileSavedPlaylistSeeAll,
      CPTextView socialProfileSavedPlaylistText,
      CPTextView socialProfileSavedPlaylistUserName,
      CPTextView socialProfileShareMyProfileButton,
      CPTextView socialProfileShareProfileButton, CPTextView socialProfileUserName,
      View statusBar) {
    // Only stores the references; nothing is looked up or checked here. A direct caller passing
    // null would get a null field that bind would have refused.
    this.rootView = rootView;
    this.createdPlaylistArrow = createdPlaylistArrow;
    this.dividerGuideline = dividerGuideline;
    this.navigationBar = navigationBar;
    this.savedPlaylistArrow = savedPlaylistArrow;
    this.socialProfileAvatar = socialProfileAvatar;
    this.socialProfileAvatarFrame = socialProfileAvatarFrame;
    this.socialProfileButtonContainer = socialProfileButtonContainer;
    this.socialProfileCoverImage = socialProfileCoverImage;
    this.socialProfileCreatedPlaylist = socialProfileCreatedPlaylist;
    this.socialProfileCreatedPlaylistContainer = socialProfileCreatedPlaylistContainer;
    this.socialProfileCreatedPlaylistSeeAll = socialProfileCreatedPlaylistSeeAll;
    this.socialProfileCreatedPlaylistText = socialProfileCreatedPlaylistText;
    this.socialProfileCreatedPlaylistUserName = socialProfileCreatedPlaylistUserName;
    this.socialProfileDividerContainer = socialProfileDividerContainer;
    this.socialProfileEditProfileButton = socialProfileEditProfileButton;
    this.socialProfileEmptySofaContainer = socialProfileEmptySofaContainer;
    this.socialProfileEmptySofaMsg = socialProfileEmptySofaMsg;
    this.socialProfileGreyDivider = socialProfileGreyDivider;
    this.socialProfileIntroduction = socialProfileIntroduction;
    this.socialProfileLabel = socialProfileLabel;
    this.socialProfileMediaIcons = socialProfileMediaIcons;
    this.socialProfileNewPlaylistButton = socialProfileNewPlaylistButton;
    this.socialProfileOrangeDivider = socialProfileOrangeDivider;
    this.socialProfileSavedPlaylist = socialProfileSavedPlaylist;
    this.socialProfileSavedPlaylistContainer = socialProfileSavedPlaylistContainer;
    this.socialProfileSavedPlaylistDescription = socialProfileSavedPlaylistDescription;
    this.socialProfileSavedPlaylistSeeAll = socialProfileSavedPlaylistSeeAll;
    this.socialProfileSavedPlaylistText = socialProfileSavedPlaylistText;
    this.socialProfileSavedPlaylistUserName = socialProfileSavedPlaylistUserName;
    this.socialProfileShareMyProfileButton = socialProfileShareMyProfileButton;
    this.socialProfileShareProfileButton = socialProfileShareProfileButton;
    this.socialProfileUserName = socialProfileUserName;
    this.statusBar = statusBar;
  }

  @Override
  public SlidingLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, or addView throws a NullPointerException.
   */
  public static FragmentSocialProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent's
    // type without attaching it. Attaching is done below by hand, so the same root reaches bind
    // either way.
    View root = inflater.inflate(R.layout.fragment_social_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Accepts a root already inflated from fragment_social_profile, for example a fragment's
   * existing view. It throws rather than returning null if a required view is absent or the root
   * is not a SlidingLinearLayout.
   */
  public static FragmentSocialProfileBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. Only a
    // run in which all 33 lookups succeed reaches the return inside the block.
    missingId: {
      id = R.id.created_playlist_arrow;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is cast to the declared type at each assignment, so a view of another class under
      // this id throws ClassCastException instead of reaching the null check.
      View createdPlaylistArrow = ViewBindings.findChildViewById(rootView, id);
      if (createdPlaylistArrow == null) {
        break missingId;
      }

      id = R.id.divider_guideline;
      Guideline dividerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dividerGuideline == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // The included layout's root is handed to that layout's own binding class, after the null
      // check has passed. Whatever that bind does on failure happens before any of the remaining
      // ids here are checked.
      LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBar);

      id = R.id.saved_playlist_arrow;
      View savedPlaylistArrow = ViewBindings.findChildViewById(rootView, id);
      if (savedPlaylistArrow == null) {
        break missingId;
      }

      // Example of the reporting order: if social_profile_avatar is absent but the four ids above
      // exist, id still holds R.id.social_profile_avatar when the break fires. The message
      // therefore names that entry, and none of the later ids is looked up.
      id = R.id.social_profile_avatar;
      RoundedImageView socialProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileAvatar == null) {
        break missingId;
      }

      id = R.id.social_profile_avatar_frame;
      ImageView socialProfileAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileAvatarFrame == null) {
        break missingId;
      }

      id = R.id.social_profile_button_container;
      ConstraintLayout socialProfileButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileButtonContainer == null) {
        break missingId;
      }

      id = R.id.social_profile_cover_image;
      ImageView socialProfileCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileCoverImage == null) {
        break missingId;
      }

      id = R.id.social_profile_created_playlist;
      RecyclerView socialProfileCreatedPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileCreatedPlaylist == null) {
        break missingId;
      }

      id = R.id.social_profile_created_playlist_container;
      LinearLayout socialProfileCreatedPlaylistContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileCreatedPlaylistContainer == null) {
        break missingId;
      }

      id = R.id.social_profile_created_playlist_see_all;
      ConstraintLayout socialProfileCreatedPlaylistSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileCreatedPlaylistSeeAll == null) {
        break missingId;
      }

      id = R.id.social_profile_created_playlist_text;
      CPTextView socialProfileCreatedPlaylistText = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileCreatedPlaylistText == null) {
        break missingId;
      }

      id = R.id.social_profile_created_playlist_user_name;
      CPTextView socialProfileCreatedPlaylistUserName = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileCreatedPlaylistUserName == null) {
        break missingId;
      }

      id = R.id.social_profile_divider_container;
      ConstraintLayout socialProfileDividerContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileDividerContainer == null) {
        break missingId;
      }

      id = R.id.social_profile_edit_profile_button;
      CPTextView socialProfileEditProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileEditProfileButton == null) {
        break missingId;
      }

      id = R.id.social_profile_empty_sofa_container;
      LinearLayout socialProfileEmptySofaContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileEmptySofaContainer == null) {
        break missingId;
      }

      id = R.id.social_profile_empty_sofa_msg;
      CPTextView socialProfileEmptySofaMsg = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileEmptySofaMsg == null) {
        break missingId;
      }

      id = R.id.social_profile_grey_divider;
      View socialProfileGreyDivider = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileGreyDivider == null) {
        break missingId;
      }

      id = R.id.social_profile_introduction;
      CPTextView socialProfileIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileIntroduction == null) {
        break missingId;
      }

      id = R.id.social_profile_label;
      CPTextView socialProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileLabel == null) {
        break missingId;
      }

      id = R.id.social_profile_media_icons;
      RecyclerView socialProfileMediaIcons = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileMediaIcons == null) {
        break missingId;
      }

      // The declared type CheckedTextLayout is enforced only through the assignment cast. A layout
      // that puts a different class under this id fails here with ClassCastException, not with the
      // missing-view message.
      id = R.id.social_profile_new_playlist_button;
      CheckedTextLayout socialProfileNewPlaylistButton = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileNewPlaylistButton == null) {
        break missingId;
      }

      id = R.id.social_profile_orange_divider;
      View socialProfileOrangeDivider = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileOrangeDivider == null) {
        break missingId;
      }

      id = R.id.social_profile_saved_playlist;
      RecyclerView socialProfileSavedPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileSavedPlaylist == null) {
        break missingId;
      }

      id = R.id.social_profile_saved_playlist_container;
      LinearLayout socialProfileSavedPlaylistContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileSavedPlaylistContainer == null) {
        break missingId;
      }

      id = R.id.social_profile_saved_playlist_description;
      CPTextView socialProfileSavedPlaylistDescription = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileSavedPlaylistDescription == null) {
        break missingId;
      }

      id = R.id.social_profile_saved_playlist_see_all;
      ConstraintLayout socialProfileSavedPlaylistSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileSavedPlaylistSeeAll == null) {
        break missingId;
      }

      id = R.id.social_profile_saved_playlist_text;
      CPTextView socialProfileSavedPlaylistText = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileSavedPlaylistText == null) {
        break missingId;
      }

      id = R.id.social_profile_saved_playlist_user_name;
      CPTextView socialProfileSavedPlaylistUserName = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileSavedPlaylistUserName == null) {
        break missingId;
      }

      id = R.id.social_profile_share_my_profile_button;
      CPTextView socialProfileShareMyProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileShareMyProfileButton == null) {
        break missingId;
      }

      id = R.id.social_profile_share_profile_button;
      CPTextView socialProfileShareProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileShareProfileButton == null) {
        break missingId;
      }

      id = R.id.social_profile_user_name;
      CPTextView socialProfileUserName = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileUserName == null) {
        break missingId;
      }

      // This is the last lookup. Because the checks stop at the first absent id, a layout missing
      // several views reports only the earliest one in this order, and restoring it may reveal the
      // next.
      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a SlidingLinearLayout. Any other root class
      // throws ClassCastException here, even after every child view was found.
      return new FragmentSocialProfileBinding((SlidingLinearLayout) rootView, createdPlaylistArrow,
          dividerGuideline, binding_navigationBar, savedPlaylistArrow, socialProfileAvatar,
          socialProfileAvatarFrame, socialProfileButtonContainer, socialProfileCoverImage,
          socialProfileCreatedPlaylist, socialProfileCreatedPlaylistContainer,
          socialProfileCreatedPlaylistSeeAll, socialProfileCreatedPlaylistText,
          socialProfileCreatedPlaylistUserName, socialProfileDividerContainer,
          socialProfileEditProfileButton, socialProfileEmptySofaContainer, socialProfileEmptySofaMsg,
          socialProfileGreyDivider, socialProfileIntroduction, socialProfileLabel,
          socialProfileMediaIcons, socialProfileNewPlaylistButton, socialProfileOrangeDivider,
          socialProfileSavedPlaylist, socialProfileSavedPlaylistContainer,
          socialProfileSavedPlaylistDescription, socialProfileSavedPlaylistSeeAll,
          socialProfileSavedPlaylistText, socialProfileSavedPlaylistUserName,
          socialProfileShareMyProfileButton, socialProfileShareProfileButton,
          socialProfileUserName, statusBar);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName turns it
    // into the package:type/entry form, and it throws Resources.NotFoundException instead if the
    // id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name. Callers cannot
    // tell a missing view from other null failures by exception type, and neither bind nor inflate
    // ever returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
