/*
 * Binds the item_payment_plan_configuration_free layout, a ConstraintLayout root holding a button,
 * a container for description rows, a subtitle and a title. inflate builds the tree and passes it
 * to bind. bind checks the four ids in order and throws a NullPointerException naming the first
 * absent one, so a returned binding has every field set.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemPaymentPlanConfigurationFreeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CPTextView planConfigurationFreeButton;

    /**
     * A LinearLayoutCompat meant to hold child views; the bind checks only that the container
     * exists, not what it contains, so it may be empty.
     */
    public final LinearLayoutCompat planConfigurationFreeDescriptionsContainer;

    public final CPTextView planConfigurationFreeSubTitle;

    public final CPTextView planConfigurationFreeTitle;

    public ItemPaymentPlanConfigurationFreeBinding(ConstraintLayout rootView,
            CPTextView planConfigurationFreeButton,
            LinearLayoutCompat planConfigurationFreeDescriptionsContainer,
            CPTextView planConfigurationFreeSubTitle, CPTextView planConfigurationFreeTitle) {
        this.rootView = rootView;
        this.planConfigurationFreeButton = planConfigurationFreeButton;
        this.planConfigurationFreeDescriptionsContainer = planConfigurationFreeDescriptionsContainer;
        this.planConfigurationFreeSubTitle = planConfigurationFreeSubTitle;
        this.planConfigurationFreeTitle = planConfigurationFreeTitle;
    }

    /**
     * Looks up the button, the descriptions container, the subtitle and the title, in that order;
     * each lookup depends on the previous one succeeding, so only the first absent view is
     * reported.
     */
    public static ItemPaymentPlanConfigurationFreeBinding bind(View rootView) {
        int id = R.id.plan_configuration_free_button;
        CPTextView planConfigurationFreeButton = ViewBindings.findChildViewById(rootView, id);
        if (planConfigurationFreeButton != null) {
            id = R.id.plan_configuration_free_descriptions_container;
            LinearLayoutCompat planConfigurationFreeDescriptionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (planConfigurationFreeDescriptionsContainer != null) {
                id = R.id.plan_configuration_free_sub_title;
                CPTextView planConfigurationFreeSubTitle = ViewBindings.findChildViewById(rootView, id);
                if (planConfigurationFreeSubTitle != null) {
                    id = R.id.plan_configuration_free_title;
                    CPTextView planConfigurationFreeTitle = ViewBindings.findChildViewById(rootView, id);
                    if (planConfigurationFreeTitle != null) {
                        // Reached only when all four views were found; the root must be a
                        // ConstraintLayout or this cast throws ClassCastException.
                        return new ItemPaymentPlanConfigurationFreeBinding((ConstraintLayout) rootView, planConfigurationFreeButton, planConfigurationFreeDescriptionsContainer, planConfigurationFreeSubTitle, planConfigurationFreeTitle);
                    }
                }
            }
        }
        // id names the failed lookup; with only plan_configuration_free_title absent, the message
        // ends in id/plan_configuration_free_title.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        NullPointerException nullPointerException = new NullPointerException(message);
        throw nullPointerException;
    }

    /**
     * Uses parent for LayoutParams during inflation, attaches via addView only when attachToParent
     * is true (parent must then be non-null), and binds the root.
     */
    public static ItemPaymentPlanConfigurationFreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_payment_plan_configuration_free, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemPaymentPlanConfigurationFreeBinding.bind(root);
    }

    public ConstraintLayout getRoot() {
        return (ConstraintLayout)this.rootView;
    }
}
