/*
 * Binds the portrait player-with-chat screen, whose root must be a ConstraintLayout, to six
 * required children held in public final fields. Callers pass an already-inflated view to bind,
 * which finds each child by id under that root and returns the binding. If a child is absent, bind
 * throws NullPointerException with that child's resource name. getRoot hands back the root, so the
 * binding can stand wherever a ViewBinding is expected.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.google.android.material.tabs.TabLayout;

public final class LayoutChannelPlayerWithChatPortraitBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout chatroomContainer;
    public final FrameLayout epgContainer;
    public final ImageView imgArrowBack;
    public final FrameLayout liveTvPlayerContainer;
    public final TabLayout tabLayout;
    /**
     * Typed as plain View, so callers get only View methods on it without a cast.
     */
    public final View viewFakeStatusBar;

    /**
     * Stores its arguments without checking them; only bind guarantees that every field is
     * non-null.
     */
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
     * Same ordered lookup as the other bindings: the first null result stops the chain, and id
     * keeps its id for the error message.
     */
    public static LayoutChannelPlayerWithChatPortraitBinding bind(View view) {
        int id = R.id.chatroom_container;
        FrameLayout chatroomContainer = ViewBindings.findChildViewById(view, id);
        if (chatroomContainer != null) {
            id = R.id.epg_container;
            FrameLayout epgContainer = ViewBindings.findChildViewById(view, id);
            if (epgContainer != null) {
                id = R.id.imgArrowBack;
                ImageView imgArrowBack = ViewBindings.findChildViewById(view, id);
                if (imgArrowBack != null) {
                    id = R.id.live_tv_player_container;
                    FrameLayout liveTvPlayerContainer = ViewBindings.findChildViewById(view, id);
                    if (liveTvPlayerContainer != null) {
                        id = R.id.tab_layout;
                        // The generic lookup is cast to TabLayout at this assignment. A view of
                        // another class under tab_layout fails here with ClassCastException rather
                        // than coming back null.
                        TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
                        if (tabLayout != null) {
                            id = R.id.viewFakeStatusBar;
                            View viewFakeStatusBar = ViewBindings.findChildViewById(view, id);
                            if (viewFakeStatusBar != null) {
                                // The root cast runs after all six lookups succeed. A root that is
                                // not a ConstraintLayout therefore passes every check and only
                                // fails here with ClassCastException.
                                return new LayoutChannelPlayerWithChatPortraitBinding((ConstraintLayout) view, chatroomContainer, epgContainer, imgArrowBack, liveTvPlayerContainer, tabLayout, viewFakeStatusBar);
                            }
                        }
                    }
                }
            }
        }
        // id names the first child that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
