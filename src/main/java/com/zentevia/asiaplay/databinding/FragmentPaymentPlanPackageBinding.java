/*
 * Binds the fragment_payment_plan_package layout, whose root is a SlidingConstraintLayout, to six
 * typed references. One of them is a nested binding for an included navigation bar rather than a
 * plain view. inflate creates the tree and passes it to bind, which checks each id in a fixed
 * order and throws a NullPointerException naming the first absent one, so a returned binding has
 * every field set.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.SlidingConstraintLayout;
import com.zentevia.asiaplay.widget.CPNestedScrollView;

public final class FragmentPaymentPlanPackageBinding implements ViewBinding {
    public final SlidingConstraintLayout rootView;

    public final LinearLayoutCompat configurationsContainer;

    /**
     * Not a view but a LayoutNavigationBar2Binding wrapping the view found under navigation_bar;
     * the bar's own child views are reached through it.
     */
    public final LayoutNavigationBar2Binding navigationBar;

    public final RecyclerView paymentPlanConfigurationsTabBar;

    public final View paymentPlanConfigurationsTabBarBg;

    public final ConstraintLayout planGroup;

    public final CPNestedScrollView scrollView;

    public FragmentPaymentPlanPackageBinding(SlidingConstraintLayout rootView,
            LinearLayoutCompat configurationsContainer, LayoutNavigationBar2Binding navigationBar,
            RecyclerView paymentPlanConfigurationsTabBar, View paymentPlanConfigurationsTabBarBg,
            ConstraintLayout planGroup, CPNestedScrollView scrollView) {
        this.rootView = rootView;
        this.configurationsContainer = configurationsContainer;
        this.navigationBar = navigationBar;
        this.paymentPlanConfigurationsTabBar = paymentPlanConfigurationsTabBar;
        this.paymentPlanConfigurationsTabBarBg = paymentPlanConfigurationsTabBarBg;
        this.planGroup = planGroup;
        this.scrollView = scrollView;
    }

    public static FragmentPaymentPlanPackageBinding bind(View rootView) {
        int id = R.id.configurations_container;
        LinearLayoutCompat configurationsContainer = ViewBindings.findChildViewById(rootView, id);
        if (configurationsContainer != null) {
            id = R.id.navigation_bar;
            // The included bar is first located as a plain View and only then wrapped by
            // LayoutNavigationBar2Binding.bind. That call runs before the remaining lookups here,
            // so its checks come first.
            View navigationBarView = ViewBindings.findChildViewById(rootView, id);
            if (navigationBarView != null) {
                LayoutNavigationBar2Binding navigationBar = LayoutNavigationBar2Binding.bind(navigationBarView);
                id = R.id.payment_plan_configurations_tab_bar;
                RecyclerView paymentPlanConfigurationsTabBar = ViewBindings.findChildViewById(rootView, id);
                if (paymentPlanConfigurationsTabBar != null) {
                    id = R.id.payment_plan_configurations_tab_bar_bg;
                    View paymentPlanConfigurationsTabBarBg = ViewBindings.findChildViewById(rootView, id);
                    if (paymentPlanConfigurationsTabBarBg != null) {
                        id = R.id.plan_group;
                        ConstraintLayout planGroup = ViewBindings.findChildViewById(rootView, id);
                        if (planGroup != null) {
                            id = R.id.scroll_view;
                            CPNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                            if (scrollView != null) {
                                // The root must be a SlidingConstraintLayout; any other root class
                                // fails with ClassCastException at this cast after all the child
                                // lookups have succeeded.
                                return new FragmentPaymentPlanPackageBinding((SlidingConstraintLayout) rootView, configurationsContainer, navigationBar, paymentPlanConfigurationsTabBar, paymentPlanConfigurationsTabBarBg, planGroup, scrollView);
                            }
                        }
                    }
                }
            }
        }
        // id still names the lookup that returned null; a missing scroll_view, for example, gives
        // a message ending in id/scroll_view.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        NullPointerException nullPointerException = new NullPointerException(message);
        throw nullPointerException;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_ attributes are not applied
     * as LayoutParams until the view is placed in a parent.
     */
    public static FragmentPaymentPlanPackageBinding inflate(LayoutInflater inflater) {
        return FragmentPaymentPlanPackageBinding.inflate(inflater, null, false);
    }

    public static FragmentPaymentPlanPackageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the LayoutParams; attaching happens separately below
        // so the method always returns a binding for the inflated root itself.
        View root = inflater.inflate(R.layout.fragment_payment_plan_package, parent, false);
        if (attachToParent) {
            // parent must be non-null here; the one-argument inflate never reaches this line
            // because it passes false.
            parent.addView(root);
        }
        return FragmentPaymentPlanPackageBinding.bind(root);
    }

    public SlidingConstraintLayout getRoot() {
        return (SlidingConstraintLayout)this.rootView;
    }
}
