package com.zentevia.asiaplay.storage

import com.zentevia.asiaplay.commonlib.storage.StorageKey

/**
 * The signed-in user's tokens; they go with the user's data.
 */
@StorageTarget(StorageFile.USER_DATA)
enum class TokenKey : StorageKey {
    AccessToken,
    RefreshToken,
    TokenTimestamp,
    AutoRefreshTime;

    override val key: String get() = name
    override val isStatic: Boolean get() = true
}
