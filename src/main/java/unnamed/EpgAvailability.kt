package unnamed

/**
 * The live-TV page's guide cannot be shown: the channel list with its guide failed to load (the
 * page's no-guide dialog offers to load it again). Written from LiveTVPlayerActivity, its only user.
 */
fun isEpgUnavailable(state: ChannelPlayerState): Boolean = state.channelListState is ChannelListState.Failed
