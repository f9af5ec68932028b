/*
 * Process-wide VolumeManager that stores the mute state as an enum name in a private
 * SharedPreferences file. Until init runs, reads report MUTE and saves are dropped.
 */
package com.zentevia.asiaplay.media

import android.content.Context
import android.content.SharedPreferences

import com.zentevia.asiaplayplayerkit.uicontroller.VolumeManager
import com.zentevia.asiaplayplayerkit.uicontroller.VolumeMuteController

/**
 * Global volume manager
 */
object GlobalVolumeManager : VolumeManager {
    private var preferences: SharedPreferences? = null

    /**
     * Initialize this manager
     */
    fun init(context: Context) {
        context.applicationContext
        preferences = context.getSharedPreferences("playlist_volume", Context.MODE_PRIVATE)
    }

    fun isInitialized(): Boolean {
        return (preferences != null)
    }

    override fun currentVolumeState(): VolumeMuteController.State {
        val preferences = preferences?.getString("volume", null)
        val volume = preferences ?: VolumeMuteController.State.MUTE.name

        // With no stored value this yields MUTE. Enum valueOf throws if the stored string is not a
        // State name.
        return VolumeMuteController.State.valueOf(volume)
    }

    override fun saveVolumeState(state: VolumeMuteController.State) {
        preferences?.edit()?.apply {
            putString("volume", state.name)
            apply()
        }
    }

}
