package unnamed

import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel

/** A loaded list of live TV channels (all of them, or one category's), or why it failed. */
sealed interface ChannelListResult {
    data class Success(val channels: List<ChannelProgramDataModel>) : ChannelListResult
    data class Failure(val error: PlaybackErrorType) : ChannelListResult
}
