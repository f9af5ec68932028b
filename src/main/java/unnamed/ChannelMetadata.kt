package unnamed

/** The channel's id, name and content type, as the player's content metadata carries them. */
data class ChannelMetadata(val id: String?, val name: String?, val contentType: String?)
