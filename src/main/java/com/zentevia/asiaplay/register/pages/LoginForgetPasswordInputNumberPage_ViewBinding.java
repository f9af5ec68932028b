/*
 * Binds LoginForgetPasswordInputNumberPage's title and number field from a layout and sends clicks
 * on the next view to ForgetInputNumberNext. The click view is kept so unbind can remove its
 * listener; unbind clears target first and throws if called again.
 */
package com.zentevia.asiaplay.register.pages;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class LoginForgetPasswordInputNumberPage_ViewBinding implements Unbinder {
  public LoginForgetPasswordInputNumberPage target;

  public View viewForgetInputNumberNext;

  public LoginForgetPasswordInputNumberPage_ViewBinding(final LoginForgetPasswordInputNumberPage target,
      View source) {
    this.target = target;

    View view;
    target.mForgetPasswordTitle = Utils.findRequiredViewAsType(source, R.id.forget_password_title, "field 'mForgetPasswordTitle'", TextView.class);
    target.mForgetNumberEditText = Utils.findRequiredViewAsType(source, R.id.ForgetNumberEditText, "field 'mForgetNumberEditText'", EditText.class);
    // Only the listener needs this view, so it is stored on the binding and not on the page.
    view = Utils.findRequiredView(source, R.id.ForgetInputNumberNext, "method 'ForgetInputNumberNext'");
    viewForgetInputNumberNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ForgetInputNumberNext();
      }
    });
  }

  @Override
  public void unbind() {
    LoginForgetPasswordInputNumberPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForgetPasswordTitle = null;
    target.mForgetNumberEditText = null;

    // Removing the listener drops the reference to the page that the anonymous listener holds
    // through the view.
    viewForgetInputNumberNext.setOnClickListener(null);
    viewForgetInputNumberNext = null;
  }
}
