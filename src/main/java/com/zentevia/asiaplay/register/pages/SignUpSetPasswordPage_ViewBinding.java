/*
 * Binds SignUpSetPasswordPage's number label, password field, eye toggle and next button from a
 * layout and sends clicks on the eye and next views to the page's handlers. The constructor fills
 * four page fields and keeps both click views. Unbind nulls all of them, removes both listeners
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

public class SignUpSetPasswordPage_ViewBinding implements Unbinder {
  public SignUpSetPasswordPage target;

  public View viewSetPasswordEye;

  public View viewSetPasswordNext;

  public SignUpSetPasswordPage_ViewBinding(final SignUpSetPasswordPage target, View source) {
    this.target = target;

    View view;
    target.mSetPasswordNumber = Utils.findRequiredViewAsType(source, R.id.SetPasswordNumber, "field 'mSetPasswordNumber'", TextView.class);
    target.mSetPasswordEditText = Utils.findRequiredViewAsType(source, R.id.SetPasswordEditText, "field 'mSetPasswordEditText'", EditText.class);
    // The eye and next ids are each both a field and a click source: one lookup keeps the raw View
    // for the listener, and a cast to ImageView or TextView gives the field, so the layout types
    // must match.
    view = Utils.findRequiredView(source, R.id.SetPasswordEye, "field 'mSetPasswordEye' and method 'SetPasswordEye'");
    target.mSetPasswordEye = Utils.castView(view, R.id.SetPasswordEye, "field 'mSetPasswordEye'", ImageView.class);
    viewSetPasswordEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetPasswordEye();
      }
    });
    view = Utils.findRequiredView(source, R.id.SetPasswordNext, "field 'mSetPasswordNextView' and method 'SetPasswordNext'");
    target.mSetPasswordNextView = Utils.castView(view, R.id.SetPasswordNext, "field 'mSetPasswordNextView'", TextView.class);
    viewSetPasswordNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetPasswordNext();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpSetPasswordPage target = this.target;
    // A repeated unbind throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetPasswordNumber = null;
    target.mSetPasswordEditText = null;
    target.mSetPasswordEye = null;
    target.mSetPasswordNextView = null;

    viewSetPasswordEye.setOnClickListener(null);
    viewSetPasswordEye = null;
    viewSetPasswordNext.setOnClickListener(null);
    viewSetPasswordNext = null;
  }
}
