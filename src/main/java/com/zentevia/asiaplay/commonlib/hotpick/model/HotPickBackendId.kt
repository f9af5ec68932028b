/*
 * String identifiers used as backend and curation ids. HOT_PICKS_MOBILE is the value that
 * HotPickSelectionResult's secondary constructor and copyWithDefaultCuration assign as curationId.
 */
package com.zentevia.asiaplay.commonlib.hotpick.model

object HotPickBackendId {

    const val RECOMMENDED = "HOTPICK_RECOMMENDED"

    const val DISCOVER = "HOTPICK_DISCOVER"

    const val HOT_PICKS_MOBILE = "HOT_PICKS_MOBILE"

    const val MOST_POPULAR_ALLBRAND = "MOST_POPULAR_ALLBRAND"

    const val NEW_ARRIVAL_ALLBRAND = "NEW_ARRIVAL_ALLBRAND"

    const val TOPRANKING = "TOP_RANKING"

    const val EDITORPICKS_3 = "EDITORPICKS_3"

    const val MOST_ACTION_MOVIE = "MOST_ACTION_MOVIE"

    const val THIS_YEAR = "THIS_YEAR"

    const val HOT_PICKS = "HOT_PICKS"

    const val HOTPICK_PUREAVOD = "HOTPICK_PUREAVOD"

    const val HOTPICK_TVODPVOD = "HOTPICK_TVODPVOD"
}
