/*
 * Extension functions on GqlClientConfigurations that turn a toggle's JSON config into a typed
 * object with Gson; AppInitializedInfo uses them. Each finds the first toggle of its type and
 * returns null when that toggle is missing, its value is not "true" ignoring case, or it has no
 * config. Gson exceptions are not caught here, so they reach the caller.
 */
@file:JvmName("AppInitializedInfoKt")

package com.zentevia.asiaplay.appconfig

import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations
import com.zentevia.asiaplay.cloud.model3.ToggleLiveChatRoomConfig
import com.zentevia.asiaplay.cloud.model3.ToggleSocialConfig
import com.google.gson.Gson

fun GqlClientConfigurations.parseLiveChatRoomConfig(): ToggleLiveChatRoomConfig? {
    componentToggleConfigurationList?.find {
        it.type == "live_chat_room_config"
    }?.let {
        val isToggleOn = it.value?.toBoolean() ?: false
        if (!isToggleOn) {
            return null
        }
        it.config?.let { config ->
            return Gson().fromJson(config, ToggleLiveChatRoomConfig::class.java)
        }
    }
    return null
}

/**
 * Same steps as parseLiveChatRoomConfig, for the "social_config" toggle.
 */
fun GqlClientConfigurations.parseSocialConfig(): ToggleSocialConfig? {
    componentToggleConfigurationList?.find {
        it.type == "social_config"
    }?.let {
        val isToggleOn = it.value?.toBoolean() ?: false
        if (!isToggleOn) {
            return null
        }
        it.config?.let { config ->
            return Gson().fromJson(config, ToggleSocialConfig::class.java)
        }
    }
    return null
}
