/*
 * Lists the ways a media request can stop early, from the user declining a prompt to lookup,
 * region, device, token, download and promo-code failures.
 */
package com.zentevia.asiaplay.mediarequest.handler

/**
 * Why a media request was interrupted.
 */
enum class RequestMediaInterruptType {
    NONE,
    UNKNOWN_ERROR,
    USER_GIVE_UP,
    PROGRAM_NOT_FOUND,
    NOT_AVAILABLE_RESOURCE,
    NOT_SUPPORT_RESOURCE,
    REGION_NOT_AVAILABLE,
    OTHER_DEVICE_PLAYING,
    PLAY_TOKEN_OTHER_ERROR,
    DOWNLOAD_OCCUPIED,
    NOT_ZERO_PROMO_CODE_NOT_SUPPORTED,
    PROMO_CODE_PROCESS_FAIL
}
