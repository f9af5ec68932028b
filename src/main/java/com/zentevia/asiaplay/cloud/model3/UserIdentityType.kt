/*
 * Names the kinds of user identity: partner member, default or unidentified.
 */
package com.zentevia.asiaplay.cloud.model3

/**
 * 1. PARTNER_MEMBER：partner 帳號
 * 2. UNIDENTIFIED：匿名用戶
 */
enum class UserIdentityType {
    PARTNER_MEMBER, DEFAULT, UNIDENTIFIED
}
