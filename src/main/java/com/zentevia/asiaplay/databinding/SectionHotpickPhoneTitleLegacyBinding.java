/*
 * Wraps a ConstraintLayout root and five views under it: three CPTextView texts, a
 * LinearLayoutCompat title area and an ImageView bar. Instances come from bind alone, which takes
 * a root built elsewhere, such as the phone_title_legacy container that
 * SectionHotpickBannerBinding.bind passes in. bind either returns a binding with all fields set or
 * throws naming the first missing view.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class SectionHotpickPhoneTitleLegacyBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CPTextView publishedNote;

    public final CPTextView topSubTitle;

    public final CPTextView topTitle;

    public final LinearLayoutCompat topTitleArea;

    public final ImageView topTitleBar;

    public SectionHotpickPhoneTitleLegacyBinding(ConstraintLayout rootView,
            CPTextView publishedNote, CPTextView topSubTitle, CPTextView topTitle,
            LinearLayoutCompat topTitleArea, ImageView topTitleBar) {
        this.rootView = rootView;
        this.publishedNote = publishedNote;
        this.topSubTitle = topSubTitle;
        this.topTitle = topTitle;
        this.topTitleArea = topTitleArea;
        this.topTitleBar = topTitleBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SectionHotpickPhoneTitleLegacyBinding bind(View rootView) {
        int id;
        // The lookup order is published_note, top_sub_title, top_title, top_title_area,
        // top_title_bar. id is reassigned before each lookup, so a break leaves it at the failing
        // one; for example, it holds R.id.top_title when the two texts before it exist but the
        // title does not.
        missingId: {
            id = R.id.published_note;
            CPTextView publishedNote = ViewBindings.findChildViewById(rootView, id);
            if (publishedNote == null) {
                break missingId;
            }

            id = R.id.top_sub_title;
            CPTextView topSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (topSubTitle == null) {
                break missingId;
            }

            id = R.id.top_title;
            CPTextView topTitle = ViewBindings.findChildViewById(rootView, id);
            if (topTitle == null) {
                break missingId;
            }

            id = R.id.top_title_area;
            LinearLayoutCompat topTitleArea = ViewBindings.findChildViewById(rootView, id);
            if (topTitleArea == null) {
                break missingId;
            }

            id = R.id.top_title_bar;
            ImageView topTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (topTitleBar == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; having all five children present is not
            // enough.
            return new SectionHotpickPhoneTitleLegacyBinding((ConstraintLayout) rootView, publishedNote,
                    topSubTitle, topTitle, topTitleArea, topTitleBar);
        }
        // getResourceName converts the numeric id into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
