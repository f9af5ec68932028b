package unnamed

import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel

/** The channels of the group the player was opened from, per group load request. */
sealed interface GroupChannelsState {
    data object None : GroupChannelsState
    data class Loading(val requestId: Long, val groupId: String?) : GroupChannelsState
    data class Loaded(val requestId: Long, val groupId: String?, val channels: List<ChannelProgramDataModel>) : GroupChannelsState
    data class Failed(val groupId: String?, val requestId: Long, val error: PlaybackErrorType) : GroupChannelsState
}
