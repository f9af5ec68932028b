package com.zentevia.asiaplay

import android.content.Context
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment
import com.zentevia.asiaplay.tool.RecordTool
import java.util.Locale

/**
 * The backend the app talks to: the environment saved in engineer mode (production unless one is
 * saved), the territory and the language its requests are for, and the hosts that follow from
 * them. reload reads the settings, reset rebuilds the hosts from them; a territory switch does
 * both (TerritoryHelper.switchTerritory).
 */
object API {

    /**
     * The request whose failures BackEndAPITracker keeps: the play token.
     */
    const val trackedApiKey = "/me/play"

    private var language: String? = null
    private var hostInfo: ApiHostEnvironment.HostInfo? = null

    /**
     * Reads the saved environment and resolves the request language for the current territory;
     * the language also becomes the app's default locale tag.
     */
    @JvmStatic
    fun reload(context: Context?) {
        BackEndEvn.currentEnv = BackEndEvn.getSavedEnv(context)
        val locale = ApiHostEnvironment.resolveLocale(Locale.getDefault(), getTerritory())
        language = locale
        AppInitializer.defaultLocaleTag = locale
    }

    /**
     * Rebuilds the hosts for the environment and language that reload read.
     */
    @JvmStatic
    fun reset() {
        hostInfo = ApiHostEnvironment.createHp2HostInfo(
            BackEndEvn.toHostEnvironment(BackEndEvn.currentEnv), getLanguage()
        )
    }

    @JvmStatic
    fun getTerritory(): String = RecordTool.getTerritoryIsoCode()

    /**
     * Before the first reload, the language resolves from the device locale.
     */
    @JvmStatic
    fun getLanguage(): String {
        return language ?: ApiHostEnvironment.resolveLocale(Locale.getDefault(), getTerritory())
    }

    /**
     * Where watch logs are sent, on the API host.
     */
    @JvmStatic
    fun getWatchLogUrl(): String {
        val hosts = hostInfo ?: ApiHostEnvironment.createHp2HostInfo(
            BackEndEvn.toHostEnvironment(BackEndEvn.currentEnv), getLanguage()
        )
        return hosts.apiUrl + "/me/logs/watch"
    }

    /**
     * The id the backend gave this device when it was registered; empty before that.
     */
    @JvmStatic
    fun getDeviceId(context: Context?): String = RecordTool.getUserDeviceId()
}
