/*
 * Binds SignUpInputVerificationCodePage's number label, code field and hint from a layout and
 * sends clicks on the next and resend views to the page's handlers. The constructor stores both
 * click views on the binding so unbind can detach their listeners after nulling the page's fields.
 * Unbind throws IllegalStateException if it is called after the bindings are cleared.
 */
package com.zentevia.asiaplay.register.pages;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class SignUpInputVerificationCodePage_ViewBinding implements Unbinder {
  public SignUpInputVerificationCodePage target;

  public View viewInputVerificationNext;

  public View viewInputVerificationResend;

  public SignUpInputVerificationCodePage_ViewBinding(final SignUpInputVerificationCodePage target,
      View source) {
    this.target = target;

    View view;
    target.mInputVerificationNumber = Utils.findRequiredViewAsType(source, R.id.InputVerificationNumber, "field 'mInputVerificationNumber'", TextView.class);
    target.mInputVerificationEditText = Utils.findRequiredViewAsType(source, R.id.InputVerificationEditText, "field 'mInputVerificationEditText'", EditText.class);
    // Bound as a plain View, so no type check applies to the hint.
    target.mInputVerificationHint = Utils.findRequiredView(source, R.id.InputVerificationHint, "field 'mInputVerificationHint'");
    // The next handler is the lower-case inputVerificationNext, while the resend handler is
    // capitalised; renaming either page method means changing its call here.
    view = Utils.findRequiredView(source, R.id.InputVerificationNext, "method 'inputVerificationNext'");
    viewInputVerificationNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inputVerificationNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.InputVerificationResend, "method 'InputVerificationResend'");
    viewInputVerificationResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.InputVerificationResend();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpInputVerificationCodePage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputVerificationNumber = null;
    target.mInputVerificationEditText = null;
    target.mInputVerificationHint = null;

    // Both click views are detached in the order they were bound; each is non-null here after the
    // constructor has finished.
    viewInputVerificationNext.setOnClickListener(null);
    viewInputVerificationNext = null;
    viewInputVerificationResend.setOnClickListener(null);
    viewInputVerificationResend = null;
  }
}
