/*
 * Holds the result of one configuration fetch: the core-error flag, the geo info and the raw
 * GqlClientConfigurations. Every derived property is recomputed from clientConfigurations on each
 * access, with nothing cached. Most feature flags look up componentToggleConfigurationList by an
 * exact type string and read the first match's value. Missing data falls back to a per-property
 * default: true for credential manager sign-in, non-zero promo codes and playability, and false or
 * null for most others.
 */
package com.zentevia.asiaplay.appconfig

import com.zentevia.asiaplay.cloud.model.GeoInfo
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations
import com.zentevia.asiaplay.cloud.model3.GqlPlaySpeedRate
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations
import com.zentevia.asiaplay.cloud.model3.GqlSignUpPromotion
import com.zentevia.asiaplay.cloud.model3.GqlStreamingConfigurations
import com.zentevia.asiaplay.cloud.model3.ToggleLiveChatRoomConfig
import com.zentevia.asiaplay.cloud.model3.ToggleSocialConfig
import com.zentevia.asiaplay.cloud.model3.TogglePipConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zentevia.asiaplay.commonlib.time.SimpleDuration

class AppInitializedInfo {
    /**
     * Set by AppInitializationManager when the configuration request failed with error code
     * "core-0100".
     */
    var hasCoreError = false
    var geoInfo: GeoInfo? = null
    var clientConfigurations: GqlClientConfigurations? = null

    /**
     * Constant true, independent of any configuration.
     */
    val isAlwaysEnabled: Boolean
        get() = true

    val signUpPromotion: GqlSignUpPromotion?
        get() {
            var gqlSignUpPromotion: GqlSignUpPromotion? = null
            clientConfigurations?.let { clientConfigurations -> gqlSignUpPromotion = clientConfigurations.signupPromotion }
            return gqlSignUpPromotion
        }

    val welcomeMessage: String?
        get() = clientConfigurations?.welcomePageDetails?.message

    /**
     * Returns 0 when streaming or its trailer count is missing.
     */
    val autoPlayTrailerTimes: Int
        get() = clientConfigurations?.streaming?.autoPlayTrailerTimesOnItem ?: 0

    val streamingConfigurations: GqlStreamingConfigurations?
        get() = clientConfigurations?.streaming

    /**
     * Playback is allowed unless the server explicitly sends false.
     */
    val isPlayable: Boolean
        get() = clientConfigurations?.streaming?.playable ?: true

    val isMultipleAudioSupported: Boolean
        get() = clientConfigurations?.streaming?.multipleAudioSupported ?: false

    val playSpeedRates: List<GqlPlaySpeedRate>?
        get() = clientConfigurations?.streaming?.playSpeedRates

    /**
     * Parsed from JSON on each access; null unless the "live_chat_room_config" toggle is on.
     */
    val liveChatRoomConfig: ToggleLiveChatRoomConfig?
        get() = clientConfigurations?.parseLiveChatRoomConfig()

    val socialConfig: ToggleSocialConfig?
        get() = clientConfigurations?.parseSocialConfig()

    /**
     * Returns -1 as "no timeout" when the popup, its timeout string or the parsed duration is
     * missing, or when parsing throws CustomDurationParseException. For example, a duration of 90
     * seconds yields 90.
     */
    val notificationPopupTimeoutSeconds: Int
        get() {
            var timeout = -1
            clientConfigurations?.notificationPopup?.let { notificationPopup ->
                notificationPopup.timeout?.let { timeout_ ->
                    try {
                        SimpleDuration.parse(timeout_)?.let { duration ->
                            timeout = duration.seconds.toInt()
                        }
                    } catch (e: SimpleDuration.CustomDurationParseException) {
                    }
                }
            }
            return timeout
        }

    /**
     * The value is lowercased and then parsed strictly. "TRUE" gives true and "False" gives false,
     * but any other text such as "yes" or "" falls back to true, as does a missing toggle.
     */
    val isCredentialManagerSignInSupported: Boolean
        get() {
            clientConfigurations?.run {
                componentToggleConfigurationList?.let { list ->
                    val config = list.firstOrNull {
                        it.type == "support_credential_manager_sign_in"
                    }
                    config?.value?.let {
                        return it.lowercase().toBooleanStrictOrNull() ?: true
                    }
                }
            }
            return true
        }

    /**
     * String.toBoolean is true only for "true" in any case, so "1" or "yes" give false. Any
     * exception thrown during the lookup also yields false.
     */
    val isDrmOutputProtectionHandleEnabled: Boolean
        get() {
            try {
                clientConfigurations?.run {
                    componentToggleConfigurationList?.let { list ->
                        val config = list.firstOrNull {
                            it.type == "drm_output_protection_handle_enabled"
                        }
                        config?.value?.let {
                            return it.toBoolean()
                        }
                    }
                }
            } catch (e: Exception) {
                return false
            }

            return false
        }

    /**
     * A timeout of 0 counts as a timeout; only the -1 fallback means none.
     */
    val hasNotificationPopupTimeout: Boolean
        get() = notificationPopupTimeoutSeconds >= 0

    val isPlayerMediaSessionEnabled: Boolean
        get() {
            try {
                clientConfigurations?.run {
                    componentToggleConfigurationList?.let { list ->
                        val config = list.firstOrNull {
                            it.type == "player_media_session"
                        }
                        config?.value?.let {
                            return it.toBoolean()
                        }
                    }
                }
            } catch (e: Exception) {
                return false
            }

            return false
        }

    val isRestorePurchaseSupported: Boolean
        get() {
            // Unlike the toggles wrapped in try/catch, exceptions from this lookup reach the
            // caller.
            clientConfigurations?.run {
                componentToggleConfigurationList?.let { list ->
                    val config = list.firstOrNull {
                        it.type == "support_restore_purchase"
                    }
                    config?.value?.let {
                        return it.toBoolean()
                    }
                }
            }
            return false
        }

    val isVideoQualitySettingEnabled: Boolean
        get() {
            try {
                clientConfigurations?.run {
                    componentToggleConfigurationList?.let { list ->
                        val config = list.firstOrNull {
                            it.type == "video_quality_setting_enable"
                        }
                        config?.value?.let {
                            return it.toBoolean()
                        }
                    }
                }
            } catch (e: Exception) {
                return false
            }

            return false
        }

    val isGroupPlanSupported: Boolean
        get() {
            clientConfigurations?.run {
                componentToggleConfigurationList?.let { list ->
                    val config = list.firstOrNull {
                        it.type == "support_group_plan"
                    }
                    config?.value?.let {
                        return it.toBoolean()
                    }
                }
            }
            return false
        }

    val isOneTapGoogleSignInSupported: Boolean
        get() {
            clientConfigurations?.run {
                componentToggleConfigurationList?.let { list ->
                    val config = list.firstOrNull {
                        // The type string is matched exactly, so it must stay spelled as written
                        // here.
                        it.type == "support_onetap_google_singin"
                    }
                    config?.value?.let {
                        return it.toBoolean()
                    }
                }
            }
            return false
        }

    /**
     * 本地null時都當作enable
     */
    val isNonZeroPromoCodeEnabled: Boolean
        get() {
            clientConfigurations?.run {
                componentToggleConfigurationList?.let { list ->
                    val nonZeroPromoCodeEnableConfiguration = list.firstOrNull { it.type == "non_zero_promo_code_enabled" }
                    if (nonZeroPromoCodeEnableConfiguration?.value == null) {
                        return true
                    }
                    // Here value is non-null, and toBoolean never returns null, so only "true" in
                    // any case enables; "false" or "0" disables.
                    return nonZeroPromoCodeEnableConfiguration.value?.toBoolean() ?: true
                }
            }
            return true
        }

    /**
     * hasCoreError is left out, so the startInitialization log line does not show it.
     */
    override fun toString(): String {
        return "AppInitializedInfo{" +
                "geoInfo=" + geoInfo +
                ", gqlClientConfigurations=" + clientConfigurations +
                '}'
    }

    val unavailableItemRedirectUrl: String?
        get() = clientConfigurations?.run {
            externalLinks?.unavailableItemRedirectUrl
        }

    val recommendedConfigurations: GqlRecommendedConfigurations?
        get() = clientConfigurations?.recommended

    /**
     * Reads the value of the same "pip_enable" toggle whose JSON config togglePipConfig parses.
     */
    val isPipEnabled: Boolean
        get() {
            try {
                clientConfigurations?.run {
                    componentToggleConfigurationList?.let { list ->
                        val config = list.firstOrNull {
                            it.type == "pip_enable"
                        }
                        config?.value?.let {
                            return it.toBoolean()
                        }
                    }
                }
            } catch (e: Exception) {
                return false
            }
            return false
        }

    /**
     * The "pip_enable" toggle's JSON config; null when the toggle, its config or its conversion
     * is missing.
     */
    val togglePipConfig: TogglePipConfig?
        get() {
            try {
                val config = clientConfigurations?.componentToggleConfigurationList
                    ?.firstOrNull { it.type == "pip_enable" }?.config
                // A config that is not a JsonObject gives null, and Gson parse failures are caught
                // and give null.
                if (config is JsonObject) {
                    return Gson().fromJson(config, TogglePipConfig::class.java)
                }
            } catch (e: Exception) {
                return null
            }
            return null
        }
}
