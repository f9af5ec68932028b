package com.zentevia.asiaplay.mediarequest.handler

/**
 * How a media request ended: not yet, completed (the request reached a decision), or interrupted.
 */
enum class RequestMediaTermination {
    NOT_SET,
    COMPLETE,
    INTERRUPT
}
