/*
 * Pairs a link with the drawable resource shown as its icon.
 */
package com.zentevia.asiaplay.adapter

data class SocialMediaItem(
    val url: String,
    val iconResource: Int,
)
