package com.zentevia.asiaplay.commonlib.exception

/**
 * In-App Messaging exception
 */
class CPInAppMessagingException(message: String?) : RuntimeException(message)
