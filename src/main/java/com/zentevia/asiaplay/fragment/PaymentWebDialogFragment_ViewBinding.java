/*
 * Looks up the payment dialog's title, share icon, web view, status bar and back control in an
 * inflated layout, stores them in the target fragment's fields, and routes back-control clicks to
 * the fragment's NavBack method. The constructor binds everything at once, and Butter Knife's
 * required lookup fails on any absent id, naming the field in its message. unbind reverses this
 * exactly once by clearing the fields and the listener.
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

public class PaymentWebDialogFragment_ViewBinding implements Unbinder {
    public PaymentWebDialogFragment target;

    /**
     * Kept apart from target.mBackIcon so that unbind can still detach the listener after it has
     * nulled the fragment's fields.
     */
    public View viewNavBack;

    public PaymentWebDialogFragment_ViewBinding(final PaymentWebDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mTitle'", TextView.class);
        target.mShareIconButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'mShareIconButton'", ImageView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        view = Utils.findRequiredView(source, R.id.nav_back, "field 'mBackIcon' and method 'NavBack'");
        target.mBackIcon = view;
        viewNavBack = view;
        // The debouncing listener drops repeated clicks that arrive in the same frame, so a fast
        // double tap calls NavBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.NavBack();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentWebDialogFragment target = this.target;
        // A second call fails here rather than going on to dereference views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mShareIconButton = null;
        target.mWebView = null;
        target.mStatusBar = null;
        target.mBackIcon = null;

        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
    }
}
