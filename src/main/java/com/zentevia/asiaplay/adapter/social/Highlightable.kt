package com.zentevia.asiaplay.adapter.social

/**
 * View holders whose highlight state can be switched on and off.
 */
interface Highlightable {
    /**
     * Highlights or un-highlights the view holder.
     * @param isHighlight true to highlight
     */
    fun setHighlighted(isHighlight: Boolean)
}
