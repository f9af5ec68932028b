/*
 * Holds typed references to the views of an already-inflated support and information screen, so
 * callers can reach each row without doing their own lookups. The static bind method searches the
 * given root for ten child ids in a fixed order, wraps the navigation bar view in its own nested
 * binding, and passes every result to the constructor. If any lookup returns null, bind throws
 * instead of returning a partly filled object, so every field of a returned instance is non-null.
 * There is no inflate method, so the caller must inflate the layout first and pass in its root.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingLinearLayout;

public final class FragmentSupportAndInformationBinding implements ViewBinding {
    /**
     * The view passed to bind, kept after a cast; getRoot returns it with this narrower type, so
     * callers need no cast of their own.
     */
    public final SlidingLinearLayout rootView;

    public final RelativeLayout copyRight;

    public final RelativeLayout itemAbout;

    public final RelativeLayout itemCallUs;

    public final RelativeLayout itemFaq;

    public final RelativeLayout itemPrivacyPolicy;

    public final RelativeLayout itemSupportCenter;

    public final RelativeLayout itemTerm;

    /**
     * Holds a nested binding, not a plain view; the root of that binding is the child found under
     * navigation_bar.
     */
    public final LayoutNavigationBarSimpleBinding navigationBar;

    public final CPTextView serviceNumber;

    public final View statusBar;

    /**
     * Assigns the fields without any checks. Only bind guarantees non-null values, so a direct
     * caller must supply real views itself.
     */
    public FragmentSupportAndInformationBinding(SlidingLinearLayout rootView, RelativeLayout copyRight,
            RelativeLayout itemAbout, RelativeLayout itemCallUs, RelativeLayout itemFaq,
            RelativeLayout itemPrivacyPolicy, RelativeLayout itemSupportCenter, RelativeLayout itemTerm,
            LayoutNavigationBarSimpleBinding navigationBar, CPTextView serviceNumber, View statusBar) {
        this.rootView = rootView;
        this.copyRight = copyRight;
        this.itemAbout = itemAbout;
        this.itemCallUs = itemCallUs;
        this.itemFaq = itemFaq;
        this.itemPrivacyPolicy = itemPrivacyPolicy;
        this.itemSupportCenter = itemSupportCenter;
        this.itemTerm = itemTerm;
        this.navigationBar = navigationBar;
        this.serviceNumber = serviceNumber;
        this.statusBar = statusBar;
    }

    @Override
    public SlidingLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each step sets id before its lookup. A break out of the labelled block therefore leaves id
     * naming the view that was missing.
     */
    public static FragmentSupportAndInformationBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.copy_right;
            RelativeLayout copyRight = ViewBindings.findChildViewById(rootView, id);
            if (copyRight == null) {
                break missingId;
            }

            id = R.id.item_about;
            RelativeLayout itemAbout = ViewBindings.findChildViewById(rootView, id);
            if (itemAbout == null) {
                break missingId;
            }

            id = R.id.item_call_us;
            RelativeLayout itemCallUs = ViewBindings.findChildViewById(rootView, id);
            if (itemCallUs == null) {
                break missingId;
            }

            id = R.id.item_faq;
            RelativeLayout itemFaq = ViewBindings.findChildViewById(rootView, id);
            if (itemFaq == null) {
                break missingId;
            }

            id = R.id.item_privacy_policy;
            RelativeLayout itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (itemPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.item_support_center;
            RelativeLayout itemSupportCenter = ViewBindings.findChildViewById(rootView, id);
            if (itemSupportCenter == null) {
                break missingId;
            }

            id = R.id.item_term;
            RelativeLayout itemTerm = ViewBindings.findChildViewById(rootView, id);
            if (itemTerm == null) {
                break missingId;
            }

            id = R.id.navigation_bar;
            View navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }
            // Built as soon as its view is found, so the nested binding exists before
            // service_number and status_bar are checked.
            LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBar);

            id = R.id.service_number;
            CPTextView serviceNumber = ViewBindings.findChildViewById(rootView, id);
            if (serviceNumber == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            // The root must itself be a SlidingLinearLayout; any other root type throws
            // ClassCastException here, even when all children were found.
            return new FragmentSupportAndInformationBinding((SlidingLinearLayout) rootView, copyRight, itemAbout,
                    itemCallUs, itemFaq, itemPrivacyPolicy, itemSupportCenter, itemTerm, binding_navigationBar,
                    serviceNumber, statusBar);
        }
        // Reached only through a break. For example, if copy_right and item_about are found but
        // item_call_us is not, id still holds item_call_us and its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
