package com.zentevia.asiaplay.repository

/**
 * The parental-control failure shown to the user; ParentalRepository.getErrorType maps the API's
 * error codes onto it.
 */
enum class ParentalControlErrorType {
    ERROR,
    CODE_BUSY_REQUEST,
    INVALID_RECEIVE_METHOD,
    INVALID_USER_PASSWORD,
    INVALID_PIN_CODE,
    FAIL_TO_SEND_SMS_TOKEN,
    INVALID_SMS_TOKEN
}
