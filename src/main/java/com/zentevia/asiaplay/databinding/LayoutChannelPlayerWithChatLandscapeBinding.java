package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

/**
 * Typed references to the landscape player-with-chat layout. All four children, including the
 * barrier, are required.
 */
public final class LayoutChannelPlayerWithChatLandscapeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout chatroomContainer;
    public final FrameLayout epgContainer;
    public final FrameLayout liveTvPlayerContainer;
    public final Barrier sideSectionBarrier;

    public LayoutChannelPlayerWithChatLandscapeBinding(ConstraintLayout rootView, FrameLayout chatroomContainer, FrameLayout epgContainer, FrameLayout liveTvPlayerContainer, Barrier sideSectionBarrier) {
        this.rootView = rootView;
        this.chatroomContainer = chatroomContainer;
        this.epgContainer = epgContainer;
        this.liveTvPlayerContainer = liveTvPlayerContainer;
        this.sideSectionBarrier = sideSectionBarrier;
    }

    /**
     * Checks the chatroom, EPG, player and barrier in that order. id tracks the last id tried, so a
     * failure names the first missing child. The root is cast only once every child is found, so a
     * root of the wrong type fails with ClassCastException instead.
     */
    public static LayoutChannelPlayerWithChatLandscapeBinding bind(View view) {
        int id = R.id.chatroom_container;
        FrameLayout chatroomContainer = ViewBindings.findChildViewById(view, id);
        if (chatroomContainer != null) {
            id = R.id.epg_container;
            FrameLayout epgContainer = ViewBindings.findChildViewById(view, id);
            if (epgContainer != null) {
                id = R.id.live_tv_player_container;
                FrameLayout liveTvPlayerContainer = ViewBindings.findChildViewById(view, id);
                if (liveTvPlayerContainer != null) {
                    id = R.id.sideSectionBarrier;
                    Barrier sideSectionBarrier = ViewBindings.findChildViewById(view, id);
                    if (sideSectionBarrier != null) {
                        return new LayoutChannelPlayerWithChatLandscapeBinding((ConstraintLayout) view, chatroomContainer, epgContainer, liveTvPlayerContainer, sideSectionBarrier);
                    }
                }
            }
        }
        // id is the id of the lookup that came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
