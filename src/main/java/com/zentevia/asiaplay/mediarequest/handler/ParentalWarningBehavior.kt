package com.zentevia.asiaplay.mediarequest.handler

/**
 * The user's answer to the age-restriction warning.
 */
enum class ParentalWarningBehavior {
    CONTINUE,
    CANCEL
}
