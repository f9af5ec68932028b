/*
 * Lists the three privacy states as a plain enum with no serialization annotations.
 */
package com.zentevia.asiaplay.cloud.model3.type

enum class GqlPrivacyStatus {
    PUBLISHED,
    UNPUBLISHED,
    HIDDEN
}
