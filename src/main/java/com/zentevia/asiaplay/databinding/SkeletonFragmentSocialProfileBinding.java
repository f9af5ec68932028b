/*
 * Connects the skeleton_fragment_social_profile layout to typed references. inflate builds the
 * view tree and hands its root to bind. bind looks up seventeen descendants by ID, binds the
 * included navigation bar through LayoutNavigationBarSimpleBinding, and passes everything to the
 * constructor. The resulting object only holds final references: callers read views from its
 * fields, and getRoot returns the top-level BreathSkeletonLayout. bind must receive a tree built
 * from this layout. If any listed ID is absent, it stops at the first missing one and throws, so a
 * partly filled binding is never returned.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.skeletonscreen.BreathSkeletonLayout;
import com.zentevia.asiaplay.commonlib.skeletonscreen.SkeletonView;

public final class SkeletonFragmentSocialProfileBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it receives to this type, so a layout whose root is
   * another class fails there with ClassCastException.
   */
  @NonNull
  public final BreathSkeletonLayout rootView;

  /**
   * Not a plain view but the binding of the included navigation bar layout, so that layout's own
   * children are reached through this object.
   */
  @NonNull
  public final LayoutNavigationBarSimpleBinding navigationBar;

  @NonNull
  public final SkeletonView socialProfileAvatar;

  /**
   * The only ImageView among the bound views; most of the other children are typed as
   * SkeletonView.
   */
  @NonNull
  public final ImageView socialProfileAvatarFrame;

  @NonNull
  public final LinearLayout socialProfileButtonContainer;

  @NonNull
  public final SkeletonView socialProfileCoverImage;

  @NonNull
  public final View socialProfileCoverImageDivider;

  @NonNull
  public final LinearLayout socialProfileCreatedPlaylistContainer1;

  @NonNull
  public final LinearLayout socialProfileCreatedPlaylistContainer2;

  @NonNull
  public final SkeletonView socialProfileCreatedPlaylistSeeAll;

  @NonNull
  public final SkeletonView socialProfileDividerContainer;

  @NonNull
  public final SkeletonView socialProfileIntroduction;

  @NonNull
  public final SkeletonView socialProfileLabel;

  @NonNull
  public final SkeletonView socialProfileMediaIcons;

  @NonNull
  public final SkeletonView socialProfileNewPlaylistButton;

  @NonNull
  public final SkeletonView socialProfileSavedPlaylistSeeAll;

  @NonNull
  public final SkeletonView socialProfileUserName;

  @NonNull
  public final View statusBar;

  /**
   * Stores the given references as they are, with no checks. bind is the path that guarantees
   * every argument was found, so calling this constructor directly skips the missing-view check.
   */
  public SkeletonFragmentSocialProfileBinding(@NonNull BreathSkeletonLayout rootView,
      @NonNull LayoutNavigationBarSimpleBinding navigationBar,
      @NonNull SkeletonView socialProfileAvatar, @NonNull ImageView socialProfileAvatarFrame,
      @NonNull LinearLayout socialProfileButtonContainer,
      @NonNull SkeletonView socialProfileCoverImage, @NonNull View socialProfileCoverImageDivider,
      @NonNull LinearLayout socialProfileCreatedPlaylistContainer1,
      @NonNull LinearLayout socialProfileCreatedPlaylistContainer2,
      @NonNull SkeletonView socialProfileCreatedPlaylistSeeAll,
      @NonNull SkeletonView socialProfileDividerContainer,
      @NonNull SkeletonView socialProfileIntroduction, @NonNull SkeletonView socialProfileLabel,
      @NonNull SkeletonView socialProfileMediaIcons,
      @NonNull SkeletonView socialProfileNewPlaylistButton,
      @NonNull SkeletonView socialProfileSavedPlaylistSeeAll,
      @NonNull SkeletonView socialProfileUserName, @NonNull View statusBar) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.socialProfileAvatar = socialProfileAvatar;
    this.socialProfileAvatarFrame = socialProfileAvatarFrame;
    this.socialProfileButtonContainer = socialProfileButtonContainer;
    this.socialProfileCoverImage = socialProfileCoverImage;
    this.socialProfileCoverImageDivider = socialProfileCoverImageDivider;
    this.socialProfileCreatedPlaylistContainer1 = socialProfileCreatedPlaylistContainer1;
    this.socialProfileCreatedPlaylistContainer2 = socialProfileCreatedPlaylistContainer2;
    this.socialProfileCreatedPlaylistSeeAll = socialProfileCreatedPlaylistSeeAll;
    this.socialProfileDividerContainer = socialProfileDividerContainer;
    this.socialProfileIntroduction = socialProfileIntroduction;
    this.socialProfileLabel = socialProfileLabel;
    this.socialProfileMediaIcons = socialProfileMediaIcons;
    this.socialProfileNewPlaylistButton = socialProfileNewPlaylistButton;
    this.socialProfileSavedPlaylistSeeAll = socialProfileSavedPlaylistSeeAll;
    this.socialProfileUserName = socialProfileUserName;
    this.statusBar = statusBar;
  }

  /**
   * The override narrows the return type from View to BreathSkeletonLayout, which Java allows, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public BreathSkeletonLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the call returns this layout's own root rather than
   * parent, which is what bind needs; attaching is then done by hand. parent must be non-null when
   * attachToParent is true, because addView is called on it. When it is non-null but not attached,
   * it still supplies layout parameters for the root.
   */
  @NonNull
  public static SkeletonFragmentSocialProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_fragment_social_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before searching and breaks out of the labelled block on null,
   * so after the block id names the first view not found in this listed order. Reaching the return
   * means all seventeen were found. ViewBindings.findChildViewById searches the children of
   * rootView, not rootView itself.
   */
  @NonNull
  public static SkeletonFragmentSocialProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View navigation_bar;
      id = R.id.navigation_bar;
      navigation_bar = ViewBindings.findChildViewById(rootView, id);
      if (navigation_bar == null) {
        break missingId;
      }
      // The navigation bar is turned into its own binding as soon as it is found. That nested bind
      // checks its own IDs before any further lookup here and can throw first.
      LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(navigation_bar);
      id = R.id.social_profile_avatar;
      // findChildViewById is generic, so the result is cast to the declared local type at this
      // assignment. A view of another class under this ID throws ClassCastException instead of
      // being reported as missing.
      SkeletonView socialProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileAvatar == null) {
        break missingId;
      }

      id = R.id.social_profile_avatar_frame;
      ImageView socialProfileAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileAvatarFrame == null) {
        break missingId;
      }

      id = R.id.social_profile_button_container;
      LinearLayout socialProfileButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileButtonContainer == null) {
        break missingId;
      }

      id = R.id.social_profile_cover_image;
      SkeletonView socialProfileCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileCoverImage == null) {
        break missingId;
      }

      id = R.id.social_profile_cover_image_divider;
      View socialProfileCoverImageDivider = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileCoverImageDivider == null) {
        break missingId;
      }

      id = R.id.social_profile_created_playlist_container_1;
      LinearLayout socialProfileCreatedPlaylistContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileCreatedPlaylistContainer1 == null) {
        break missingId;
      }

      id = R.id.social_profile_created_playlist_container_2;
      LinearLayout socialProfileCreatedPlaylistContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileCreatedPlaylistContainer2 == null) {
        break missingId;
      }

      id = R.id.social_profile_created_playlist_see_all;
      SkeletonView socialProfileCreatedPlaylistSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileCreatedPlaylistSeeAll == null) {
        break missingId;
      }

      id = R.id.social_profile_divider_container;
      SkeletonView socialProfileDividerContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileDividerContainer == null) {
        break missingId;
      }

      id = R.id.social_profile_introduction;
      SkeletonView socialProfileIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileIntroduction == null) {
        break missingId;
      }

      id = R.id.social_profile_label;
      SkeletonView socialProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileLabel == null) {
        break missingId;
      }

      id = R.id.social_profile_media_icons;
      SkeletonView socialProfileMediaIcons = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileMediaIcons == null) {
        break missingId;
      }

      id = R.id.social_profile_new_playlist_button;
      SkeletonView socialProfileNewPlaylistButton = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileNewPlaylistButton == null) {
        break missingId;
      }

      id = R.id.social_profile_saved_playlist_see_all;
      SkeletonView socialProfileSavedPlaylistSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileSavedPlaylistSeeAll == null) {
        break missingId;
      }

      id = R.id.social_profile_user_name;
      SkeletonView socialProfileUserName = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileUserName == null) {
        break missingId;
      }

      // status_bar is the last lookup; the constructor runs only after it succeeds.
      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // rootView is cast only after every lookup has succeeded.
      return new SkeletonFragmentSocialProfileBinding((BreathSkeletonLayout) rootView,
          binding_navigationBar, socialProfileAvatar, socialProfileAvatarFrame,
          socialProfileButtonContainer, socialProfileCoverImage, socialProfileCoverImageDivider,
          socialProfileCreatedPlaylistContainer1, socialProfileCreatedPlaylistContainer2,
          socialProfileCreatedPlaylistSeeAll, socialProfileDividerContainer,
          socialProfileIntroduction, socialProfileLabel, socialProfileMediaIcons,
          socialProfileNewPlaylistButton, socialProfileSavedPlaylistSeeAll, socialProfileUserName,
          statusBar);
    }
    // Turns the numeric ID into its resource name for the message, for example a missing
    // R.id.status_bar gives a name ending in id/status_bar. The local String can share the label's
    // name because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
