/*
 * Three states a permission check can report.
 */
package com.zentevia.asiaplay.utils

enum class PlatformPermissionState {
    GRANTED,
    PERMISSION_DENIED_AND_RATIONALE_ENABLED, NO_PERMISSION;
}
