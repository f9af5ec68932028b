/*
 * Lists three sign-in kinds, GOOGLE_ACCOUNT, PASSWORD and ALL, carrying no extra data.
 */
package com.zentevia.asiaplay.commonlib.util

enum class GoogleOneTapSignInType {
    GOOGLE_ACCOUNT,
    PASSWORD,
    ALL
}
