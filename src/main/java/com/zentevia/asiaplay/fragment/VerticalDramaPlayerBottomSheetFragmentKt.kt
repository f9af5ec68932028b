/*
 * Converts these args to and from a Bundle under the key "inFitToContentsMode". A bundle that
 * lacks the key reads back as false.
 */
package com.zentevia.asiaplay.fragment

import android.os.Bundle

fun VerticalDramaPlayerBottomSheetFragmentArgs.toBundle(): Bundle {
    return Bundle().also {
        it.putBoolean("inFitToContentsMode", this.inFitToContentsMode)
    }
}

fun Bundle.toVerticalDramaPlayerBottomSheetFragmentArgs(): VerticalDramaPlayerBottomSheetFragmentArgs {
    return VerticalDramaPlayerBottomSheetFragmentArgs(
        getBoolean("inFitToContentsMode", false)
    )
}
