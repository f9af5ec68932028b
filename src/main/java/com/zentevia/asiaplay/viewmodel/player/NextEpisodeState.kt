/*
 * Models the next-episode lookup as none, loading, available with its program model, or
 * unavailable.
 */
package com.zentevia.asiaplay.viewmodel.player

import com.zentevia.asiaplay.cloud.models.GenericProgramModel

sealed class NextEpisodeState {
    object None : NextEpisodeState()
    object Loading : NextEpisodeState()
    data class Available(val episode: GenericProgramModel) : NextEpisodeState()
    object Unavailable : NextEpisodeState()
}
