package com.zentevia.asiaplay.repository

/**
 * The parental-control request that failed, carried with the error type in ParentalControlErrorInfo.
 */
enum class ParentalControlActionType {
    GET_PARENTAL_CONTROL,
    ENABLE_PARENTAL_CONTROL,
    DISABLE_PARENTAL_CONTROL,
    OBTAIN_PARENTAL_CONTROL_USER_PROFILE,
    VALID_PARENTAL_CONTROL_PIN_CODE,
    SETUP_PARENTAL_CONTROL_PIN_CODE,
    CHANGE_PARENTAL_CONTROL_PIN_CODE,
    RECEIVE_TOKEN,
    VALIDATION_TOKEN
}
