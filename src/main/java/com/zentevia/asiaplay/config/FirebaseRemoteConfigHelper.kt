/*
 * Wraps the FirebaseRemoteConfig singleton behind callback-style calls. Construction sets a
 * one-hour minimum fetch interval and in-app defaults from an XML resource. fetchAndActivate and
 * activate each attach a completion listener that routes the task to a companion handler, which
 * passes the Boolean result to the success lambda or calls the optional failure lambda.
 * listenOnConfigUpdate forwards the keys of each pushed update, and subclasses decide whether to
 * activate them.
 */
package com.zentevia.asiaplay.config

import com.zentevia.asiaplay.R
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

// Approach:
// Use config.fetchAndActivate to fetch and apply config.
// Use config.addOnConfigUpdateListener to listen for config changes.
// Use config.activate to apply new values after receiving an update.

open class FirebaseRemoteConfigHelper {
    companion object {
        /**
         * An extension on the settings builder keeps the interval in one place; 3600 seconds is
         * one hour, the least time Firebase lets pass before fetching again from the backend.
         */
        fun FirebaseRemoteConfigSettings.Builder.configureSettings() {
            minimumFetchIntervalInSeconds = 3600
        }

        private fun onActivateComplete(
            helper: FirebaseRemoteConfigHelper,
            onActivateSuccess: (Boolean) -> Unit,
            onActivateFail: (() -> Unit)?,
            task: Task<*>
        ) {
            helper.log("activate complete: ${task.isComplete}")
            // task.result is read only after a success check, because reading the result of a
            // failed task throws; for activate the Boolean is true when fetched values replaced
            // the active ones.
            if (task.isSuccessful) {
                helper.log("activate: Config params updated: ${task.result}")
                onActivateSuccess(task.result as Boolean)
            } else {
                helper.log("activate failed.")
                onActivateFail?.invoke()
            }
        }

        private fun onFetchAndActivateComplete(
            helper: FirebaseRemoteConfigHelper,
            onFetchSuccess: (Boolean) -> Unit,
            onFetchFail: (() -> Unit)?,
            task: Task<*>
        ) {
            helper.log("fetchAndActivate complete: ${task.isComplete}")
            if (task.isSuccessful) {
                helper.log("fetchAndActivate: Config params updated: ${task.result}")
                onFetchSuccess(task.result as Boolean)
            } else {
                helper.log("fetchAndActivate failed.")
                onFetchFail?.invoke()
            }
        }
    }

    /**
     * Every helper instance works on this same shared Firebase config object.
     */
    private val config = FirebaseRemoteConfig.getInstance()

    /**
     * The settings and defaults calls return tasks that are not awaited, so a fetch started right
     * after construction may begin before they finish.
     */
    init {
        val configSettings = remoteConfigSettings { configureSettings() }
        config.setConfigSettingsAsync(configSettings)
        config.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    open fun log(msg: String) {
    }

    fun activate(onActivateSuccess: (Boolean) -> Unit, onActivateFail: (() -> Unit)? = null) {
        config.activate()
            .addOnCompleteListener { task ->
                onActivateComplete(this@FirebaseRemoteConfigHelper, onActivateSuccess, onActivateFail, task)
            }
    }

    fun fetchAndActivate(onFetchSuccess: (Boolean) -> Unit, onFetchFail: (() -> Unit)? = null) {
        config.fetchAndActivate()
            .addOnCompleteListener { task ->
                onFetchAndActivateComplete(this@FirebaseRemoteConfigHelper, onFetchSuccess, onFetchFail, task)
            }
    }

    /**
     * Each call registers another listener, so calling it twice delivers every update twice;
     * errors are logged with their code before the optional onError runs.
     */
    fun listenOnConfigUpdate(onUpdate: (Set<String>) -> Unit, onError: ((FirebaseRemoteConfigException) -> Unit)? = null) {
        config.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate : ConfigUpdate) {
                onUpdate(configUpdate.updatedKeys)
            }

            override fun onError(error : FirebaseRemoteConfigException) {
                log("Config update error with code: ${error.code}")
                onError?.invoke(error)
            }
        })
    }
}
