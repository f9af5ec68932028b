/*
 * Connects MyNotificationFragment's @BindView fields to the inflated layout and routes nav_back
 * taps to NavBack. ButterKnife.bind in the fragment's onCreateView creates this binding, and the
 * fragment's onDestroyView calls unbind.
 */
package com.zentevia.asiaplay.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class MyNotificationFragment_ViewBinding implements Unbinder {
    public MyNotificationFragment target;

    public View navBackView;

    public MyNotificationFragment_ViewBinding(final MyNotificationFragment target, View source) {
        this.target = target;

        View view;
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", RelativeLayout.class);
        target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mNavTitle'", TextView.class);
        target.mNotificationRecyclerView = Utils.findRequiredViewAsType(source, R.id.notificationRecyclerView, "field 'mNotificationRecyclerView'", RecyclerView.class);
        // nav_back is both a field and a click source, so it is stored on the fragment as mNavBack
        // and here as navBackView for listener removal.
        view = Utils.findRequiredView(source, R.id.nav_back, "field 'mNavBack' and method 'NavBack'");
        target.mNavBack = view;
        navBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.NavBack();
            }
        });
        // emptyText is bound as a plain View, matching mEmpty's declared type;
        // setNotificationItems only toggles its visibility.
        target.mEmpty = Utils.findRequiredView(source, R.id.emptyText, "field 'mEmpty'");
    }

    @Override
    public void unbind() {
        MyNotificationFragment target = this.target;
        // A second unbind throws; the fragment only checks for a null unbinder, so each binding
        // relies on a single onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mNavTitle = null;
        target.mNotificationRecyclerView = null;
        target.mNavBack = null;
        target.mEmpty = null;

        navBackView.setOnClickListener(null);
        navBackView = null;
    }
}
