/*
 * Binds MyListDeletionMVPFragment's recycler view and its select-all and delete buttons, and
 * routes their taps to onSelectAllClick and onDeleteButtonClick. cancel_button is optional: when
 * the layout has it, its taps go to onCancelClick. unbind reverses all of this once and throws if
 * called again.
 */
package com.zentevia.asiaplay.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class MyListDeletionMVPFragment_ViewBinding implements Unbinder {
    public MyListDeletionMVPFragment target;

    public View selectAllView;

    public View deleteButtonView;

    public View cancelButtonView;

    public MyListDeletionMVPFragment_ViewBinding(final MyListDeletionMVPFragment target,
            View source) {
        this.target = target;

        View view;
        target.mSeeAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.SeeAllRecyclerView, "field 'mSeeAllRecyclerView'", RecyclerView.class);
        // Lookup and cast are separate steps so that the untyped view can be kept for listener
        // removal while the fragment gets a TextView.
        view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectBtn'");
        target.mSelectBtn = Utils.castView(view, R.id.select_all, "field 'mSelectBtn'", TextView.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectAllClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_del, "field 'mDeletionView'");
        target.mDeletionView = Utils.castView(view, R.id.btn_del, "field 'mDeletionView'", TextView.class);
        deleteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteButtonClick();
            }
        });
        // Plain findViewById returns null when this layout has no cancel_button; then no listener
        // is set and cancelButtonView stays null.
        view = source.findViewById(R.id.cancel_button);
        if (view != null) {
            cancelButtonView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onCancelClick();
                }
            });
        }
    }

    @Override
    public void unbind() {
        MyListDeletionMVPFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSeeAllRecyclerView = null;
        target.mSelectBtn = null;
        target.mDeletionView = null;

        selectAllView.setOnClickListener(null);
        selectAllView = null;
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
        // The null check mirrors the optional lookup above; without it, a layout lacking
        // cancel_button would throw here.
        if (cancelButtonView != null) {
            cancelButtonView.setOnClickListener(null);
            cancelButtonView = null;
        }
    }
}
