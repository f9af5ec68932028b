package com.zentevia.asiaplay.accountflow.model

/**
 * The documents the sign-in page links to.
 */
enum class WebDocumentType {
    TERMS,
    PRIVACY,
}
