/*
 * Exposes the dialog_change_password layout as typed fields: its back, cancel and confirm
 * controls, two password inputs with their wrapping layouts and toggle icons, a form, a scroll
 * view and a title. inflate builds the tree and calls bind. bind resolves twelve children by id in
 * order and assigns the root itself to content between the lookups. It throws with the name of the
 * first id it cannot find.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogChangePasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView btnToggleCurrentPassword;

  @NonNull
  public final ImageView btnToggleNewPassword;

  @NonNull
  public final TextInputEditText etCurrentPassword;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final ConstraintLayout form;

  @NonNull
  public final TextInputLayout inputLayoutCurrentPassword;

  @NonNull
  public final TextInputLayout inputLayoutNewPassword;

  /**
   * Refers to the same ConstraintLayout as rootView; bind passes the root for both fields.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes all fourteen views as given with no checks; bind is what confirms that the twelve
   * children were found.
   */
  public DialogChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull ImageView btnToggleCurrentPassword, @NonNull ImageView btnToggleNewPassword,
      @NonNull TextInputEditText etCurrentPassword, @NonNull TextInputEditText etNewPassword,
      @NonNull ConstraintLayout form, @NonNull TextInputLayout inputLayoutCurrentPassword,
      @NonNull TextInputLayout inputLayoutNewPassword, @NonNull ConstraintLayout content,
      @NonNull ScrollView scrollView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnToggleCurrentPassword = btnToggleCurrentPassword;
    this.btnToggleNewPassword = btnToggleNewPassword;
    this.etCurrentPassword = etCurrentPassword;
    this.etNewPassword = etNewPassword;
    this.form = form;
    this.inputLayoutCurrentPassword = inputLayoutCurrentPassword;
    this.inputLayoutNewPassword = inputLayoutNewPassword;
    this.content = content;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attachToRoot false, the root gets the parent's layout params but stays
    // detached until the check below.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_toggle_current_password;
      ImageView btnToggleCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleCurrentPassword == null) {
        break missingId;
      }

      id = R.id.btn_toggle_new_password;
      ImageView btnToggleNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleNewPassword == null) {
        break missingId;
      }

      // The edit text and its TextInputLayout are each found by their own id under rootView, so
      // bind does not check that one sits inside the other.
      id = R.id.et_current_password;
      TextInputEditText etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.form;
      ConstraintLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.input_layout_current_password;
      TextInputLayout inputLayoutCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCurrentPassword == null) {
        break missingId;
      }

      id = R.id.input_layout_new_password;
      TextInputLayout inputLayoutNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNewPassword == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step cannot break; its cast runs only after
      // the ten earlier lookups succeed, so a missing earlier child is reported before a wrong
      // root type would surface.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through content, so both fields end up
      // holding one object.
      return new DialogChangePasswordBinding((ConstraintLayout) rootView, btnBack, btnCancel,
          btnConfirm, btnToggleCurrentPassword, btnToggleNewPassword, etCurrentPassword,
          etNewPassword, form, inputLayoutCurrentPassword, inputLayoutNewPassword, content,
          scrollView, tvTitle);
    }
    // After a break, id holds the id that failed; if only tv_title is absent, the eleven earlier
    // lookups pass and the message ends in "id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
