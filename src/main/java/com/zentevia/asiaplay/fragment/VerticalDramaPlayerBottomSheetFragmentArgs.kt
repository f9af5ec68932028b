/*
 * Holds the boolean inFitToContentsMode argument, and the empty companion object lets extensions
 * attach to it.
 */
package com.zentevia.asiaplay.fragment

data class VerticalDramaPlayerBottomSheetFragmentArgs(
    val inFitToContentsMode: Boolean,
) {
    companion object
}
