/*
 * Stores and reports the VolumeMuteController state chosen for playback.
 */
package com.zentevia.asiaplayplayerkit.uicontroller

interface VolumeManager {
    fun saveVolumeState(state: VolumeMuteController.State)

    fun currentVolumeState(): VolumeMuteController.State

}
