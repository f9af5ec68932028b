/*
 * Binds a web view fragment's title, share icon, web view, status bar and navigation bar by id.
 * All of these lookups are optional, so any of those fields may be null. Only the back control is
 * required, and its debounced click calls NavBack. unbind clears those fields and the listener and
 * throws if it is called again.
 */
package com.zentevia.asiaplay.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class ZenteViaWebViewFragment_ViewBinding implements Unbinder {
  public ZenteViaWebViewFragment target;

  public View navBackView;

  public ZenteViaWebViewFragment_ViewBinding(final ZenteViaWebViewFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.nav_title, "field 'mTitle'", TextView.class);
    target.mShareIconButton = Utils.findOptionalViewAsType(source, R.id.share_button, "field 'mShareIconButton'", ImageView.class);
    target.mWebView = Utils.findOptionalViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    // Unchecked lookups that yield null when the layout lacks the ids.
    target.mStatusBar = source.findViewById(R.id.status_bar);
    target.mNavigationView = source.findViewById(R.id.navigation_bar);
    view = Utils.findRequiredView(source, R.id.nav_back, "method 'NavBack'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.NavBack();
      }
    });
  }

  @Override
  public void unbind() {
    ZenteViaWebViewFragment target = this.target;
    // Repeated unbind fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mShareIconButton = null;
    target.mWebView = null;
    target.mStatusBar = null;
    target.mNavigationView = null;

    // The back view came from a required lookup, so it is non-null here without a check.
    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
