/*
 * Binds a ResetPasswordDialog's two password fields, their eye icons, a hint view, a back button
 * and a Done button. It routes four clicks to the dialog: each eye icon to its own method, back to
 * Cancel and Done to Done. Views kept only for their listeners are stored in this class, so unbind
 * can detach them after clearing the dialog's fields.
 */
package com.zentevia.asiaplay.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class ResetPasswordDialog_ViewBinding implements Unbinder {
  public ResetPasswordDialog target;

  public View oldPasswordEyeView;

  public View newPasswordEyeView;

  public View navBackView;

  public View doneView;

  public ResetPasswordDialog_ViewBinding(final ResetPasswordDialog target, View source) {
    this.target = target;

    View view;
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.OldPassword, "field 'mOldPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.OldPasswordEye, "field 'mOldPasswordEye' and method 'OldPasswordEye'");
    // The eye icons are both fields and click targets. Each is cast to ImageView for the dialog
    // and also kept untyped here for unbind.
    target.mOldPasswordEye = Utils.castView(view, R.id.OldPasswordEye, "field 'mOldPasswordEye'", ImageView.class);
    oldPasswordEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OldPasswordEye();
      }
    });
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.NewPassword, "field 'mNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.NewPasswordEye, "field 'mNewPasswordEye' and method 'NewPasswordEye'");
    target.mNewPasswordEye = Utils.castView(view, R.id.NewPasswordEye, "field 'mNewPasswordEye'", ImageView.class);
    newPasswordEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.NewPasswordEye();
      }
    });
    // mHint is bound as a plain View, so any widget type with id Hint is accepted.
    target.mHint = Utils.findRequiredView(source, R.id.Hint, "field 'mHint'");
    // The nav_back view calls Cancel here, and the dialog holds no field for it.
    view = Utils.findRequiredView(source, R.id.nav_back, "method 'Cancel'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.Done, "method 'Done'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Done();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordDialog target = this.target;
    // The local copy and early null check make a repeated unbind throw before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPassword = null;
    target.mOldPasswordEye = null;
    target.mNewPassword = null;
    target.mNewPasswordEye = null;
    target.mHint = null;

    oldPasswordEyeView.setOnClickListener(null);
    oldPasswordEyeView = null;
    newPasswordEyeView.setOnClickListener(null);
    newPasswordEyeView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
