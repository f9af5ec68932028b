/*
 * Binds LoginForgetPasswordResetPasswordPage's number label, password field and eye toggle from a
 * layout and sends clicks on the eye and next views to the page's handlers. The constructor fills
 * the page's fields and keeps both click views. Unbind nulls the fields, removes both listeners
 * and throws if the bindings were already cleared.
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

public class LoginForgetPasswordResetPasswordPage_ViewBinding implements Unbinder {
  public LoginForgetPasswordResetPasswordPage target;

  public View viewForgetSetPasswordEye;

  public View viewForgetSetPasswordNext;

  public LoginForgetPasswordResetPasswordPage_ViewBinding(
      final LoginForgetPasswordResetPasswordPage target, View source) {
    this.target = target;

    View view;
    target.mForgetSetPasswordNumber = Utils.findRequiredViewAsType(source, R.id.ForgetSetPasswordNumber, "field 'mForgetSetPasswordNumber'", TextView.class);
    target.mForgetSetPasswordEditText = Utils.findRequiredViewAsType(source, R.id.ForgetSetPasswordEditText, "field 'mForgetSetPasswordEditText'", EditText.class);
    // The eye id serves both the mForgetSetPasswordEye field and the click handler, so one lookup
    // covers both: the raw View keeps the listener and the ImageView cast goes to the field.
    view = Utils.findRequiredView(source, R.id.ForgetSetPasswordEye, "field 'mForgetSetPasswordEye' and method 'ForgetSetPasswordEye'");
    target.mForgetSetPasswordEye = Utils.castView(view, R.id.ForgetSetPasswordEye, "field 'mForgetSetPasswordEye'", ImageView.class);
    viewForgetSetPasswordEye = view;
    // The debouncing listener ignores a second click that comes before the main thread re-enables
    // clicks, so a quick double tap toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ForgetSetPasswordEye();
      }
    });
    view = Utils.findRequiredView(source, R.id.ForgetSetPasswordNext, "method 'ForgetSetPasswordNext'");
    viewForgetSetPasswordNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ForgetSetPasswordNext();
      }
    });
  }

  @Override
  public void unbind() {
    LoginForgetPasswordResetPasswordPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForgetSetPasswordNumber = null;
    target.mForgetSetPasswordEditText = null;
    target.mForgetSetPasswordEye = null;

    // These stored views are nulled after their listeners are removed, so the binding holds no
    // views once it is unbound.
    viewForgetSetPasswordEye.setOnClickListener(null);
    viewForgetSetPasswordEye = null;
    viewForgetSetPasswordNext.setOnClickListener(null);
    viewForgetSetPasswordNext = null;
  }
}
