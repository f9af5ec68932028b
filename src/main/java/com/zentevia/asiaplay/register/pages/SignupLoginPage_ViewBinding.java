/*
 * Wires the sign-up/login page's views to its fields and click handlers when constructed, and
 * undoes that in unbind. The constructor looks up each view in the given root and stores two text
 * views and two clickable views on the page. It also keeps the three clickable views in its own
 * fields and routes their clicks to the page's methods. unbind clears the same references and
 * listeners, and may run only once.
 */
package com.zentevia.asiaplay.register.pages;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class SignupLoginPage_ViewBinding implements Unbinder {
  public SignupLoginPage target;

  public View signUpView;

  public View logInView;

  public View skipView;

  public SignupLoginPage_ViewBinding(SignupLoginPage target, View source) {
    this.target = target;

    View view;
    target.mSignupPromotionView = Utils.findRequiredViewAsType(source, R.id.signup_promote, "field 'mSignupPromotionView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'mDescriptionTextView'", TextView.class);
    // Fails if the view is absent; the description string names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.SignUp, "field 'mSignUp' and method 'SignUp'");
    target.mSignUp = view;
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.LogIn, "field 'mLoginButton' and method 'LogIn'");
    target.mLoginButton = view;
    logInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LogIn();
      }
    });
    // Only a click handler is bound here, so the page gets no field for this view.
    view = Utils.findRequiredView(source, R.id.Skip, "method 'skipPage'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipPage();
      }
    });
  }

  @Override
  public void unbind() {
    SignupLoginPage target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignupPromotionView = null;
    target.mDescriptionTextView = null;
    target.mSignUp = null;
    target.mLoginButton = null;

    signUpView.setOnClickListener(null);
    signUpView = null;
    logInView.setOnClickListener(null);
    logInView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
