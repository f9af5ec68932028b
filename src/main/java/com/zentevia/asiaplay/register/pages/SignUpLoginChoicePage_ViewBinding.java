/*
 * Binds SignUpLoginChoicePage's title, mobile-number button, social login button and privacy
 * reminder from a layout and sends clicks on the two buttons to MobileNumber and
 * LogInWithFacebook. Each button is stored both on the page and on the binding. Unbind nulls the
 * page's fields, then removes both listeners, and it throws if the bindings are already cleared.
 */
package com.zentevia.asiaplay.register.pages;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class SignUpLoginChoicePage_ViewBinding implements Unbinder {
  public SignUpLoginChoicePage target;

  public View viewMobileNumber;

  public View viewLogInWithFacebook;

  public SignUpLoginChoicePage_ViewBinding(final SignUpLoginChoicePage target, View source) {
    this.target = target;

    View view;
    target.mSignUpLogInTitle = Utils.findRequiredViewAsType(source, R.id.SignUpLogInTitle, "field 'mSignUpLogInTitle'", TextView.class);
    // Buttons are stored on the page as plain Views with no cast, so any view type under
    // MobileNumber or LogInWithFacebook is accepted.
    view = Utils.findRequiredView(source, R.id.MobileNumber, "field 'mMobileNumberButton' and method 'MobileNumber'");
    target.mMobileNumberButton = view;
    viewMobileNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.MobileNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.LogInWithFacebook, "field 'mLogInWithFacebookButton' and method 'LogInWithFacebook'");
    target.mLogInWithFacebookButton = view;
    viewLogInWithFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LogInWithFacebook();
      }
    });
    // The privacy reminder is bound last and has no click handler.
    target.mPrivacyPolicyReminder = Utils.findRequiredViewAsType(source, R.id.PrivacyPolicyReminder, "field 'mPrivacyPolicyReminder'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUpLoginChoicePage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignUpLogInTitle = null;
    target.mMobileNumberButton = null;
    target.mLogInWithFacebookButton = null;
    target.mPrivacyPolicyReminder = null;

    // With the page's fields cleared, both listeners are removed so the views no longer hold the
    // page.
    viewMobileNumber.setOnClickListener(null);
    viewMobileNumber = null;
    viewLogInWithFacebook.setOnClickListener(null);
    viewLogInWithFacebook = null;
  }
}
