/*
 * Persists the player's mute state as the enum constant's name under the "volume" key. The
 * SharedPreferences comes from a static field, and the store is reached through the single
 * INSTANCE. Until that field is assigned, reads return MUTE and saves are dropped.
 */
package unnamed;

import android.content.SharedPreferences;

import com.zentevia.asiaplayplayerkit.uicontroller.VolumeManager;
import com.zentevia.asiaplayplayerkit.uicontroller.VolumeMuteController;

public final class VolumeStateStore implements VolumeManager {

    /**
     * Has to be assigned before the state can persist; while it is null the store behaves as
     * always muted and saves nothing.
     */
    public static SharedPreferences preferences;

    public static final VolumeStateStore INSTANCE = new VolumeStateStore();

    @Override
    public final VolumeMuteController.State currentVolumeState() {
        SharedPreferences preferences = VolumeStateStore.preferences;
        String string = null;
        if (preferences != null) {
            string = preferences.getString("volume", null);
        }
        // A missing value reads as MUTE. valueOf throws IllegalArgumentException if the stored
        // text is not a State constant name.
        return VolumeMuteController.State.valueOf(string == null ? "MUTE" : string);
    }

    @Override
    public final void saveVolumeState(VolumeMuteController.State volumeState) {
        SharedPreferences preferences = VolumeStateStore.preferences;
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putString("volume", volumeState.name());
                // apply commits to memory at once and writes to disk in the background, so the
                // caller is not blocked.
                editor.apply();
            }
        }
    }
}
