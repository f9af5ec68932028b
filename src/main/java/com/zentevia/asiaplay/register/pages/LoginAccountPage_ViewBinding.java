/*
 * Binds LoginAccountPage's phone, password, eye toggle, hint and title views from a layout and
 * sends clicks on the eye, next and forget-password views to the page's handlers. The constructor
 * fills the page's fields and keeps each clicked view so that unbind can detach its listener.
 * Unbind must run once, since a second call throws.
 */
package com.zentevia.asiaplay.register.pages;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class LoginAccountPage_ViewBinding implements Unbinder {
  public LoginAccountPage target;

  public View viewLoginEye;

  public View viewLoginNext;

  public View viewForgetPassword;

  /**
   * Each ButterKnife findRequired call throws if the id is missing from source or has the wrong
   * type, so the layout must contain every id used here.
   */
  public LoginAccountPage_ViewBinding(final LoginAccountPage target, View source) {
    this.target = target;

    View view;
    target.mLoginPhone = Utils.findRequiredViewAsType(source, R.id.LoginPhone, "field 'mLoginPhone'", EditText.class);
    target.mLoginPassword = Utils.findRequiredViewAsType(source, R.id.LoginPassword, "field 'mLoginPassword'", EditText.class);
    // The eye is both a field and a click source, so it is found once as a View and then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.LoginEye, "field 'mLoginEye' and method 'LoginEye'");
    target.mLoginEye = Utils.castView(view, R.id.LoginEye, "field 'mLoginEye'", ImageView.class);
    viewLoginEye = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread re-enables
    // clicks after the last one, so a fast double tap calls LoginEye once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LoginEye();
      }
    });
    target.mLoginHint = Utils.findRequiredView(source, R.id.LoginHint, "field 'mLoginHint'");
    target.mLoginPageTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'mLoginPageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.LoginNext, "method 'LoginNext'");
    viewLoginNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LoginNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.ForgetPassword, "method 'ForgetPassword'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ForgetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginAccountPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above instead of touching
    // fields that are already null.
    this.target = null;

    target.mLoginPhone = null;
    target.mLoginPassword = null;
    target.mLoginEye = null;
    target.mLoginHint = null;
    target.mLoginPageTitle = null;

    viewLoginEye.setOnClickListener(null);
    viewLoginEye = null;
    viewLoginNext.setOnClickListener(null);
    viewLoginNext = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
  }
}
