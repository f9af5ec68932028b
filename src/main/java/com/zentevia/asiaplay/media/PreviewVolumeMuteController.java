/*
 * Drives the expanded preview player's mute button. The mute state is read live from the player
 * kit, and the icon comes from the muted or unmuted resource in the host's config. Caller click
 * listeners are gathered in a list whose creation attaches clickHandler to the button.
 */
package com.zentevia.asiaplay.media;

import android.view.View;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.uicontroller.VolumeMuteController;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PreviewVolumeMuteClickListener;

public final class PreviewVolumeMuteController implements VolumeMuteController {

    public ArrayList<View.OnClickListener> clickListeners;
    public final PreviewVolumeMuteClickListener clickHandler;
    public final ItemPageExpandedPreviewPlayerUIController host;

    public PreviewVolumeMuteController(ItemPageExpandedPreviewPlayerUIController itemPageExpandedPreviewPlayerUIController) {
        this.host = itemPageExpandedPreviewPlayerUIController;
        this.clickHandler = new PreviewVolumeMuteClickListener(itemPageExpandedPreviewPlayerUIController, this);
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.VolumeMuteController
    public VolumeMuteController.State getState() {
        VolumeMuteController.State state;
        // A missing player kit counts as unmuted, so the result is UN_MUTE until a player exists
        // and reports itself muted.
        CPPlayer2 playerKit = this.host.getMediaUIController().getPlayerKit();
        if (playerKit != null && playerKit.isMuted()) {
            state = VolumeMuteController.State.MUTE;
        } else {
            state = VolumeMuteController.State.UN_MUTE;
        }
        // The toString call and the log level read do not change the returned state.
        Objects.toString(state);
        int logLevel = CPLog.LOG_LEVEL;
        return state;
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.VolumeMuteController
    public void setState(VolumeMuteController.State state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // MUTE selects mutedIconResource and any other state unmutedIconResource; the boxed value
        // goes to the host's setViewResource together with muteButton.
        Integer numValueOf = state == VolumeMuteController.State.MUTE ? Integer.valueOf(this.host.config.mutedIconResource) : Integer.valueOf(this.host.config.unmutedIconResource);
        ItemPageExpandedPreviewPlayerUIController itemPageExpandedPreviewPlayerUIController = this.host;
        itemPageExpandedPreviewPlayerUIController.setViewResource(itemPageExpandedPreviewPlayerUIController.config.muteButton, numValueOf);
    }

    @Override // com.zentevia.asiaplayplayerkit.uicontroller.VolumeMuteController
    public void setTriggerListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            // Unlike the play/pause controllers, clickHandler is attached on the first non-null
            // listener whatever the layout, provided muteButton exists. Null listeners are
            // ignored.
            if (this.clickListeners == null) {
                this.clickListeners = new ArrayList<>();
                View view = this.host.config.muteButton;
                if (view != null) {
                    view.setOnClickListener(this.clickHandler);
                }
            }
            ArrayList<View.OnClickListener> arrayList = this.clickListeners;
            if (arrayList != null) {
                arrayList.add(onClickListener);
            }
        }
    }
}
