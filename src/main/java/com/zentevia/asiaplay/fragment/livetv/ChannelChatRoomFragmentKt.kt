/*
 * Passes a chat message through the trimBlank extension and returns the result.
 */
package com.zentevia.asiaplay.fragment.livetv

import com.zentevia.asiaplay.commonlib.extension.trimBlank

private fun normalizeChatMessage(message: String): String = message.trimBlank()
