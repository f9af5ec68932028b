/*
 * Binds the views of MyPlanDetailFragment: the navigation bar, the back button, and the text views
 * and containers for the plan, service period, auto-renew text, billing date, payment method and
 * promotion area. Only nav_back receives a listener, which forwards debounced taps to NavBack;
 * every other view is just stored on the fragment. Every lookup is required, so construction
 * throws unless the layout contains each id. unbind nulls all fifteen fields and the listener, and
 * it may run only once.
 */
package com.zentevia.asiaplay.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class MyPlanDetailFragment_ViewBinding implements Unbinder {
    public MyPlanDetailFragment target;

    public View navBackView;

    public MyPlanDetailFragment_ViewBinding(final MyPlanDetailFragment target, View source) {
        this.target = target;

        View view;
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.nav_back, "field 'mNavBack' and method 'NavBack'");
        target.mNavBack = view;
        navBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.NavBack();
            }
        });
        // mCancelPlanButton and mChangePaymentTextView are bound without listeners; this binding
        // sets click handling only for nav_back.
        target.mCancelPlanButton = Utils.findRequiredViewAsType(source, R.id.cancelPlan, "field 'mCancelPlanButton'", TextView.class);
        target.mOrderPlanTextView = Utils.findRequiredViewAsType(source, R.id.orderPlan, "field 'mOrderPlanTextView'", TextView.class);
        target.mOrderPlanDescTextView = Utils.findRequiredViewAsType(source, R.id.orderPlanDesc, "field 'mOrderPlanDescTextView'", TextView.class);
        // Containers are bound as plain Views with findRequiredView, so no type check applies and
        // the fragment can treat them only as View.
        target.mOrderPlanServicePeriodContainer = Utils.findRequiredView(source, R.id.orderPlanServicePeriod_container, "field 'mOrderPlanServicePeriodContainer'");
        target.mOrderBillingDateContainer = Utils.findRequiredView(source, R.id.billing_date_container, "field 'mOrderBillingDateContainer'");
        target.mOrderPlanServicePeriodTextView = Utils.findRequiredViewAsType(source, R.id.orderPlanServicePeriod, "field 'mOrderPlanServicePeriodTextView'", TextView.class);
        target.mAutoRenewDescTextView = Utils.findRequiredViewAsType(source, R.id.autoRenewDesc, "field 'mAutoRenewDescTextView'", TextView.class);
        target.mBillingDateTextView = Utils.findRequiredViewAsType(source, R.id.billingDate, "field 'mBillingDateTextView'", TextView.class);
        target.mPaymentMethodTextView = Utils.findRequiredViewAsType(source, R.id.paymentMethod, "field 'mPaymentMethodTextView'", TextView.class);
        target.mChangePaymentTextView = Utils.findRequiredViewAsType(source, R.id.changePaymentMethod, "field 'mChangePaymentTextView'", TextView.class);
        // mPromotionFeature is checked as a ViewGroup, so a promotion_feature that is not a view
        // group fails here with an error naming the field.
        target.mPromotionFeature = Utils.findRequiredViewAsType(source, R.id.promotion_feature, "field 'mPromotionFeature'", ViewGroup.class);
        target.mPaymentMethodContainerView = Utils.findRequiredView(source, R.id.payment_method_container, "field 'mPaymentMethodContainerView'");
        target.mAutoRenewContainer = Utils.findRequiredView(source, R.id.auto_renew_container, "field 'mAutoRenewContainer'");
    }

    @Override
    public void unbind() {
        MyPlanDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the fragment's references to the destroyed view tree while
        // the fragment itself may live on.
        target.mNavigationBar = null;
        target.mNavBack = null;
        target.mCancelPlanButton = null;
        target.mOrderPlanTextView = null;
        target.mOrderPlanDescTextView = null;
        target.mOrderPlanServicePeriodContainer = null;
        target.mOrderBillingDateContainer = null;
        target.mOrderPlanServicePeriodTextView = null;
        target.mAutoRenewDescTextView = null;
        target.mBillingDateTextView = null;
        target.mPaymentMethodTextView = null;
        target.mChangePaymentTextView = null;
        target.mPromotionFeature = null;
        target.mPaymentMethodContainerView = null;
        target.mAutoRenewContainer = null;

        // navBackView is nulled only after its listener, which reaches the fragment through
        // target, has been removed.
        navBackView.setOnClickListener(null);
        navBackView = null;
    }
}
