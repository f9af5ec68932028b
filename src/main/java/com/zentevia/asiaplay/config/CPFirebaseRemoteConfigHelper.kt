/*
 * Starts remote config for the app: init fetches and activates once, then subscribes to live
 * updates, activating again only when an update names at least one key. The initial fetch and each
 * later activation both end in onConfigApplied.
 */
package com.zentevia.asiaplay.config

import com.zentevia.asiaplay.commonlib.util.CPLog

object CPFirebaseRemoteConfigHelper: FirebaseRemoteConfigHelper() {
    override fun log(msg: String) {
        // Every log message from the base class passes through here and goes to CPLog with a fixed
        // prefix.
        CPLog.d("FirebaseRemoteConfigHelper: $msg ")
    }

    private fun onActivateSuccess(configUpdated: Boolean) {
        log("FirebaseRemoteConfigHelper: activate success, updated value applied.")
        onConfigApplied()
    }

    private fun onFetchSuccess(configUpdated: Boolean) {
        onConfigApplied()
    }

    private fun onConfigUpdated(updatedKeys: Set<String>) {
        log("FirebaseRemoteConfigHelper: Updated keys: $updatedKeys")
        applyUpdatedKeys(updatedKeys)
    }

    fun init() {
        fetchAndActivate(onFetchSuccess = ::onFetchSuccess)
        listenOnConfigUpdate(onUpdate = ::onConfigUpdated)
    }

    fun onConfigApplied() {
    }

    private fun applyUpdatedKeys(updatedKeys: Set<String>) {
        if (updatedKeys.isNotEmpty()) {
            activate(onActivateSuccess = ::onActivateSuccess)
        }
    }
}
