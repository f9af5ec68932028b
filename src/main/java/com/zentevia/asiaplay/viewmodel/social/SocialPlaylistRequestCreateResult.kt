/*
 * Pairs a playlist-create reaction with the current and maximum save counts it was decided from.
 */
package com.zentevia.asiaplay.viewmodel.social

class SocialPlaylistRequestCreateResult(val reaction: SocialPlaylistRequestCreateReaction,
                                        private val currentSize: Int,
                                        private val maxSize: Int)
