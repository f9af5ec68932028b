/*
 * Base of ShareFileNotExistException, ShareMimeTypeException and ShareUriPathInvalidException;
 * catching it catches all three.
 */
package com.zentevia.asiaplay.utils

internal open class SocialShareHelperException(msg: String?) : Exception(msg)
