/*
 * Binds a PrivacyDialog's back arrow, title and WebView to its fields, and forwards back-arrow
 * clicks to NavBack. unbind clears those fields and the listener, and throws if called a second
 * time.
 */
package com.zentevia.asiaplay.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
  public PrivacyDialog target;

  public View navBackView;

  public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the NavBack method, so the error for a missing
    // nav_back id reports both uses.
    view = Utils.findRequiredView(source, R.id.nav_back, "field 'mNavBackArrow' and method 'NavBack'");
    target.mNavBackArrow = view;
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.NavBack();
      }
    });
    target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mNavTitle'", TextView.class);
    // A view with id webView that is not a WebView makes this call throw, rather than leaving a
    // wrongly typed field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBackArrow = null;
    target.mNavTitle = null;
    target.mWebView = null;

    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
