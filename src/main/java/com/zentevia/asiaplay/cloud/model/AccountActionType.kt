/*
 * Enumerates account action kinds, with LOGIN as its only constant.
 */
package com.zentevia.asiaplay.cloud.model

enum class AccountActionType {
    LOGIN
}
