/*
 * WebView that lets a failing setOverScrollMode call pass quietly when the exception's class name
 * contains MissingWebViewPackageException, and rethrows every other exception unchanged.
 */
package com.zentevia.asiaplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class SafeWebView extends WebView {

    public SafeWebView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public SafeWebView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        try {
            super.setOverScrollMode(overScrollMode);
        } catch (Exception e) {
            // The match is on the simple class name, so any exception class with that text in its
            // name is ignored, whatever package it comes from.
            if (e.getClass().getSimpleName().contains("MissingWebViewPackageException")) {
                // Ignore the failure when no WebView provider is installed
                return;
            }
            // Anything else leaves the method as it was thrown.
            throw e;
        }
    }


}
