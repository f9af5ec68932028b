/*
 * Holds a playlist id together with a saved flag and an optional count.
 */
package com.zentevia.asiaplay.viewmodel.social

class SaveUnDoCache(val playlistId: String, val saved: Boolean, val savedCount: Int?)
