/*
 * Drives the item page preview player's play/pause button, keeping the shown icon state in the
 * button's tag and taking the drawable from the controller's config. getIconState reads the state
 * back from that tag. When the player is expanded, setIconState can also change the button's
 * visibility through the UI state coordinator. Caller click listeners are gathered in a list
 * created on first use, and that is the only point where clickHandler may be attached to the
 * button.
 */
package com.zentevia.asiaplay.media;

import android.view.View;

import com.zentevia.asiaplayplayerkit.uicontroller.PlayPauseController;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemPagePlayPauseClickListener;
import unnamed.MediaUtils;

public final class ItemPagePlayPauseController implements PlayPauseController {

    public ArrayList<View.OnClickListener> clickListeners;
    public final ItemPagePlayPauseClickListener clickHandler;
    public final ItemPagePreviewPlayerUIController controller;

    public ItemPagePlayPauseController(ItemPagePreviewPlayerUIController itemPagePreviewPlayerUIController) {
        this.controller = itemPagePreviewPlayerUIController;
        this.clickHandler = new ItemPagePlayPauseClickListener(itemPagePreviewPlayerUIController, this);
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.PlayPauseController
    public PlayPauseController.State getIconState() {
        View view = this.controller.config.playPauseButton;
        // Only a tag equal to Boolean.TRUE yields PLAY; a missing button, a null tag or
        // Boolean.FALSE all yield PAUSE.
        return (view != null ? Intrinsics.areEqual(view.getTag(), Boolean.TRUE) : false) ? PlayPauseController.State.PLAY : PlayPauseController.State.PAUSE;
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.PlayPauseController
    public void setIconState(PlayPauseController.State state) {
        Integer num;
        Intrinsics.checkNotNullParameter(state, "state");
        ItemPagePreviewPlayerUIController itemPagePreviewPlayerUIController = this.controller;
        View view = itemPagePreviewPlayerUIController.config.playPauseButton;
        if (view != null) {
            if (state == PlayPauseController.State.PLAY) {
                view.setTag(Boolean.TRUE);
                // Expanded or minimized layouts show the opposite drawable to the plain layout:
                // for PLAY they use pauseIconResource where the plain layout uses
                // playIconResource, and the PAUSE branch swaps the two.
                if (itemPagePreviewPlayerUIController.config.isExpanded || itemPagePreviewPlayerUIController.config.isMinimized) {
                    num = itemPagePreviewPlayerUIController.config.pauseIconResource;
                } else {
                    num = itemPagePreviewPlayerUIController.config.playIconResource;
                }
            } else {
                view.setTag(Boolean.FALSE);
                if (itemPagePreviewPlayerUIController.config.isExpanded || itemPagePreviewPlayerUIController.config.isMinimized) {
                    num = itemPagePreviewPlayerUIController.config.playIconResource;
                } else {
                    num = itemPagePreviewPlayerUIController.config.pauseIconResource;
                }
            }
            // A null resource in config leaves the background as it was, though the tag has
            // already been updated above.
            if (num != null) {
                view.setBackgroundResource(num.intValue());
            }
            // Visibility is touched only while activeControlCount is positive and the config is
            // expanded. The icon state is read back through the coordinator's player UI
            // controller, and setViewVisibility gets 8 for PLAY and 0 otherwise, for the
            // play/pause button alone.
            if (itemPagePreviewPlayerUIController.config.activeControlCount > 0) {
                ItemPagePreviewPlayerUIController.ControlVisibilityController controlVisibilityController = itemPagePreviewPlayerUIController.uiStateCoordinator;
                PlayPauseController.State iconState = controlVisibilityController.getPlayerUIController().playPauseController.getIconState();
                if (controlVisibilityController.getPlayerUIController().config.isExpanded) {
                    if (iconState == PlayPauseController.State.PLAY) {
                        controlVisibilityController.setViewVisibility(8, MediaUtils.singletonSet(controlVisibilityController.getPlayerUIController().config.playPauseButton));
                        return;
                    }
                    controlVisibilityController.setViewVisibility(0, MediaUtils.singletonSet(controlVisibilityController.getPlayerUIController().config.playPauseButton));
                }
            }
        }
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.PlayPauseController
    public void setTriggerListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            // Null listeners are ignored. The first non-null listener creates the list and
            // attaches clickHandler only if the config is minimized at that moment. Later calls
            // just append, so a layout that becomes minimized afterwards never gets clickHandler
            // from here.
            if (this.clickListeners == null) {
                this.clickListeners = new ArrayList<>();
                ItemPagePreviewPlayerUIController itemPagePreviewPlayerUIController = this.controller;
                if (itemPagePreviewPlayerUIController.config.isMinimized) {
                    View view = itemPagePreviewPlayerUIController.config.playPauseButton;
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
