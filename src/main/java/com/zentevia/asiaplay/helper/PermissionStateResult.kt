/*
 * Five permission-check outcomes, splitting denials by whether rationale is enabled.
 */
package com.zentevia.asiaplay.helper

enum class PermissionStateResult {
    GRANTED,
    USER_REFUSED_ONCE,
    NO_RESPONSE_YET,
    NO_PERMISSION_AND_RATIONALE_ENABLED,
    NO_PERMISSION_AND_RATIONALE_DISABLED
}
