/*
 * Binds the fragment_payment_plans layout, rooted at a SlidingConstraintLayout, to six typed
 * references, including a nested navigation-bar binding, a RecyclerView of plans and a select
 * button. inflate builds the tree and forwards it to bind. bind walks the ids in a fixed order and
 * throws a NullPointerException naming the first absent one, so only complete bindings are
 * returned.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingConstraintLayout;
import com.zentevia.asiaplay.widget.CPNestedScrollView;

public final class FragmentPaymentPlansBinding implements ViewBinding {
    public final SlidingConstraintLayout rootView;

    /**
     * Wraps the included view under navigation_bar in its own binding instead of exposing the raw
     * view.
     */
    public final LayoutNavigationBar2Binding navigationBar;

    public final ConstraintLayout nextButtonGroup;

    public final RecyclerView planContainer;

    public final ConstraintLayout planGroup;

    public final CPNestedScrollView scrollView;

    public final CPTextView selectButton;

    public FragmentPaymentPlansBinding(SlidingConstraintLayout rootView,
            LayoutNavigationBar2Binding navigationBar, ConstraintLayout nextButtonGroup,
            RecyclerView planContainer, ConstraintLayout planGroup, CPNestedScrollView scrollView,
            CPTextView selectButton) {
        this.rootView = rootView;
        this.navigationBar = navigationBar;
        this.nextButtonGroup = nextButtonGroup;
        this.planContainer = planContainer;
        this.planGroup = planGroup;
        this.scrollView = scrollView;
        this.selectButton = selectButton;
    }

    public static FragmentPaymentPlansBinding bind(View rootView) {
        int id = R.id.navigation_bar;
        // The navigation bar is checked first. If it is absent, the error names navigation_bar and
        // none of the other ids are looked up.
        View navigationBarView = ViewBindings.findChildViewById(rootView, id);
        if (navigationBarView != null) {
            // The nested bind runs as soon as the bar is found, before next_button_group and the
            // views after it are looked up.
            LayoutNavigationBar2Binding navigationBar = LayoutNavigationBar2Binding.bind(navigationBarView);
            id = R.id.next_button_group;
            ConstraintLayout nextButtonGroup = ViewBindings.findChildViewById(rootView, id);
            if (nextButtonGroup != null) {
                id = R.id.plan_container;
                RecyclerView planContainer = ViewBindings.findChildViewById(rootView, id);
                if (planContainer != null) {
                    id = R.id.plan_group;
                    ConstraintLayout planGroup = ViewBindings.findChildViewById(rootView, id);
                    if (planGroup != null) {
                        id = R.id.scroll_view;
                        CPNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                        if (scrollView != null) {
                            id = R.id.select_button;
                            CPTextView selectButton = ViewBindings.findChildViewById(rootView, id);
                            if (selectButton != null) {
                                // Every lookup succeeded; the cast requires the root to be a
                                // SlidingConstraintLayout, otherwise ClassCastException is thrown
                                // here.
                                return new FragmentPaymentPlansBinding((SlidingConstraintLayout) rootView, navigationBar, nextButtonGroup, planContainer, planGroup, scrollView, selectButton);
                            }
                        }
                    }
                }
            }
        }
        // id holds the failed lookup's id; a missing select_button, for example, yields a message
        // ending in id/select_button.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        NullPointerException nullPointerException = new NullPointerException(message);
        throw nullPointerException;
    }

    /**
     * Delegates with a null parent and attachToParent false, so nothing is attached and addView is
     * never called.
     */
    public static FragmentPaymentPlansBinding inflate(LayoutInflater inflater) {
        return FragmentPaymentPlansBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates against parent only for LayoutParams, attaches manually when asked, then binds;
     * parent must be non-null if attachToParent is true, and a missing id throws after any attach
     * has already happened.
     */
    public static FragmentPaymentPlansBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_payment_plans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentPaymentPlansBinding.bind(root);
    }

    public SlidingConstraintLayout getRoot() {
        return (SlidingConstraintLayout)this.rootView;
    }
}
