/*
 * Binds the reset-password dialog layout to typed view fields. inflate builds the view tree,
 * optionally adds it to the parent, and hands the root to bind. bind looks up eight child views by
 * id in a fixed order and builds the holder only if every one is found. The first lookup that
 * returns null ends the search and raises an exception that names that view's resource.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class DialogResetPasswordBinding implements ViewBinding {
  /**
   * Top-level RelativeLayout of the layout, returned by getRoot; the other fields are its
   * descendants.
   */
  public final RelativeLayout rootView;

  public final CPTextView done;

  public final RelativeLayout hint;

  public final CPTextView loginHint;

  public final LinearLayout navBack;

  public final EditText newPassword;

  public final ImageView newPasswordEye;

  public final EditText oldPassword;

  public final ImageView oldPasswordEye;

  public DialogResetPasswordBinding(RelativeLayout rootView, CPTextView done, RelativeLayout hint,
      CPTextView loginHint, LinearLayout navBack, EditText newPassword, ImageView newPasswordEye,
      EditText oldPassword, ImageView oldPasswordEye) {
    this.rootView = rootView;
    this.done = done;
    this.hint = hint;
    this.loginHint = loginHint;
    this.navBack = navBack;
    this.newPassword = newPassword;
    this.newPasswordEye = newPasswordEye;
    this.oldPassword = oldPassword;
    this.oldPasswordEye = oldPasswordEye;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, so
    // bind always receives the RelativeLayout. Attaching is done by hand just below; with
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogResetPasswordBinding bind(View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that
    // failed. For example, if done is found but hint is not, id equals R.id.hint when the
    // exception message is built.
    int id;
    // Labelled block: any break skips the constructor call and falls through to the throw after
    // the block.
    missingId: {
      id = R.id.done;
      CPTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.hint;
      RelativeLayout hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.login_hint;
      CPTextView loginHint = ViewBindings.findChildViewById(rootView, id);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.nav_back;
      LinearLayout navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.newPassword;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.newPasswordEye;
      ImageView newPasswordEye = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEye == null) {
        break missingId;
      }

      id = R.id.oldPassword;
      EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.oldPasswordEye;
      ImageView oldPasswordEye = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordEye == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogResetPasswordBinding((RelativeLayout) rootView, done, hint, loginHint,
          navBack, newPassword, newPasswordEye, oldPassword, oldPasswordEye);
    }
    // Turns the numeric id into its full resource name so the exception names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
