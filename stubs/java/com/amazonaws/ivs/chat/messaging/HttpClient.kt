// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging

import okhttp3.OkHttpClient

/** The client every room opens its WebSocket with. */
internal val httpClient: OkHttpClient by lazy { OkHttpClient() }
