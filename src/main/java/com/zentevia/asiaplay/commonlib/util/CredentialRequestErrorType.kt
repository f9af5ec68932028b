package com.zentevia.asiaplay.commonlib.util

/**
 *
 * [GetCredentialException]
 * [CreateCredentialException]
 *
* */
enum class CredentialRequestErrorType {

    /**
     * The UI is canceled while showing.
    * */
    CANCELED,
    INTERRUPTED,
    UNKNOWN_ERROR,
    GOOGLE_ID_TOKEN_PARSING_ERROR,
    UNKNOWN_CREDENTIAL_TYPE,
    UNEXPECTED_CREDENTIAL_TYPE
}
