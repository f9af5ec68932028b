/*
 * Binds the fragment_my_profile_edit layout, rooted at a SlidingRelativeLayout, to fourteen typed
 * children: four CPTextViews, three ImageViews, two EditTexts, three LinearLayouts, one
 * RelativeLayout and one plain View. inflate creates the layout and hands its root to bind. bind
 * looks up every child in one fixed order and calls the constructor only when all fourteen are
 * found. Otherwise it throws NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingRelativeLayout;

/**
 * Holds final references only, so the views keep their own state and the binding adds none.
 */
public final class FragmentMyProfileEditBinding implements ViewBinding {
  @NonNull
  public final SlidingRelativeLayout rootView;

  @NonNull
  public final CPTextView birthday;

  @NonNull
  public final ImageView birthdayDelete;

  @NonNull
  public final CPTextView done;

  /**
   * email_address is an EditText here, while FragmentMyProfileBinding binds the same id name as a
   * CPTextView. Each binding's type must match the view in its own layout.
   */
  @NonNull
  public final EditText emailAddress;

  @NonNull
  public final ImageView emailAddressDelete;

  @NonNull
  public final CPTextView gender;

  @NonNull
  public final LinearLayout layoutBirthday;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final CPTextView navTitle;

  @NonNull
  public final RelativeLayout navigationBar;

  @NonNull
  public final EditText nickName;

  @NonNull
  public final ImageView nickNameDelete;

  /**
   * Typed as a plain View, so any view class under status_bar is accepted.
   */
  @NonNull
  public final View statusBar;

  public FragmentMyProfileEditBinding(@NonNull SlidingRelativeLayout rootView,
      @NonNull CPTextView birthday, @NonNull ImageView birthdayDelete, @NonNull CPTextView done,
      @NonNull EditText emailAddress, @NonNull ImageView emailAddressDelete,
      @NonNull CPTextView gender, @NonNull LinearLayout layoutBirthday,
      @NonNull LinearLayout layoutGender, @NonNull LinearLayout navBack,
      @NonNull CPTextView navTitle, @NonNull RelativeLayout navigationBar,
      @NonNull EditText nickName, @NonNull ImageView nickNameDelete, @NonNull View statusBar) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.birthdayDelete = birthdayDelete;
    this.done = done;
    this.emailAddress = emailAddress;
    this.emailAddressDelete = emailAddressDelete;
    this.gender = gender;
    this.layoutBirthday = layoutBirthday;
    this.layoutGender = layoutGender;
    this.navBack = navBack;
    this.navTitle = navTitle;
    this.navigationBar = navigationBar;
    this.nickName = nickName;
    this.nickNameDelete = nickNameDelete;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false so the SlidingRelativeLayout root comes back for bind to cast. A true
   * attachToParent requires a non-null parent for addView.
   */
  @NonNull
  public static FragmentMyProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileEditBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it identifies the missing view.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // The fourteen lookups follow this fixed order, and the first null one ends the block, so
      // later views are not checked.
      id = R.id.birthday;
      CPTextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthday_delete;
      ImageView birthdayDelete = ViewBindings.findChildViewById(rootView, id);
      if (birthdayDelete == null) {
        break missingId;
      }

      id = R.id.done;
      CPTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // findChildViewById returns its generic type unchecked. If the view under email_address is
      // not an EditText, this assignment fails with ClassCastException instead of the missing-view
      // message.
      id = R.id.email_address;
      EditText emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.email_address_delete;
      ImageView emailAddressDelete = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressDelete == null) {
        break missingId;
      }

      id = R.id.gender;
      CPTextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.layout_birthday;
      LinearLayout layoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.nav_back;
      LinearLayout navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_title;
      CPTextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      RelativeLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.nick_name;
      EditText nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nick_name_delete;
      ImageView nickNameDelete = ViewBindings.findChildViewById(rootView, id);
      if (nickNameDelete == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. The SlidingRelativeLayout cast runs
      // last, after every child was found.
      return new FragmentMyProfileEditBinding((SlidingRelativeLayout) rootView, birthday,
          birthdayDelete, done, emailAddress, emailAddressDelete, gender, layoutBirthday, layoutGender,
          navBack, navTitle, navigationBar, nickName, nickNameDelete, statusBar);
    }
    // Example: if nick_name is missing, the eleven lookups before it succeed, id stays
    // R.id.nick_name, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
