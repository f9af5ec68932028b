/*
 * Two-valued task outcome, Success or Failure, with no detail about the cause.
 */
package com.zentevia.asiaplay.commonlib.util

enum class GoogleOneTapTaskResult {
    Success,
    Failure
}
