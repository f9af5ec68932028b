package com.zentevia.asiaplay

import android.net.Uri

/**
 * Named values kept in one shared place.
 */
object Constants {
    const val ZERO = 0

    /**
     * How many thematic cards a row shows across (ThematicCurationWidgetHelper.getCardSizeType): a
     * single card fills the row; plain cards and cards with text each have a count for phones and
     * for tablets held upright or sideways.
     */
    const val THEMATIC_CARD_SIZE_TYPE_SINGLE = 1
    const val THEMATIC_CARD_SIZE_TYPE_PHONE = 3
    const val THEMATIC_CARD_SIZE_TYPE_TABLET_PORTRAIT = 4
    const val THEMATIC_CARD_SIZE_TYPE_TABLET_LANDSCAPE = 6
    const val THEMATIC_TEXT_CARD_SIZE_TYPE_PHONE = 2
    const val THEMATIC_TEXT_CARD_SIZE_TYPE_TABLET_PORTRAIT = 3
    const val THEMATIC_TEXT_CARD_SIZE_TYPE_TABLET_LANDSCAPE = 4

    object Uris {
        /**
         * The data of the app's own program intents (such as PLAY_TRAILER): the program id is
         * appended as the last path segment.
         */
        @JvmField
        val PROGRAM_BASE_URI: Uri = Uri.parse("zentevia://program")
    }
}
