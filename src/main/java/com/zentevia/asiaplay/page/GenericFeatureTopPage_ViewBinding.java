/*
 * Binds GenericFeatureTopPage's image and tag views from its inflated layout, and clears them
 * again in unbind. The image is a required lookup, which fails when the layout lacks it. The tag
 * views are optional and can be null.
 */
package com.zentevia.asiaplay.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class GenericFeatureTopPage_ViewBinding implements Unbinder {
    public GenericFeatureTopPage target;

    public GenericFeatureTopPage_ViewBinding(GenericFeatureTopPage target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.Image, "field 'mImage'", ImageView.class);
        // The tag views are optional lookups, so they may be null. This is why updateTagViews
        // null-checks each one before use.
        target.mStartTagIcon = Utils.findOptionalViewAsType(source, R.id.start_tag, "field 'mStartTagIcon'", TextView.class);
        target.mLiveTagView = Utils.findOptionalViewAsType(source, R.id.live_tag, "field 'mLiveTagView'", TextView.class);
        target.mEndIcon = Utils.findOptionalViewAsType(source, R.id.end_tag, "field 'mEndIcon'", TextView.class);
        target.mExclusiveTagIcon = Utils.findOptionalViewAsType(source, R.id.exclusive_tag, "field 'mExclusiveTagIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        GenericFeatureTopPage target = this.target;
        // A second unbind throws because target was already cleared; callers must unbind once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mStartTagIcon = null;
        target.mLiveTagView = null;
        target.mEndIcon = null;
        target.mExclusiveTagIcon = null;
    }
}
