/*
 * Exposes the views of the card_payment_method layout as typed fields: the ConstraintLayout root
 * and twelve child views. inflate creates the view tree and passes it to bind. bind resolves the
 * children by id in a fixed order and throws at the first one that is absent. It never returns a
 * partial binding. Every field other than rootView comes from a child lookup.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class CardPaymentMethodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout paymentMethodContainers;

  @NonNull
  public final ConstraintLayout paymentMethodGroup;

  @NonNull
  public final RadioButton paymentMethodSelectButton;

  @NonNull
  public final ConstraintLayout paymentMethodTitleGroup;

  @NonNull
  public final CPTextView paymentMethodTitleGroupDescription;

  @NonNull
  public final ImageView paymentMethodTitleGroupIcon;

  @NonNull
  public final ImageView paymentMethodTitleGroupNoticeHint;

  @NonNull
  public final CPTextView paymentMethodTitleGroupTitle;

  @NonNull
  public final ConstraintLayout paymentSaveGroup;

  @NonNull
  public final CheckBox paymentSaveGroupCheckBox;

  @NonNull
  public final ImageView paymentSaveGroupNoticeHint;

  @NonNull
  public final View titleDivider;

  /**
   * Assigns each of the thirteen arguments to its field unchanged; nothing is checked here, so
   * direct callers must supply every view themselves, while bind confirms each one was found
   * first.
   */
  public CardPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout paymentMethodContainers,
      @NonNull ConstraintLayout paymentMethodGroup,
      @NonNull RadioButton paymentMethodSelectButton,
      @NonNull ConstraintLayout paymentMethodTitleGroup,
      @NonNull CPTextView paymentMethodTitleGroupDescription,
      @NonNull ImageView paymentMethodTitleGroupIcon,
      @NonNull ImageView paymentMethodTitleGroupNoticeHint,
      @NonNull CPTextView paymentMethodTitleGroupTitle,
      @NonNull ConstraintLayout paymentSaveGroup, @NonNull CheckBox paymentSaveGroupCheckBox,
      @NonNull ImageView paymentSaveGroupNoticeHint, @NonNull View titleDivider) {
    this.rootView = rootView;
    this.paymentMethodContainers = paymentMethodContainers;
    this.paymentMethodGroup = paymentMethodGroup;
    this.paymentMethodSelectButton = paymentMethodSelectButton;
    this.paymentMethodTitleGroup = paymentMethodTitleGroup;
    this.paymentMethodTitleGroupDescription = paymentMethodTitleGroupDescription;
    this.paymentMethodTitleGroupIcon = paymentMethodTitleGroupIcon;
    this.paymentMethodTitleGroupNoticeHint = paymentMethodTitleGroupNoticeHint;
    this.paymentMethodTitleGroupTitle = paymentMethodTitleGroupTitle;
    this.paymentSaveGroup = paymentSaveGroup;
    this.paymentSaveGroupCheckBox = paymentSaveGroupCheckBox;
    this.paymentSaveGroupNoticeHint = paymentSaveGroupNoticeHint;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root the parent's layout params
    // while leaving it detached until the check below.
    View root = inflater.inflate(R.layout.card_payment_method, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPaymentMethodBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id is missing.
    int id;
    missingId: {
      // Each id is written to id before its lookup, so a break leaves id naming the view that
      // failed; moving a lookup without its assignment would make the message name the wrong view.
      id = R.id.payment_method_containers;
      // findChildViewById searches the views below rootView, so the root itself is never matched;
      // it comes from the argument instead.
      LinearLayout paymentMethodContainers = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainers == null) {
        break missingId;
      }

      id = R.id.payment_method_group;
      ConstraintLayout paymentMethodGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodGroup == null) {
        break missingId;
      }

      id = R.id.payment_method_select_button;
      RadioButton paymentMethodSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSelectButton == null) {
        break missingId;
      }

      id = R.id.payment_method_title_group;
      ConstraintLayout paymentMethodTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitleGroup == null) {
        break missingId;
      }

      id = R.id.payment_method_title_group_description;
      // If a view with this id exists but is not a CPTextView, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      CPTextView paymentMethodTitleGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitleGroupDescription == null) {
        break missingId;
      }

      id = R.id.payment_method_title_group_icon;
      ImageView paymentMethodTitleGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitleGroupIcon == null) {
        break missingId;
      }

      id = R.id.payment_method_title_group_notice_hint;
      ImageView paymentMethodTitleGroupNoticeHint = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitleGroupNoticeHint == null) {
        break missingId;
      }

      id = R.id.payment_method_title_group_title;
      CPTextView paymentMethodTitleGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitleGroupTitle == null) {
        break missingId;
      }

      id = R.id.payment_save_group;
      ConstraintLayout paymentSaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentSaveGroup == null) {
        break missingId;
      }

      // Traced case: if the layout lacks payment_save_group_check_box but has every earlier view,
      // the first nine lookups succeed, id is set here, the lookup returns null, and control jumps
      // past the return to the throw.
      id = R.id.payment_save_group_check_box;
      CheckBox paymentSaveGroupCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (paymentSaveGroupCheckBox == null) {
        break missingId;
      }

      id = R.id.payment_save_group_notice_hint;
      ImageView paymentSaveGroupNoticeHint = ViewBindings.findChildViewById(rootView, id);
      if (paymentSaveGroupNoticeHint == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException, after all twelve lookups have passed.
      return new CardPaymentMethodBinding((ConstraintLayout) rootView, paymentMethodContainers,
          paymentMethodGroup, paymentMethodSelectButton, paymentMethodTitleGroup,
          paymentMethodTitleGroupDescription, paymentMethodTitleGroupIcon,
          paymentMethodTitleGroupNoticeHint, paymentMethodTitleGroupTitle, paymentSaveGroup,
          paymentSaveGroupCheckBox, paymentSaveGroupNoticeHint, titleDivider);
    }
    // getResourceName yields the full name, for example
    // "com.zentevia.asiaplay:id/payment_save_group", so the message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field, so a layout that no
    // longer matches these ids fails when bind runs rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
