/*
 * Binds the section_hotpick_banner layout: a ConstraintLayout root with a blur background image, a
 * BlurMaskView, a ViewPager2, a spacer, and two included layouts exposed as their own bindings.
 * bind finds each child by id in a fixed order. For the two included layouts, it finds the
 * container view and passes it to the nested binding's bind. A missing direct child makes bind
 * throw a NullPointerException naming it; a returned binding has every field set.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.BlurMaskView;

public final class SectionHotpickBannerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView topBlurBg;

    public final BlurMaskView topBlurMaskView;

    public final ViewPager2 topViewPager;

    /**
     * Nested binding for the view with id phone_title_legacy, built by
     * SectionHotpickPhoneTitleLegacyBinding.bind.
     */
    public final SectionHotpickPhoneTitleLegacyBinding phoneTitleLegacy;

    /**
     * Nested binding for the view with id tablet_content_card.
     */
    public final HotpickTabletTitleInfoBinding tabletContentCard;

    public final View topSpacer;

    public SectionHotpickBannerBinding(ConstraintLayout rootView, ImageView topBlurBg,
            BlurMaskView topBlurMaskView, ViewPager2 topViewPager,
            SectionHotpickPhoneTitleLegacyBinding phoneTitleLegacy,
            HotpickTabletTitleInfoBinding tabletContentCard, View topSpacer) {
        this.rootView = rootView;
        this.topBlurBg = topBlurBg;
        this.topBlurMaskView = topBlurMaskView;
        this.topViewPager = topViewPager;
        this.phoneTitleLegacy = phoneTitleLegacy;
        this.tabletContentCard = tabletContentCard;
        this.topSpacer = topSpacer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SectionHotpickBannerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.TopBlurBg;
            ImageView topBlurBg = ViewBindings.findChildViewById(rootView, id);
            if (topBlurBg == null) {
                break missingId;
            }

            id = R.id.TopBlurMaskView;
            BlurMaskView topBlurMaskView = ViewBindings.findChildViewById(rootView, id);
            if (topBlurMaskView == null) {
                break missingId;
            }

            id = R.id.TopViewPager;
            ViewPager2 topViewPager = ViewBindings.findChildViewById(rootView, id);
            if (topViewPager == null) {
                break missingId;
            }

            // Only the container is checked here. A view missing inside it makes
            // SectionHotpickPhoneTitleLegacyBinding.bind throw its own NullPointerException, which
            // names that inner view and ends this method without checking the rest.
            id = R.id.phone_title_legacy;
            View phoneTitleLegacy = ViewBindings.findChildViewById(rootView, id);
            if (phoneTitleLegacy == null) {
                break missingId;
            }
            SectionHotpickPhoneTitleLegacyBinding binding_phoneTitleLegacy = SectionHotpickPhoneTitleLegacyBinding.bind(
                    phoneTitleLegacy);

            // tablet_content_card is searched only after the phone title binding succeeded, so a
            // failure there hides any problem with this or later views.
            id = R.id.tablet_content_card;
            View tabletContentCard = ViewBindings.findChildViewById(rootView, id);
            if (tabletContentCard == null) {
                break missingId;
            }
            HotpickTabletTitleInfoBinding binding_tabletContentCard = HotpickTabletTitleInfoBinding.bind(
                    tabletContentCard);

            id = R.id.topSpacer;
            View topSpacer = ViewBindings.findChildViewById(rootView, id);
            if (topSpacer == null) {
                break missingId;
            }

            // Stores the nested bindings rather than the container views; the phone title
            // container is reachable as phoneTitleLegacy.getRoot().
            return new SectionHotpickBannerBinding((ConstraintLayout) rootView, topBlurBg,
                    topBlurMaskView, topViewPager, binding_phoneTitleLegacy, binding_tabletContentCard,
                    topSpacer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SectionHotpickBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is deferred so that inflate returns the layout root. parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.section_hotpick_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
