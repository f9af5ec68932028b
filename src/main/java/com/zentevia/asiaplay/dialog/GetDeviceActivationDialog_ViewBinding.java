/*
 * Binds GetDeviceActivationDialog's code text, reminder text and background views. It routes taps
 * on the back and get-code views to cancel and getActivateCode through debouncing listeners.
 * unbind clears the three fields, then detaches both listeners, so the views stop referencing the
 * dialog.
 */
package com.zentevia.asiaplay.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class GetDeviceActivationDialog_ViewBinding implements Unbinder {
  public GetDeviceActivationDialog target;

  public View navBackView;

  public View getActivateCodeView;

  public GetDeviceActivationDialog_ViewBinding(final GetDeviceActivationDialog target, View source) {
    this.target = target;

    View view;
    target.mActivateCodeText = Utils.findRequiredViewAsType(source, R.id.activate_code, "field 'mActivateCodeText'", TextView.class);
    target.mRemindText = Utils.findRequiredViewAsType(source, R.id.reminder, "field 'mRemindText'", TextView.class);
    target.mBackground = Utils.findRequiredView(source, R.id.background, "field 'mBackground'");
    // The back view has no field on the dialog; it is kept here only so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.nav_back, "method 'cancel'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // Rapid repeat taps on the get-code view are dropped by the debouncing listener, so
    // getActivateCode runs once for a quick double tap.
    view = Utils.findRequiredView(source, R.id.get_activate_code, "method 'getActivateCode'");
    getActivateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getActivateCode();
      }
    });
  }

  @Override
  public void unbind() {
    GetDeviceActivationDialog target = this.target;
    // Calling unbind a second time throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivateCodeText = null;
    target.mRemindText = null;
    target.mBackground = null;

    // Listeners are removed after the fields are cleared; both view fields are then nulled.
    navBackView.setOnClickListener(null);
    navBackView = null;
    getActivateCodeView.setOnClickListener(null);
    getActivateCodeView = null;
  }
}
