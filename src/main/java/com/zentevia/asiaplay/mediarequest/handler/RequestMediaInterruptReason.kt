package com.zentevia.asiaplay.mediarequest.handler

/**
 * Which prompt the user turned down when a request ends as USER_GIVE_UP.
 */
enum class RequestMediaInterruptReason {
    USER_GIVE_UP_PAYMENT,
    USER_GIVE_UP_PARENTAL
}
