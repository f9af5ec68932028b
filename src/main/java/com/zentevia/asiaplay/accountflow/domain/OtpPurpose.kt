package com.zentevia.asiaplay.accountflow.domain

/**
 * What a one-time password is requested or verified for.
 */
enum class OtpPurpose {
    SIGNUP,
    FORGOT_PASSWORD,
}
