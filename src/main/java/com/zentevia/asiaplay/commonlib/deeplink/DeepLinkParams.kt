/*
 * Holds the parameter key strings used for deep links as shared constants; each value is the
 * literal key matched in a link, so changing one changes which links are recognized.
 */
package com.zentevia.asiaplay.commonlib.deeplink

object DeepLinkParams {
    const val ID = "id"
    const val VIDEO_ID = "videoId"
    const val PROGRAM_ID = "programId"
    const val PLAYLIST_ID = "playlistId"
    const val ACTION = "cpaction"
    const val SRC = "src"
    const val NAME = "name"
    const val TYPE = "type"
    const val SEARCH_KEYWORD = "keyword"
    const val PLAY_TRAILER_INDEX = "ti"
    const val GENRE_IDS = "genreIds"
    const val PERSON_NAME = "personName"
    const val AWARD_NAME = "awardName"
    const val AWARD_YEAR = "awardYear"
    const val REDIRECT_URL = "redirectUrl"
    const val ITEM_NAME = "itemName"
    const val ARGS = "args"
    const val PROMO_CODE = "pc"
    const val PRICE_PLAN_ID = "pricePlanId"
}
