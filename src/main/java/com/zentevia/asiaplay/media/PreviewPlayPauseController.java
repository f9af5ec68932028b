/*
 * Drives the expanded preview player's play/pause button, keeping the shown icon state in the
 * button's tag and taking the drawable from the host's config. getIconState reads the state back
 * from that tag. When the host is expanded, setIconState can also change the button's visibility
 * through the host's UI state coordinator. Caller click listeners are collected in a lazily
 * created list, and that is the only point where clickHandler may be attached to the button.
 */
package com.zentevia.asiaplay.media;

import android.view.View;

import com.zentevia.asiaplayplayerkit.uicontroller.PlayPauseController;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import unnamed.MediaUtils;
import unnamed.PreviewPlayPauseClickListener;

public final class PreviewPlayPauseController implements PlayPauseController {

    public ArrayList<View.OnClickListener> clickListeners;
    public final PreviewPlayPauseClickListener clickHandler;
    public final ItemPageExpandedPreviewPlayerUIController host;

    public PreviewPlayPauseController(ItemPageExpandedPreviewPlayerUIController itemPageExpandedPreviewPlayerUIController) {
        this.host = itemPageExpandedPreviewPlayerUIController;
        this.clickHandler = new PreviewPlayPauseClickListener(itemPageExpandedPreviewPlayerUIController, this);
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.PlayPauseController
    public PlayPauseController.State getIconState() {
        View view = this.host.config.playPauseButton;
        // Only a tag equal to Boolean.TRUE yields PLAY; no button, a null tag or Boolean.FALSE all
        // yield PAUSE.
        return (view != null ? Intrinsics.areEqual(view.getTag(), Boolean.TRUE) : false) ? PlayPauseController.State.PLAY : PlayPauseController.State.PAUSE;
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.PlayPauseController
    public void setIconState(PlayPauseController.State state) {
        Integer num;
        Intrinsics.checkNotNullParameter(state, "state");
        ItemPageExpandedPreviewPlayerUIController itemPageExpandedPreviewPlayerUIController = this.host;
        View view = itemPageExpandedPreviewPlayerUIController.config.playPauseButton;
        if (view != null) {
            if (state == PlayPauseController.State.PLAY) {
                view.setTag(Boolean.TRUE);
                // In an expanded or minimized layout the drawable is the opposite of the plain
                // layout's: PLAY shows pauseIconResource there and playIconResource otherwise, and
                // PAUSE swaps the two.
                if (itemPageExpandedPreviewPlayerUIController.config.isExpanded || itemPageExpandedPreviewPlayerUIController.config.isMinimized) {
                    num = itemPageExpandedPreviewPlayerUIController.config.pauseIconResource;
                } else {
                    num = itemPageExpandedPreviewPlayerUIController.config.playIconResource;
                }
            } else {
                view.setTag(Boolean.FALSE);
                if (itemPageExpandedPreviewPlayerUIController.config.isMinimized || itemPageExpandedPreviewPlayerUIController.config.isExpanded) {
                    num = itemPageExpandedPreviewPlayerUIController.config.playIconResource;
                } else {
                    num = itemPageExpandedPreviewPlayerUIController.config.pauseIconResource;
                }
            }
            // A null resource keeps the existing background, even though the tag above has already
            // changed.
            if (num != null) {
                view.setBackgroundResource(num.intValue());
            }
            // Visibility changes only while activeControlCount is positive and the config is
            // expanded. The state is read back through the coordinator's player UI controller, and
            // setViewVisibility gets 8 for PLAY and 0 otherwise, applied to the play/pause button
            // alone.
            if (itemPageExpandedPreviewPlayerUIController.config.activeControlCount > 0) {
                ItemPageExpandedPreviewPlayerUIController.ExpandedPreviewUIStateCoordinator expandedPreviewUIStateCoordinator = itemPageExpandedPreviewPlayerUIController.uiStateCoordinator;
                PlayPauseController.State iconState = expandedPreviewUIStateCoordinator.getPlayerUIController().playPauseController.getIconState();
                if (expandedPreviewUIStateCoordinator.getPlayerUIController().config.isExpanded) {
                    if (iconState == PlayPauseController.State.PLAY) {
                        expandedPreviewUIStateCoordinator.setViewVisibility(8, MediaUtils.singletonSet(expandedPreviewUIStateCoordinator.getPlayerUIController().config.playPauseButton));
                        return;
                    }
                    expandedPreviewUIStateCoordinator.setViewVisibility(0, MediaUtils.singletonSet(expandedPreviewUIStateCoordinator.getPlayerUIController().config.playPauseButton));
                }
            }
        }
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.PlayPauseController
    public void setTriggerListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            // Null listeners are ignored. The first non-null listener creates the list and
            // attaches clickHandler only if the host is minimized at that moment. Later calls only
            // append, so becoming minimized afterwards does not attach it from here.
            if (this.clickListeners == null) {
                this.clickListeners = new ArrayList<>();
                if (this.host.config.isMinimized) {
                    ItemPageExpandedPreviewPlayerUIController itemPageExpandedPreviewPlayerUIController = this.host;
                    View view = itemPageExpandedPreviewPlayerUIController.config.playPauseButton;
                    if (view != null) {
                        view.setOnClickListener(this.clickHandler);
                    }
                }
            }
            ArrayList<View.OnClickListener> arrayList = this.clickListeners;
            Intrinsics.checkNotNull(arrayList);
            arrayList.add(onClickListener);
        }
    }
}
