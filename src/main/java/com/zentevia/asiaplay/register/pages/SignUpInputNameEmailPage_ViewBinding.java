/*
 * Binds SignUpInputNameEmailPage's name and mail fields from a layout and sends clicks on the next
 * view to InputNameNext. Unbind nulls those fields, detaches the listener and throws if it is
 * called twice.
 */
package com.zentevia.asiaplay.register.pages;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class SignUpInputNameEmailPage_ViewBinding implements Unbinder {
  public SignUpInputNameEmailPage target;

  public View viewInputNameNext;

  public SignUpInputNameEmailPage_ViewBinding(final SignUpInputNameEmailPage target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing from source or is not an EditText, so the layout must match
    // these types.
    target.mInputNameEditText = Utils.findRequiredViewAsType(source, R.id.InputNameEditText, "field 'mInputNameEditText'", EditText.class);
    target.mInputMailEditText = Utils.findRequiredViewAsType(source, R.id.InputMailEditText, "field 'mInputMailEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.InputNameNext, "method 'InputNameNext'");
    viewInputNameNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.InputNameNext();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpInputNameEmailPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputNameEditText = null;
    target.mInputMailEditText = null;

    // The listener holds the page, so detaching it releases that reference from the view.
    viewInputNameNext.setOnClickListener(null);
    viewInputNameNext = null;
  }
}
