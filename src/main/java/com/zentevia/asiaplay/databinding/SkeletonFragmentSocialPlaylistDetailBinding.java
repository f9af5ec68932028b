/*
 * Gives typed access to the skeleton_fragment_social_playlist_detail layout: a
 * BreathSkeletonLayout root with an included navigation bar exposed as a
 * LayoutNavigationBarSimpleBinding, eleven SkeletonView placeholders and a status bar View.
 * inflate builds the tree, optionally adds it to parent and calls bind. bind resolves every child
 * by id in declaration order, binding the navigation bar container through its own bind before
 * going on. A missing direct child makes bind throw a NullPointerException naming that id, so a
 * returned binding has every field set.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.skeletonscreen.BreathSkeletonLayout;
import com.zentevia.asiaplay.commonlib.skeletonscreen.SkeletonView;

public final class SkeletonFragmentSocialPlaylistDetailBinding implements ViewBinding {
    public final BreathSkeletonLayout rootView;

    /**
     * Binding for the view with id navigation_bar, not the view itself.
     */
    public final LayoutNavigationBarSimpleBinding navigationBar;

    public final SkeletonView playlistActionButton;

    /**
     * playlistItem1 to playlistItem6 are six separate placeholder views, each with its own id.
     * Because they are fields rather than a list, changing their number means editing the fields,
     * the constructor and bind together.
     */
    public final SkeletonView playlistItem1;

    public final SkeletonView playlistItem2;

    public final SkeletonView playlistItem3;

    public final SkeletonView playlistItem4;

    public final SkeletonView playlistItem5;

    public final SkeletonView playlistItem6;

    public final SkeletonView playlistSynopsis;

    public final SkeletonView playlistTitle;

    public final SkeletonView playlistUserName;

    public final SkeletonView playlistVideoCounts;

    public final View statusBar;

    /**
     * Arguments follow the field order, and bind passes them the same way, with the nested
     * navigation bar binding second.
     */
    public SkeletonFragmentSocialPlaylistDetailBinding(BreathSkeletonLayout rootView,
            LayoutNavigationBarSimpleBinding navigationBar, SkeletonView playlistActionButton,
            SkeletonView playlistItem1, SkeletonView playlistItem2, SkeletonView playlistItem3,
            SkeletonView playlistItem4, SkeletonView playlistItem5, SkeletonView playlistItem6,
            SkeletonView playlistSynopsis, SkeletonView playlistTitle, SkeletonView playlistUserName,
            SkeletonView playlistVideoCounts, View statusBar) {
        this.rootView = rootView;
        this.navigationBar = navigationBar;
        this.playlistActionButton = playlistActionButton;
        this.playlistItem1 = playlistItem1;
        this.playlistItem2 = playlistItem2;
        this.playlistItem3 = playlistItem3;
        this.playlistItem4 = playlistItem4;
        this.playlistItem5 = playlistItem5;
        this.playlistItem6 = playlistItem6;
        this.playlistSynopsis = playlistSynopsis;
        this.playlistTitle = playlistTitle;
        this.playlistUserName = playlistUserName;
        this.playlistVideoCounts = playlistVideoCounts;
        this.statusBar = statusBar;
    }

    @Override
    public BreathSkeletonLayout getRoot() {
        return rootView;
    }

    public static SkeletonFragmentSocialPlaylistDetailBinding bind(View rootView) {
        int id;
        // navigation_bar is found and passed to LayoutNavigationBarSimpleBinding.bind before any
        // playlist view is searched. Anything that bind throws ends this method at once.
        missingId: {
            id = R.id.navigation_bar;
            View navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }
            LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(
                    navigationBar);

            id = R.id.playlist_action_button;
            SkeletonView playlistActionButton = ViewBindings.findChildViewById(rootView, id);
            if (playlistActionButton == null) {
                break missingId;
            }

            // Six identical lookups follow, one per numbered item. If playlist_item_4 is missing,
            // id holds R.id.playlist_item_4 at the break and items 5 and 6 are not searched.
            id = R.id.playlist_item_1;
            SkeletonView playlistItem1 = ViewBindings.findChildViewById(rootView, id);
            if (playlistItem1 == null) {
                break missingId;
            }

            id = R.id.playlist_item_2;
            SkeletonView playlistItem2 = ViewBindings.findChildViewById(rootView, id);
            if (playlistItem2 == null) {
                break missingId;
            }

            id = R.id.playlist_item_3;
            SkeletonView playlistItem3 = ViewBindings.findChildViewById(rootView, id);
            if (playlistItem3 == null) {
                break missingId;
            }

            id = R.id.playlist_item_4;
            SkeletonView playlistItem4 = ViewBindings.findChildViewById(rootView, id);
            if (playlistItem4 == null) {
                break missingId;
            }

            id = R.id.playlist_item_5;
            SkeletonView playlistItem5 = ViewBindings.findChildViewById(rootView, id);
            if (playlistItem5 == null) {
                break missingId;
            }

            id = R.id.playlist_item_6;
            SkeletonView playlistItem6 = ViewBindings.findChildViewById(rootView, id);
            if (playlistItem6 == null) {
                break missingId;
            }

            id = R.id.playlist_synopsis;
            SkeletonView playlistSynopsis = ViewBindings.findChildViewById(rootView, id);
            if (playlistSynopsis == null) {
                break missingId;
            }

            id = R.id.playlist_title;
            SkeletonView playlistTitle = ViewBindings.findChildViewById(rootView, id);
            if (playlistTitle == null) {
                break missingId;
            }

            id = R.id.playlist_user_name;
            SkeletonView playlistUserName = ViewBindings.findChildViewById(rootView, id);
            if (playlistUserName == null) {
                break missingId;
            }

            id = R.id.playlist_video_counts;
            SkeletonView playlistVideoCounts = ViewBindings.findChildViewById(rootView, id);
            if (playlistVideoCounts == null) {
                break missingId;
            }

            // The status bar is the last lookup, so its absence is reported only when all twelve
            // earlier children were found.
            id = R.id.status_bar;
            View statusBr = ViewBindings.findChildViewById(rootView, id);
            if (statusBr == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a BreathSkeletonLayout.
            return new SkeletonFragmentSocialPlaylistDetailBinding((BreathSkeletonLayout) rootView,
                    binding_navigationBar, playlistActionButton, playlistItem1, playlistItem2,
                    playlistItem3, playlistItem4, playlistItem5, playlistItem6, playlistSynopsis,
                    playlistTitle, playlistUserName, playlistVideoCounts, statusBr);
        }
        // id is the last one assigned before the break, so the message names exactly the view that
        // was not found, for example playlist_synopsis.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SkeletonFragmentSocialPlaylistDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so it returns this layout's root, which is what bind
        // requires. The explicit addView needs a non-null parent.
        View root = inflater.inflate(R.layout.skeleton_fragment_social_playlist_detail, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
