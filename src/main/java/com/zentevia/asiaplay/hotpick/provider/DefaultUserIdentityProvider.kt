/*
 * Maps login state and package type names to UserIdentity values and logs each decision. A
 * logged-in user counts as FANS and anyone else as GUEST; package types are matched
 * case-insensitively, and unrecognized ones fall back to GUEST.
 */
package com.zentevia.asiaplay.hotpick.provider

import com.zentevia.asiaplay.commonlib.hotpick.model.UserIdentity
import com.zentevia.asiaplay.commonlib.hotpick.selector.UserIdentityProvider
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.tool.LoginTool

/**
 * Default implementation of UserIdentityProvider.
 * Falls back to LoginTool.isLogin for basic login state.
 */
class DefaultUserIdentityProvider : UserIdentityProvider {

    override val currentUserIdentity: UserIdentity get() {
        val isLoggedIn = LoginTool.isLogin
        val identity = if (isLoggedIn) {
            // When logged in, use FANS as default
            UserIdentity.FANS
        } else {
            UserIdentity.GUEST
        }
        CPLog.d(TAG, "getCurrentUserIdentity: $identity (isLoggedIn: $isLoggedIn)")
        return identity
    }

    override fun getUserIdentityFromPackageType(packageType: String): UserIdentity {
        // Uppercasing makes "basic" match BASIC and give FANS; a value such as "VIP" logs a
        // warning and gives GUEST. The login check after ?: runs only if the uppercased value is
        // null.
        return (packageType?.uppercase()?.let {
            when (it) {
                "PREMIUM" -> UserIdentity.LOVER
                "BASIC" -> UserIdentity.FANS
                "GUEST" -> UserIdentity.GUEST
                else -> {
                    CPLog.w(TAG, "Unknown packageType: $packageType, falling back to GUEST")
                    UserIdentity.GUEST
                }
            }
        } ?: if (LoginTool.isLogin) {
            UserIdentity.FANS
        } else {
            UserIdentity.GUEST
        }).also { identity ->
            CPLog.d(TAG, "getUserIdentityFromPackageType($packageType): $identity")
        }
    }

    companion object {
        private const val TAG = "HotPick:IdentityProvider"
    }
}
