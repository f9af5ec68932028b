/*
 * Binds the fragment_my_profile layout, rooted at a SlidingLinearLayout, to twenty-four child
 * references. Two of these are not views: the views found under email_verify_divider and
 * navigation_bar are each passed to their own binding class's bind, and the field stores that
 * result. inflate creates the layout and calls bind. bind runs every lookup in one fixed order,
 * builds each nested binding right after its view is found, and calls the constructor only after
 * the last lookup succeeds.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingLinearLayout;

/**
 * Fields are public and final and hold references only; nothing here reads or changes the views'
 * content.
 */
public final class FragmentMyProfileBinding implements ViewBinding {
  @NonNull
  public final SlidingLinearLayout rootView;

  @NonNull
  public final CPTextView accountComment;

  @NonNull
  public final CPTextView accountType;

  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final CPTextView birthday;

  /**
   * Typed as a plain View, so the bottom_navigation_bar lookup accepts a view of any class.
   */
  @NonNull
  public final View bottomNavigationBar;

  @NonNull
  public final CPTextView buttonEdit;

  @NonNull
  public final LinearLayout containerDeleteAccount;

  @NonNull
  public final CPTextView email;

  @NonNull
  public final CPTextView emailAddress;

  @NonNull
  public final CPTextView emailVerified;

  @NonNull
  public final RelativeLayout emailVerifyButton;

  /**
   * Holds the LayoutMyProfileDividerBinding built in bind from the view with id
   * email_verify_divider, rather than that view itself.
   */
  @NonNull
  public final LayoutMyProfileDividerBinding emailVerifyDivider;

  @NonNull
  public final LinearLayout invoiceContainer;

  @NonNull
  public final CPTextView invoiceEdit;

  @NonNull
  public final CPTextView invoiceLeftContent;

  @NonNull
  public final CPTextView invoiceRightContent;

  @NonNull
  public final CPTextView invoiceTitle;

  /**
   * Holds the LayoutNavigationBarSimpleBinding built from the navigation_bar view. Other bindings
   * here type the same id name as a RelativeLayout, but in this layout it is wrapped in a nested
   * binding.
   */
  @NonNull
  public final LayoutNavigationBarSimpleBinding navigationBar;

  @NonNull
  public final CPTextView nickName;

  @NonNull
  public final LinearLayout paymentinfo;

  @NonNull
  public final LinearLayout paymentinfoBase;

  @NonNull
  public final RelativeLayout resetPassword;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CPTextView txtDeleteAccount;

  /**
   * Takes the two nested bindings in place of their views and stores every argument unchecked.
   * Only bind ensures that none is null.
   */
  public FragmentMyProfileBinding(@NonNull SlidingLinearLayout rootView,
      @NonNull CPTextView accountComment, @NonNull CPTextView accountType,
      @NonNull LinearLayout baseLayout, @NonNull CPTextView birthday,
      @NonNull View bottomNavigationBar, @NonNull CPTextView buttonEdit,
      @NonNull LinearLayout containerDeleteAccount, @NonNull CPTextView email,
      @NonNull CPTextView emailAddress, @NonNull CPTextView emailVerified,
      @NonNull RelativeLayout emailVerifyButton,
      @NonNull LayoutMyProfileDividerBinding emailVerifyDivider,
      @NonNull LinearLayout invoiceContainer, @NonNull CPTextView invoiceEdit,
      @NonNull CPTextView invoiceLeftContent, @NonNull CPTextView invoiceRightContent,
      @NonNull CPTextView invoiceTitle, @NonNull LayoutNavigationBarSimpleBinding navigationBar,
      @NonNull CPTextView nickName, @NonNull LinearLayout paymentinfo,
      @NonNull LinearLayout paymentinfoBase, @NonNull RelativeLayout resetPassword,
      @NonNull View statusBar, @NonNull CPTextView txtDeleteAccount) {
    this.rootView = rootView;
    this.accountComment = accountComment;
    this.accountType = accountType;
    this.baseLayout = baseLayout;
    this.birthday = birthday;
    this.bottomNavigationBar = bottomNavigationBar;
    this.buttonEdit = buttonEdit;
    this.containerDeleteAccount = containerDeleteAccount;
    this.email = email;
    this.emailAddress = emailAddress;
    this.emailVerified = emailVerified;
    this.emailVerifyButton = emailVerifyButton;
    this.emailVerifyDivider = emailVerifyDivider;
    this.invoiceContainer = invoiceContainer;
    this.invoiceEdit = invoiceEdit;
    this.invoiceLeftContent = invoiceLeftContent;
    this.invoiceRightContent = invoiceRightContent;
    this.invoiceTitle = invoiceTitle;
    this.navigationBar = navigationBar;
    this.nickName = nickName;
    this.paymentinfo = paymentinfo;
    this.paymentinfoBase = paymentinfoBase;
    this.resetPassword = resetPassword;
    this.statusBar = statusBar;
    this.txtDeleteAccount = txtDeleteAccount;
  }

  @Override
  @NonNull
  public SlidingLinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false so the SlidingLinearLayout root, not parent, reaches bind. When
   * attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // The twenty-four lookups run in this order, and the first null one ends the block. This
      // order also decides which id is reported when several are absent.
      id = R.id.account_comment;
      CPTextView accountComment = ViewBindings.findChildViewById(rootView, id);
      if (accountComment == null) {
        break missingId;
      }

      id = R.id.account_type;
      CPTextView accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.base_layout;
      LinearLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.birthday;
      CPTextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar;
      View bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.button_edit;
      CPTextView buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.containerDeleteAccount;
      LinearLayout containerDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (containerDeleteAccount == null) {
        break missingId;
      }

      id = R.id.email;
      CPTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_address;
      CPTextView emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.email_verified;
      CPTextView emailVerified = ViewBindings.findChildViewById(rootView, id);
      if (emailVerified == null) {
        break missingId;
      }

      id = R.id.email_verify_button;
      RelativeLayout emailVerifyButton = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyButton == null) {
        break missingId;
      }

      id = R.id.email_verify_divider;
      // Looked up as a plain View because only its binding is kept. A null here breaks out with id
      // email_verify_divider before the nested bind is attempted.
      View emailVerifyDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyDivider == null) {
        break missingId;
      }
      // Runs right after its own lookup and before invoice_container is looked up. If it throws,
      // that exception leaves bind before any later lookup runs.
      LayoutMyProfileDividerBinding binding_emailVerifyDivider = LayoutMyProfileDividerBinding.bind(emailVerifyDivider);

      id = R.id.invoice_container;
      LinearLayout invoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (invoiceContainer == null) {
        break missingId;
      }

      id = R.id.invoiceEdit;
      CPTextView invoiceEdit = ViewBindings.findChildViewById(rootView, id);
      if (invoiceEdit == null) {
        break missingId;
      }

      id = R.id.invoiceLeftContent;
      CPTextView invoiceLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (invoiceLeftContent == null) {
        break missingId;
      }

      id = R.id.invoiceRightContent;
      CPTextView invoiceRightContent = ViewBindings.findChildViewById(rootView, id);
      if (invoiceRightContent == null) {
        break missingId;
      }

      id = R.id.invoiceTitle;
      CPTextView invoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTitle == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      // Also looked up as a plain View; the null check comes before the nested bind, so a missing
      // navigation_bar is reported through the message below.
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // Built before nick_name and the rest are looked up, with the same ordering effect as the
      // divider binding above.
      LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBar);

      id = R.id.nick_name;
      CPTextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.paymentinfo;
      LinearLayout paymentinfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentinfo == null) {
        break missingId;
      }

      id = R.id.paymentinfo_base;
      LinearLayout paymentinfoBase = ViewBindings.findChildViewById(rootView, id);
      if (paymentinfoBase == null) {
        break missingId;
      }

      id = R.id.resetPassword;
      RelativeLayout resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.txtDeleteAccount;
      CPTextView txtDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteAccount == null) {
        break missingId;
      }

      // The nested bindings, not their raw views, are passed in the emailVerifyDivider and
      // navigationBar positions. The SlidingLinearLayout cast runs only after every lookup has
      // succeeded.
      return new FragmentMyProfileBinding((SlidingLinearLayout) rootView, accountComment,
          accountType, baseLayout, birthday, bottomNavigationBar, buttonEdit,
          containerDeleteAccount, email, emailAddress, emailVerified, emailVerifyButton,
          binding_emailVerifyDivider, invoiceContainer, invoiceEdit, invoiceLeftContent,
          invoiceRightContent, invoiceTitle, binding_navigationBar, nickName, paymentinfo,
          paymentinfoBase, resetPassword, statusBar, txtDeleteAccount);
    }
    // Example: if paymentinfo is missing, the nineteen lookups before it succeed and both nested
    // bindings are built, then id stays R.id.paymentinfo and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
