package unnamed

/** What the player is told about the content it plays. */
data class ContentMetadata(val channel: ChannelMetadata)
