/*
 * Binds the column header of the live channel schedule. It is a FrameLayout root with a foreground
 * container, a flow-items layout, two channel images and a frame view. inflate creates the layout
 * detached, optionally adds it to parent, and calls bind. bind casts the root first, then checks
 * the five children in order. The container field is the root itself, so it needs no lookup.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.FlowItemsContainerLayout;

public final class LayoutHeaderColumnLiveChannelScheduleBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Same object as rootView; bind passes the root for both.
     */
    public final FrameLayout container;
    public final FrameLayout containerChannelHeadForeground;
    public final FlowItemsContainerLayout flowItemsContainerLayoutBottomLeft;
    public final AppCompatImageView imgChannel;
    public final AppCompatImageView imgChannelBg;
    public final View imgChannelHeadFrame;

    public LayoutHeaderColumnLiveChannelScheduleBinding(FrameLayout rootView, FrameLayout container, FrameLayout containerChannelHeadForeground, FlowItemsContainerLayout flowItemsContainerLayoutBottomLeft, AppCompatImageView imgChannel, AppCompatImageView imgChannelBg, View imgChannelHeadFrame) {
        this.rootView = rootView;
        this.container = container;
        this.containerChannelHeadForeground = containerChannelHeadForeground;
        this.flowItemsContainerLayoutBottomLeft = flowItemsContainerLayoutBottomLeft;
        this.imgChannel = imgChannel;
        this.imgChannelBg = imgChannelBg;
        this.imgChannelHeadFrame = imgChannelHeadFrame;
    }

    public static LayoutHeaderColumnLiveChannelScheduleBinding bind(View view) {
        // Unlike the bindings that cast last, this cast runs before any lookup. A root that is not
        // a FrameLayout throws ClassCastException even when children are missing, and no
        // NullPointerException is reached.
        FrameLayout rootView = (FrameLayout) view;
        // The children are checked in order, and id keeps the id of the last lookup so the error
        // message names the first missing view.
        int id = R.id.containerChannelHeadForeground;
        FrameLayout containerChannelHeadForeground = ViewBindings.findChildViewById(view, id);
        if (containerChannelHeadForeground != null) {
            id = R.id.flowItemsContainerLayoutBottomLeft;
            // Typed as the library's FlowItemsContainerLayout, so a view of another class under
            // this id fails the assignment with ClassCastException.
            FlowItemsContainerLayout flowItemsContainerLayoutBottomLeft = ViewBindings.findChildViewById(view, id);
            if (flowItemsContainerLayoutBottomLeft != null) {
                id = R.id.imgChannel;
                AppCompatImageView imgChannel = ViewBindings.findChildViewById(view, id);
                if (imgChannel != null) {
                    id = R.id.imgChannelBg;
                    AppCompatImageView imgChannelBg = ViewBindings.findChildViewById(view, id);
                    if (imgChannelBg != null) {
                        id = R.id.imgChannelHeadFrame;
                        // A plain View, so only View methods are available on it without a cast.
                        View imgChannelHeadFrame = ViewBindings.findChildViewById(view, id);
                        if (imgChannelHeadFrame != null) {
                            // rootView is passed as both rootView and container, so those two
                            // fields share one object.
                            return new LayoutHeaderColumnLiveChannelScheduleBinding(rootView, rootView, containerChannelHeadForeground, flowItemsContainerLayoutBottomLeft, imgChannel, imgChannelBg, imgChannelHeadFrame);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * parent supplies layout params for the detached inflate and must be non-null when
     * attachToParent is true.
     */
    public static LayoutHeaderColumnLiveChannelScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_header_column_live_channel_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
