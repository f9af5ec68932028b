package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed references to the portrait player-with-chat layout. It needs six children, one more than
 * the landscape variant, including a tab layout and a back arrow.
 */
public final class LayoutChannelPlayerWithChatPortraitBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout chatroomContainer;
    public final FrameLayout epgContainer;
    public final ImageView imgArrowBack;
    public final FrameLayout liveTvPlayerContainer;
    public final TabLayout tabLayout;
    public final View viewFakeStatusBar;

    public LayoutChannelPlayerWithChatPortraitBinding(ConstraintLayout rootView, FrameLayout chatroomContainer, FrameLayout epgContainer, ImageView imgArrowBack, FrameLayout liveTvPlayerContainer, TabLayout tabLayout, View viewFakeStatusBar) {
        this.rootView = rootView;
        this.chatroomContainer = chatroomContainer;
        this.epgContainer = epgContainer;
        this.imgArrowBack = imgArrowBack;
        this.liveTvPlayerContainer = liveTvPlayerContainer;
        this.tabLayout = tabLayout;
        this.viewFakeStatusBar = viewFakeStatusBar;
    }

    /**
     * Same ordered lookup as the other bindings: the first null result stops the chain, and i
     * keeps its id for the error message.
     */
    public static LayoutChannelPlayerWithChatPortraitBinding bind(View view) {
        int i = R.id.chatroom_container;
        FrameLayout chatroomContainer = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (chatroomContainer != null) {
            i = R.id.epg_container;
            FrameLayout epgContainer = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (epgContainer != null) {
                i = R.id.imgArrowBack;
                ImageView imgArrowBack = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imgArrowBack != null) {
                    i = R.id.live_tv_player_container;
                    FrameLayout liveTvPlayerContainer = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (liveTvPlayerContainer != null) {
                        i = R.id.tab_layout;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
                        if (tabLayout != null) {
                            i = R.id.viewFakeStatusBar;
                            // This one is a plain View with no cast, so any view type carrying
                            // this id satisfies the check.
                            View viewFakeStatusBar = ViewBindings.findChildViewById(view, i);
                            if (viewFakeStatusBar != null) {
                                return new LayoutChannelPlayerWithChatPortraitBinding((ConstraintLayout) view, chatroomContainer, epgContainer, imgArrowBack, liveTvPlayerContainer, tabLayout, viewFakeStatusBar);
                            }
                        }
                    }
                }
            }
        }
        // i names the first child that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
