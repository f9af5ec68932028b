/*
 * Mute control for the playlist trailer player that persists the chosen state, as a State name,
 * under the key "volume" in the shared preferences held by VolumeStateStore. Reading falls back to
 * MUTE when there are no preferences or no stored value. Setting writes only on change and always
 * refreshes the volume view's icon. Taps on the volume view are passed to the registered trigger
 * listeners.
 */
package com.zentevia.asiaplay.media;

import android.content.SharedPreferences;
import android.view.View;

import com.zentevia.asiaplayplayerkit.uicontroller.VolumeMuteController;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import unnamed.VolumeStateStore;

public final class PlaylistTrailerVolumeController implements VolumeMuteController {

    public final PlaylistTrailerPlayerUIController controller;

    public final View.OnClickListener clickListener;

    public ArrayList<View.OnClickListener> triggerListeners;

    public PlaylistTrailerVolumeController(PlaylistTrailerPlayerUIController playlistTrailerPlayerUIController) {
        this.controller = playlistTrailerPlayerUIController;
        // A tap on the volume view is passed to every trigger listener, in the order they were set.
        this.clickListener = view -> {
            if (triggerListeners != null) {
                // Iterating a copy lets a listener register further listeners during a tap without
                // a ConcurrentModificationException; listeners added that way are first called on
                // the next tap.
                for (final View.OnClickListener listener : new ArrayList<>(triggerListeners)) {
                    listener.onClick(view);
                }
            }
        };
    }

    @Override
    public final State getState() {
        final SharedPreferences preferences = VolumeStateStore.preferences;
        String volume = null;
        if (preferences != null) {
            volume = preferences.getString("volume", null);
        }
        // A stored string that is not a State name makes valueOf throw IllegalArgumentException.
        return State.valueOf(volume == null ? "MUTE" : volume);
    }

    @Override
    public final void setState(final State state) {
        Intrinsics.checkNotNullParameter(state, "state");
        final PlaylistTrailerPlayerUIController controller = this.controller;
        final SharedPreferences storedPreferences = VolumeStateStore.preferences;
        String volume = null;
        if (storedPreferences != null) {
            volume = storedPreferences.getString("volume", null);
        }
        // The write is skipped when the stored state already matches; apply() updates the
        // in-memory preferences at once and writes to disk in the background.
        if (State.valueOf(volume == null ? "MUTE" : volume) != state) {
            final SharedPreferences preferences = VolumeStateStore.preferences;

            if (preferences != null) {
                final SharedPreferences.Editor edit = preferences.edit();
                if (edit != null) {
                    edit.putString("volume", state.name());
                    edit.apply();
                }
            }
        }
        // The icon is set on every call, even when the stored state was unchanged.
        final Integer iconResource = (state == State.MUTE) ? Integer.valueOf(controller.getConfig().getIconMute()) : Integer.valueOf(controller.getConfig().getIconSound());
        controller.setViewResource(controller.getConfig().getVolumeView(), iconResource);
    }

    @Override
    public final void setTriggerListener(final View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            // The click listener is installed only on the first non-null registration, and the
            // volume view is looked up only then; adding the same listener twice makes it run
            // twice per tap.
            if (this.triggerListeners == null) {
                this.triggerListeners = new ArrayList<View.OnClickListener>();
                final View button = this.controller.getConfig().getVolumeView();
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
