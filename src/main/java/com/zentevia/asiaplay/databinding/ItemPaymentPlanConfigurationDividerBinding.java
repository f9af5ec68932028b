/*
 * Binds the item_payment_plan_configuration_divider layout: a ConstraintLayout root and the one
 * divider view inside it. bind requires that single child, throws a NullPointerException naming
 * its id if absent, and then exposes the root twice, as rootView and as dividerContainer. inflate
 * builds the tree and forwards it to bind.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class ItemPaymentPlanConfigurationDividerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View planConfigurationStvodDivider;

    /**
     * Accepts the root and dividerContainer separately, but bind passes the same object for both,
     * so the two fields refer to one view.
     */
    public ItemPaymentPlanConfigurationDividerBinding(ConstraintLayout rootView,
            View planConfigurationStvodDivider, ConstraintLayout dividerContainer) {
        this.rootView = rootView;
        this.planConfigurationStvodDivider = planConfigurationStvodDivider;
        this.dividerContainer = dividerContainer;
    }

    /**
     * The root layout again under a second name; changing it through either field changes the same
     * view.
     */
    public final ConstraintLayout dividerContainer;

    public static ItemPaymentPlanConfigurationDividerBinding bind(View rootView) {
        int id = R.id.plan_configuration_stvod_divider;
        View planConfigurationStvodDivider = ViewBindings.findChildViewById(rootView, id);
        // With only one required child, a missing divider throws immediately and the message names
        // plan_configuration_stvod_divider.
        if (planConfigurationStvodDivider == null) {
            String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
            NullPointerException nullPointerException = new NullPointerException(message);
            throw nullPointerException;
        }
        // The root is cast to ConstraintLayout only after the child check, so a root of another
        // class fails here with ClassCastException.
        ConstraintLayout dividerContainer = (ConstraintLayout) rootView;
        return new ItemPaymentPlanConfigurationDividerBinding(dividerContainer, planConfigurationStvodDivider, dividerContainer);
    }

    /**
     * Inflates against parent for LayoutParams only, attaches through addView when asked (parent
     * must then be non-null), then binds.
     */
    public static ItemPaymentPlanConfigurationDividerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_payment_plan_configuration_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemPaymentPlanConfigurationDividerBinding.bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
