/*
 * Connects an OfflineDownloadListFragment to its inflated layout. The constructor finds the nav
 * title, the download list and the internet reminder views by id and stores them in the fragment's
 * fields. It also gives the back view a debounced click listener that calls the fragment's onBack.
 * unbind undoes this once: it clears those fields and detaches the listener.
 */
package com.zentevia.asiaplay.fragment.downloadToWatch;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class OfflineDownloadListFragment_ViewBinding implements Unbinder {
    public OfflineDownloadListFragment target;

    /**
     * Keeps the back view that received the click listener, so unbind can detach that listener and
     * stop it from holding on to the fragment.
     */
    public View navBackView;

    public OfflineDownloadListFragment_ViewBinding(final OfflineDownloadListFragment target, View source) {
        this.target = target;

        View view;
        target.mNavTextView = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mNavTextView'", TextView.class);
        target.mDtwList = Utils.findRequiredViewAsType(source, R.id.dtw_list, "field 'mDtwList'", RecyclerView.class);
        target.mReminderView = Utils.findRequiredView(source, R.id.internet_reminder, "field 'mReminderView'");
        target.mReminderIcon = Utils.findRequiredView(source, R.id.internet_reminder_icon, "field 'mReminderIcon'");
        target.mReminderTitle = Utils.findRequiredViewAsType(source, R.id.internet_reminder_title, "field 'mReminderTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.nav_back, "method 'onBack'");
        navBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        OfflineDownloadListFragment target = this.target;
        // unbind works only once, because target is cleared on the first call; a second call
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavTextView = null;
        target.mDtwList = null;
        target.mReminderView = null;
        target.mReminderIcon = null;
        target.mReminderTitle = null;

        // Removing the listener drops the anonymous class, which captured the fragment and could
        // otherwise keep it alive.
        navBackView.setOnClickListener(null);
        navBackView = null;

    }
}
