// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging.utils

/** When true, ChatRoom checks that its lock is held where it must be. */
internal var enableAssertions = false

/**
 * The chat WebSocket endpoint: a ws:// or wss:// URL is used as it is, an AWS Region (such as
 * us-east-1) names that Region's chat endpoint.
 */
internal fun makeWebSocketUrl(regionOrUrl: String): String =
    if (regionOrUrl.contains("://")) regionOrUrl else "wss://edge.ivschat.$regionOrUrl.amazonaws.com"
