package unnamed

import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel

/**
 * One access check of a channel for its host: the check's identity, the channel, the current
 * user, and the preview recorder registered for it when a preview length is set.
 */
data class AccessCheck(
    val key: LiveTvAuthorizationIdentity,
    val channel: ChannelProgramDataModel,
    val device: UserState,
    val previewSessionId: RecorderHandle?
)
