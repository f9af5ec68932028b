/*
 * Callback that takes two integer scroll offsets, dx and dy.
 */
package com.zentevia.asiaplay.helper

interface ScrollableViewWatcher {

    fun onScrolled(dx: Int, dy: Int)
}
