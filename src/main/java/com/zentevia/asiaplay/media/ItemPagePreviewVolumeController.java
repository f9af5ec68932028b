/*
 * Mute control for the item-page preview player. The current state is read from the player kit
 * behind the UI controller's player view. Setting a state only swaps the volume button's icon and
 * leaves the player's mute untouched. Trigger listeners are collected in a list. The first
 * registration attaches the shared mute click listener, which is built over the same UI controller
 * and this object, to the volume button.
 */
package com.zentevia.asiaplay.media;

import android.view.View;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.uicontroller.VolumeMuteController;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemPagePreviewMuteClickListener;

public final class ItemPagePreviewVolumeController implements VolumeMuteController {
    public final ItemPagePreviewPlayerUIController uiController;
    public final ItemPagePreviewMuteClickListener clickListener;
    public ArrayList<View.OnClickListener> triggerListeners;

    public ItemPagePreviewVolumeController(ItemPagePreviewPlayerUIController itemPagePreviewPlayerUIController) {
        this.uiController = itemPagePreviewPlayerUIController;
        this.clickListener = new ItemPagePreviewMuteClickListener(itemPagePreviewPlayerUIController, this);
    }

    @Override
    public State getState() {
        CPPlayer2 playerKit = this.uiController.getPlayerView().getPlayerKit();
        // A missing player kit counts as unmuted, so before a player is attached this reports
        // UN_MUTE.
        State state = playerKit != null && playerKit.isMuted() ? State.MUTE : State.UN_MUTE;
        Objects.toString(state);
        int logLevel = CPLog.LOG_LEVEL;
        return state;
    }

    @Override
    public void setState(final State state) {
        Intrinsics.checkNotNullParameter(state, "state");
        state.toString();
        int logLevel = CPLog.LOG_LEVEL;
        final State muteState = State.MUTE;
        final ItemPagePreviewPlayerUIController itemPagePreviewPlayerUIController = this.uiController;
        // Only MUTE picks the mute icon; any other state gets the unmute icon.
        final Integer iconResource = (state == muteState) ? Integer.valueOf(itemPagePreviewPlayerUIController.config.muteIconRes) : Integer.valueOf(itemPagePreviewPlayerUIController.config.unmuteIconRes);
        itemPagePreviewPlayerUIController.setViewResource(itemPagePreviewPlayerUIController.config.volumeButton, iconResource);
    }

    @Override
    public void setTriggerListener(final View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            // The list is created lazily, so the button's click listener is installed once, on the
            // first non-null registration, and the button is looked up only then; a null argument
            // is ignored and never installs it.
            if (this.triggerListeners == null) {
                this.triggerListeners = new ArrayList<>();
                final View button = this.uiController.config.volumeButton;
                if (button != null) {
                    button.setOnClickListener(this.clickListener);
                }
            }
            final ArrayList<View.OnClickListener> triggerListeners = this.triggerListeners;
            if (triggerListeners != null) {
                triggerListeners.add(onClickListener);
            }
        }
    }
}
