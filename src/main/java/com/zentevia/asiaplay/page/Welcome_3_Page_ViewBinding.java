/*
 * Wires Welcome_3_Page to its layout: the required image view and tip text view are found by id
 * and assigned. unbind reverses that once and rejects any later call.
 */
package com.zentevia.asiaplay.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class Welcome_3_Page_ViewBinding implements Unbinder {
    public Welcome_3_Page target;

    public Welcome_3_Page_ViewBinding(Welcome_3_Page target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.ImageView, "field 'mImageView'", ImageView.class);
        target.mTip = Utils.findRequiredViewAsType(source, R.id.welcome_page_tip, "field 'mTip'", TextView.class);
    }

    /**
     * After unbind, mImageView and mTip are null, so the page must not touch them until the views
     * are bound again.
     */
    @Override
    public void unbind() {
        Welcome_3_Page target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTip = null;
    }
}
