/*
 * Gives the social profile editor screen typed, final references to its views, so callers skip
 * repeated ID lookups. inflate builds the view tree from the layout without attaching it, adds it
 * to the parent only on request, and hands it to bind. bind looks up every required child by ID in
 * a fixed order and wraps the nested navigation bar in its own binding. Only after all lookups
 * succeed does it construct the object. The first view it cannot find stops the work and is
 * reported by its resource name, and the root must be a SlidingRelativeLayout because bind casts
 * it.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.RoundedImageView;
import com.zentevia.asiaplay.view.SlidingRelativeLayout;

/**
 * Holds one final reference per view in the layout, each set once by the constructor, so an
 * instance produced by bind or inflate has every listed view in place.
 */
public final class FragmentSocialProfileEditorBinding implements ViewBinding {
  /**
   * The inflated root itself, not a child; getRoot returns it, and bind fills it by casting rather
   * than by an ID lookup.
   */
  @NonNull
  public final SlidingRelativeLayout rootView;

  @NonNull
  public final View banner;

  @NonNull
  public final ConstraintLayout bottomButtonsContainer;

  @NonNull
  public final View bottomButtonsDivider;

  @NonNull
  public final View bottomNavigationBar;

  @NonNull
  public final CPTextView cancelButton;

  @NonNull
  public final CPTextView categoryPrivacyTitle;

  @NonNull
  public final View categoryProfileDivider;

  @NonNull
  public final CPTextView categoryProfileTitle;

  @NonNull
  public final View categorySocialDivider;

  @NonNull
  public final CPTextView categorySocialTitle;

  @NonNull
  public final CPTextView confirmButton;

  /**
   * ConstraintLayout guidelines do not draw; other views in the layout can be constrained to them,
   * and they are bound like any other child view.
   */
  @NonNull
  public final Guideline contentGuidelineAlignEnd;

  @NonNull
  public final Guideline contentGuidelineAlignStart;

  @NonNull
  public final ConstraintLayout dataContainer;

  @NonNull
  public final ImageView editorHelper;

  /**
   * Not a raw view but a second binding, built by LayoutNavigationBarSimpleBinding.bind on the
   * child with ID navigation_bar, so the bar's inner views are reached through this object instead
   * of through fields of this class.
   */
  @NonNull
  public final LayoutNavigationBarSimpleBinding navigationBar;

  @NonNull
  public final AppCompatEditText nickNameInput;

  @NonNull
  public final LinearLayout nickNameTip;

  @NonNull
  public final CPTextView nickNameTitle;

  @NonNull
  public final AppCompatEditText personIntroInput;

  @NonNull
  public final LinearLayout personIntroTip;

  @NonNull
  public final CPTextView personIntroTitle;

  @NonNull
  public final CPTextView privacyTip;

  @NonNull
  public final CPTextView profileTip;

  @NonNull
  public final SwitchCompat publicSwitcher;

  @NonNull
  public final CPTextView publicTitle;

  @NonNull
  public final AppCompatEditText socialFacebookInput;

  @NonNull
  public final CPTextView socialFacebookTitle;

  @NonNull
  public final AppCompatEditText socialInstagramInput;

  @NonNull
  public final CPTextView socialInstagramTitle;

  @NonNull
  public final AppCompatEditText socialThreadsInput;

  @NonNull
  public final CPTextView socialThreadsTitle;

  @NonNull
  public final AppCompatEditText socialTiktokInput;

  @NonNull
  public final CPTextView socialTiktokTitle;

  @NonNull
  public final AppCompatEditText socialXInput;

  @NonNull
  public final CPTextView socialXTitle;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RoundedImageView userAvatar;

  @NonNull
  public final ImageView userAvatarCamera;

  @NonNull
  public final FrameLayout userAvatarEditorTrigger;

  @NonNull
  public final ImageView userAvatarFrame;

  @NonNull
  public final LinearLayout userAvatarUploadLimitTip;

  public FragmentSocialProfileEditorBinding(@NonNull SlidingRelativeLayout rootView,
      @NonNull View banner, @NonNull ConstraintLayout bottomButtonsContainer,
      @NonNull View bottomButtonsDivider, @NonNull View bottomNavigationBar,
      @NonNull CPTextView cancelButton, @NonNull CPTextView categoryPrivacyTitle,
      @NonNull View categoryProfileDivider, @NonNull CPTextView categoryProfileTitle,
      @NonNull View categorySocialDivider, @NonNull CPTextView categorySocialTitle,
      @NonNull CPTextView confirmButton, @NonNull Guideline contentGuidelineAlignEnd,
      @NonNull Guideline contentGuidelineAlignStart, @NonNull ConstraintLayout dataContainer,
      @NonNull ImageView editorHelper, @NonNull LayoutNavigationBarSimpleBinding navigationBar,
      @NonNull AppCompatEditText nickNameInput, @NonNull LinearLayout nickNameTip,
      @NonNull CPTextView nickNameTitle, @NonNull AppCompatEditText personIntroInput,
      @NonNull LinearLayout personIntroTip, @NonNull CPTextView personIntroTitle,
      @NonNull CPTextView privacyTip, @NonNull CPTextView profileTip,
      @NonNull SwitchCompat publicSwitcher, @NonNull CPTextView publicTitle,
      @NonNull AppCompatEditText socialFacebookInput, @NonNull CPTextView socialFacebookTitle,
      @NonNull AppCompatEditText socialInstagramInput, @NonNull CPTextView socialInstagramTitle,
      @NonNull AppCompatEditText socialThreadsInput, @NonNull CPTextView socialThreadsTitle,
      @NonNull AppCompatEditText socialTiktokInput, @NonNull CPTextView socialTiktokTitle,
      @NonNull AppCompatEditText socialXInput, @NonNull CPTextView socialXTitle,
      @NonNull View statusBar, @NonNull RoundedImageView userAvatar,
      @NonNull ImageView userAvatarCamera, @NonNull FrameLayout userAvatarEditorTrigger,
      @NonNull ImageView userAvatarFrame, @NonNull LinearLayout userAvatarUploadLimitTip) {
    this.rootView = rootView;
    this.banner = banner;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.bottomButtonsDivider = bottomButtonsDivider;
    this.bottomNavigationBar = bottomNavigationBar;
    this.cancelButton = cancelButton;
    this.categoryPrivacyTitle = categoryPrivacyTitle;
    this.categoryProfileDivider = categoryProfileDivider;
    this.categoryProfileTitle = categoryProfileTitle;
    this.categorySocialDivider = categorySocialDivider;
    this.categorySocialTitle = categorySocialTitle;
    this.confirmButton = confirmButton;
    this.contentGuidelineAlignEnd = contentGuidelineAlignEnd;
    this.contentGuidelineAlignStart = contentGuidelineAlignStart;
    this.dataContainer = dataContainer;
    this.editorHelper = editorHelper;
    this.navigationBar = navigationBar;
    this.nickNameInput = nickNameInput;
    this.nickNameTip = nickNameTip;
    this.nickNameTitle = nickNameTitle;
    this.personIntroInput = personIntroInput;
    this.personIntroTip = personIntroTip;
    this.personIntroTitle = personIntroTitle;
    this.privacyTip = privacyTip;
    this.profileTip = profileTip;
    this.publicSwitcher = publicSwitcher;
    this.publicTitle = publicTitle;
    this.socialFacebookInput = socialFacebookInput;
    this.socialFacebookTitle = socialFacebookTitle;
    this.socialInstagramInput = socialInstagramInput;
    this.socialInstagramTitle = socialInstagramTitle;
    this.socialThreadsInput = socialThreadsInput;
    this.socialThreadsTitle = socialThreadsTitle;
    this.socialTiktokInput = socialTiktokInput;
    this.socialTiktokTitle = socialTiktokTitle;
    this.socialXInput = socialXInput;
    this.socialXTitle = socialXTitle;
    this.statusBar = statusBar;
    this.userAvatar = userAvatar;
    this.userAvatarCamera = userAvatarCamera;
    this.userAvatarEditorTrigger = userAvatarEditorTrigger;
    this.userAvatarFrame = userAvatarFrame;
    this.userAvatarUploadLimitTip = userAvatarUploadLimitTip;
  }

  /**
   * Returns the same root passed to the constructor, typed as SlidingRelativeLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialProfileEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted: the parent still supplies layout
    // parameters for the root, and inflate returns the new root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_social_profile_editor, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws; a null parent is
    // only workable with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry all the required IDs, whether it came from inflate
   * or was inflated elsewhere, and either returns a complete binding or throws.
   */
  @NonNull
  public static FragmentSocialProfileEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported after the block.
    int id;
    // A break leaves the block, skipping the return and landing on the error path with id still
    // holding the lookup that failed; because the search stops there, only the first missing ID is
    // reported even if several are absent.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottom_buttons_container;
      // findChildViewById is generic and its result is cast to the declared type here, so a view
      // that has this ID but a different class throws ClassCastException at this point instead of
      // yielding null.
      ConstraintLayout bottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsContainer == null) {
        break missingId;
      }

      id = R.id.bottom_buttons_divider;
      View bottomButtonsDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsDivider == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar;
      View bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      CPTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.category_privacy_title;
      CPTextView categoryPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.category_profile_divider;
      View categoryProfileDivider = ViewBindings.findChildViewById(rootView, id);
      if (categoryProfileDivider == null) {
        break missingId;
      }

      id = R.id.category_profile_title;
      CPTextView categoryProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryProfileTitle == null) {
        break missingId;
      }

      id = R.id.category_social_divider;
      View categorySocialDivider = ViewBindings.findChildViewById(rootView, id);
      if (categorySocialDivider == null) {
        break missingId;
      }

      id = R.id.category_social_title;
      CPTextView categorySocialTitle = ViewBindings.findChildViewById(rootView, id);
      if (categorySocialTitle == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      CPTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_guideline_align_end;
      Guideline contentGuidelineAlignEnd = ViewBindings.findChildViewById(rootView, id);
      if (contentGuidelineAlignEnd == null) {
        break missingId;
      }

      id = R.id.content_guideline_align_start;
      Guideline contentGuidelineAlignStart = ViewBindings.findChildViewById(rootView, id);
      if (contentGuidelineAlignStart == null) {
        break missingId;
      }

      id = R.id.data_container;
      ConstraintLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.editor_helper;
      ImageView editorHelper = ViewBindings.findChildViewById(rootView, id);
      if (editorHelper == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      // The included bar is found as a plain View and then bound by its own binding, whose bind
      // can throw its own missing-view error for a view inside the bar.
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBar);

      id = R.id.nick_name_input;
      AppCompatEditText nickNameInput = ViewBindings.findChildViewById(rootView, id);
      if (nickNameInput == null) {
        break missingId;
      }

      id = R.id.nick_name_tip;
      LinearLayout nickNameTip = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTip == null) {
        break missingId;
      }

      id = R.id.nick_name_title;
      CPTextView nickNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTitle == null) {
        break missingId;
      }

      id = R.id.person_intro_input;
      AppCompatEditText personIntroInput = ViewBindings.findChildViewById(rootView, id);
      if (personIntroInput == null) {
        break missingId;
      }

      id = R.id.person_intro_tip;
      LinearLayout personIntroTip = ViewBindings.findChildViewById(rootView, id);
      if (personIntroTip == null) {
        break missingId;
      }

      id = R.id.person_intro_title;
      CPTextView personIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (personIntroTitle == null) {
        break missingId;
      }

      id = R.id.privacy_tip;
      CPTextView privacyTip = ViewBindings.findChildViewById(rootView, id);
      if (privacyTip == null) {
        break missingId;
      }

      id = R.id.profile_tip;
      CPTextView profileTip = ViewBindings.findChildViewById(rootView, id);
      if (profileTip == null) {
        break missingId;
      }

      id = R.id.public_switcher;
      SwitchCompat publicSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (publicSwitcher == null) {
        break missingId;
      }

      id = R.id.public_title;
      CPTextView publicTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicTitle == null) {
        break missingId;
      }

      id = R.id.social_facebook_input;
      AppCompatEditText socialFacebookInput = ViewBindings.findChildViewById(rootView, id);
      if (socialFacebookInput == null) {
        break missingId;
      }

      id = R.id.social_facebook_title;
      CPTextView socialFacebookTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialFacebookTitle == null) {
        break missingId;
      }

      id = R.id.social_instagram_input;
      AppCompatEditText socialInstagramInput = ViewBindings.findChildViewById(rootView, id);
      if (socialInstagramInput == null) {
        break missingId;
      }

      id = R.id.social_instagram_title;
      CPTextView socialInstagramTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialInstagramTitle == null) {
        break missingId;
      }

      id = R.id.social_threads_input;
      AppCompatEditText socialThreadsInput = ViewBindings.findChildViewById(rootView, id);
      if (socialThreadsInput == null) {
        break missingId;
      }

      id = R.id.social_threads_title;
      CPTextView socialThreadsTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialThreadsTitle == null) {
        break missingId;
      }

      id = R.id.social_tiktok_input;
      AppCompatEditText socialTiktokInput = ViewBindings.findChildViewById(rootView, id);
      if (socialTiktokInput == null) {
        break missingId;
      }

      id = R.id.social_tiktok_title;
      CPTextView socialTiktokTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialTiktokTitle == null) {
        break missingId;
      }

      id = R.id.social_x_input;
      AppCompatEditText socialXInput = ViewBindings.findChildViewById(rootView, id);
      if (socialXInput == null) {
        break missingId;
      }

      id = R.id.social_x_title;
      CPTextView socialXTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialXTitle == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      RoundedImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_camera;
      ImageView userAvatarCamera = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarCamera == null) {
        break missingId;
      }

      id = R.id.user_avatar_editor_trigger;
      FrameLayout userAvatarEditorTrigger = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarEditorTrigger == null) {
        break missingId;
      }

      id = R.id.user_avatar_frame;
      ImageView userAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarFrame == null) {
        break missingId;
      }

      // Last of the lookups; only once it succeeds does control reach the constructor call, so no
      // partly filled binding is built.
      id = R.id.user_avatar_upload_limit_tip;
      LinearLayout userAvatarUploadLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarUploadLimitTip == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order exactly; many share a type such as
      // CPTextView, View or AppCompatEditText, so swapping two would still compile but bind the
      // wrong views. The root cast fails with ClassCastException if the root is not a
      // SlidingRelativeLayout.
      return new FragmentSocialProfileEditorBinding((SlidingRelativeLayout) rootView, banner,
          bottomButtonsContainer, bottomButtonsDivider, bottomNavigationBar, cancelButton,
          categoryPrivacyTitle, categoryProfileDivider, categoryProfileTitle, categorySocialDivider,
          categorySocialTitle, confirmButton, contentGuidelineAlignEnd, contentGuidelineAlignStart,
          dataContainer, editorHelper, binding_navigationBar, nickNameInput, nickNameTip,
          nickNameTitle, personIntroInput, personIntroTip, personIntroTitle, privacyTip, profileTip,
          publicSwitcher, publicTitle, socialFacebookInput, socialFacebookTitle,
          socialInstagramInput, socialInstagramTitle, socialThreadsInput, socialThreadsTitle,
          socialTiktokInput, socialTiktokTitle, socialXInput, socialXTitle, statusBar, userAvatar,
          userAvatarCamera, userAvatarEditorTrigger, userAvatarFrame, userAvatarUploadLimitTip);
    }
    // Turns the numeric ID into its full resource name, so a missing cancel_button is reported by
    // a name ending in id/cancel_button rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind unchecked and also passes up through inflate, so a mismatch
    // between layout and binding fails here rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
