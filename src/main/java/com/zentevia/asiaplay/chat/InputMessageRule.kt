/*
 * Holds a single limit, maxTextLength, for chat input messages.
 */
package com.zentevia.asiaplay.chat

class InputMessageRule(
    val maxTextLength: Int
)
