/*
 * Subtype of SocialShareHelperException that adds only its own type to the message.
 */
package com.zentevia.asiaplay.utils

internal class ShareUriPathInvalidException(msg: String?) : SocialShareHelperException(msg)
