/*
 * Binds the partner sign-up page's web view field from the given root view on construction and
 * clears it on unbind; a second unbind throws because the target reference is nulled the first
 * time.
 */
package com.zentevia.asiaplay.register.pages;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class SignupPartnerWebPage_ViewBinding implements Unbinder {
  public SignupPartnerWebPage target;

  public SignupPartnerWebPage_ViewBinding(SignupPartnerWebPage target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.signup_webview_page, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    SignupPartnerWebPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
