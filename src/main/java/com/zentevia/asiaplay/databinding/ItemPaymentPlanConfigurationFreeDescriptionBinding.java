/*
 * Binds the item_payment_plan_configuration_free_description layout, whose root is itself a single
 * CPTextView. bind performs no child lookups: it rejects a null root, casts it, and exposes it
 * both as rootView and as description. inflate builds that one-view tree and forwards it to bind.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemPaymentPlanConfigurationFreeDescriptionBinding implements ViewBinding {
    public final CPTextView rootView;

    public final CPTextView description;

    public ItemPaymentPlanConfigurationFreeDescriptionBinding(CPTextView rootView,
            CPTextView description) {
        this.rootView = rootView;
        this.description = description;
    }

    public static ItemPaymentPlanConfigurationFreeDescriptionBinding bind(View rootView) {
        // With no child ids to look up, the only check is for a null root, reported with the
        // message rootView.
        if (rootView == null) {
            String message = "rootView";
            NullPointerException nullPointerException = new NullPointerException(message);
            throw nullPointerException;
        }
        // A root that is not a CPTextView throws ClassCastException here.
        CPTextView description = (CPTextView) rootView;
        // The same text view fills both constructor parameters, so rootView and description are
        // one object.
        return new ItemPaymentPlanConfigurationFreeDescriptionBinding(description, description);
    }

    public static ItemPaymentPlanConfigurationFreeDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_payment_plan_configuration_free_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemPaymentPlanConfigurationFreeDescriptionBinding.bind(root);
    }

    public CPTextView getRoot() {
        return this.rootView;
    }
}
