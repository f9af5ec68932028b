package com.zentevia.asiaplay.viewmodel.livetv

/**
 * Errors the channel player's view model reports on playerErrorFlow: the first channel could not be
 * loaded, a channel asked for is not in the channel list, or a channel-list request failed.
 */
enum class ChannelPlayerError {
    ERROR_INITIALIZATION_FAILED,
    ERROR_LOADING_CHANNEL_PROGRAM,
    ERROR_NETWORK_API,
}
