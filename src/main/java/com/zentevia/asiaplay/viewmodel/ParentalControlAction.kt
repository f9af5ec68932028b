package com.zentevia.asiaplay.viewmodel

/**
 * What the parental-control switch asks for, given the current status (MyParentalViewModel.resolveAction).
 */
enum class ParentalControlAction {
    NONE,
    SETUP_PIN,
    SET_DISABLED,
    SET_ENABLED
}
