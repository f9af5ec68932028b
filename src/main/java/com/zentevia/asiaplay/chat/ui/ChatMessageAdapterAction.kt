package com.zentevia.asiaplay.chat.ui

/**
 * What ChatMessageAdapter hands back to its host: a tap on a highlighted keyword that carries a URL.
 */
interface ChatMessageAdapterAction {
    fun onUrlClick(url: String)
}
