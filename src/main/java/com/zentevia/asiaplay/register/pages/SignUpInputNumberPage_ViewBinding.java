/*
 * Binds SignUpInputNumberPage's title, number field and next button from a layout and sends clicks
 * on the next button to InputNumberNext. Unbind nulls the three fields and detaches the listener,
 * and it throws once the bindings are cleared.
 */
package com.zentevia.asiaplay.register.pages;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class SignUpInputNumberPage_ViewBinding implements Unbinder {
  public SignUpInputNumberPage target;

  public View viewInputNumberNext;

  public SignUpInputNumberPage_ViewBinding(final SignUpInputNumberPage target, View source) {
    this.target = target;

    View view;
    target.mSignUpInputNumberTitle = Utils.findRequiredViewAsType(source, R.id.signup_input_number_title, "field 'mSignUpInputNumberTitle'", TextView.class);
    target.mNumberEditText = Utils.findRequiredViewAsType(source, R.id.NumberEditText, "field 'mNumberEditText'", EditText.class);
    // The next view is both a field and a click source: the raw View keeps the listener and the
    // TextView cast goes to mInputNumberNext, so this id must point to a TextView or a subclass.
    view = Utils.findRequiredView(source, R.id.InputNumberNext, "field 'mInputNumberNext' and method 'InputNumberNext'");
    target.mInputNumberNext = Utils.castView(view, R.id.InputNumberNext, "field 'mInputNumberNext'", TextView.class);
    viewInputNumberNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.InputNumberNext();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpInputNumberPage target = this.target;
    // A second unbind stops here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignUpInputNumberTitle = null;
    target.mNumberEditText = null;
    target.mInputNumberNext = null;

    viewInputNumberNext.setOnClickListener(null);
    viewInputNumberNext = null;
  }
}
