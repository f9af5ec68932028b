package unnamed

/** What the channel page's launch and close reports carry: the content's title, its category and the source. */
data class ChannelPageSnapshot(val contentTitle: String?, val category: String?, val source: String?)
