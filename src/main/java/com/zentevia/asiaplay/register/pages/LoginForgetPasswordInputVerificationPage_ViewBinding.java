/*
 * Binds LoginForgetPasswordInputVerificationPage's number label, code field and hint view from a
 * layout and sends clicks on the next and resend views to the page's handlers. The constructor
 * fills the page's fields and stores both click views. Unbind reverses this by nulling the page's
 * fields and detaching both listeners, and it throws IllegalStateException if the bindings are
 * already cleared.
 */
package com.zentevia.asiaplay.register.pages;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class LoginForgetPasswordInputVerificationPage_ViewBinding implements Unbinder {
  public LoginForgetPasswordInputVerificationPage target;

  public View viewForgetInputVerificationNext;

  public View viewForgetInputVerificationResend;

  public LoginForgetPasswordInputVerificationPage_ViewBinding(
      final LoginForgetPasswordInputVerificationPage target, View source) {
    this.target = target;

    View view;
    target.mForgetInputVerificationNumber = Utils.findRequiredViewAsType(source, R.id.ForgetInputVerificationNumber, "field 'mForgetInputVerificationNumber'", TextView.class);
    target.mForgetInputVerificationEditText = Utils.findRequiredViewAsType(source, R.id.ForgetInputVerificationEditText, "field 'mForgetInputVerificationEditText'", EditText.class);
    // The hint is bound as a plain View with no cast, so any view type under this id is accepted.
    target.mForgetInputVerificationHint = Utils.findRequiredView(source, R.id.ForgetInputVerificationHint, "field 'mForgetInputVerificationHint'");
    view = Utils.findRequiredView(source, R.id.ForgetInputVerificationNext, "method 'ForgetInputVerificationNext'");
    viewForgetInputVerificationNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ForgetInputVerificationNext();
      }
    });
    // The local view is reassigned here, and the next view stays reachable for unbind through
    // viewForgetInputVerificationNext.
    view = Utils.findRequiredView(source, R.id.ForgetInputVerificationResend, "method 'ForgetInputVerificationResend'");
    viewForgetInputVerificationResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ForgetInputVerificationResend();
      }
    });
  }

  @Override
  public void unbind() {
    LoginForgetPasswordInputVerificationPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else means a second unbind throws at the check above rather
    // than failing on a null click view.
    this.target = null;

    target.mForgetInputVerificationNumber = null;
    target.mForgetInputVerificationEditText = null;
    target.mForgetInputVerificationHint = null;

    viewForgetInputVerificationNext.setOnClickListener(null);
    viewForgetInputVerificationNext = null;
    viewForgetInputVerificationResend.setOnClickListener(null);
    viewForgetInputVerificationResend = null;
  }
}
