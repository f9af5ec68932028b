/*
 * Holds stateless helpers for the player screen that sort string error codes into groups, turn
 * them into localized messages and report playback failures to crash logging. Callers pass a code
 * into the is...Error checks or into getErrorMessage, which adds the code to message text through
 * appendErrorCode. logError and reportException wrap an optional Throwable in a playback exception
 * and log it. Every method is @JvmStatic, so Java callers can use them as plain static calls.
 */
package com.zentevia.asiaplay.activity

import android.content.Context
import android.text.TextUtils
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.tool.CrashlyticUtils
import com.zentevia.asiaplayplayerkit.error.PlayerErrorCode
import com.zentevia.asiaplayplayerkit.exception.CPPlaybackException
import com.zentevia.asiaplayplayerkit.exception.CPPlaybackWarningException
import com.zentevia.asiaplayplayerkit.vcms.VCMSEnvironmentSite

object PlayerPageUtils {
    @JvmStatic
    fun appendErrorCode(errorMsg: String?, errorCode: String?): String {
        // Null parts are skipped, so ("Try again", "p004") gives "Try again(p004)", (null, "p004")
        // gives "(p004)" and (null, null) gives an empty string.
        return StringBuilder().apply {
            errorMsg?.let { append(it) }
            errorCode?.let { append("(").append(it).append(")") }
        }.toString()
    }

    @JvmStatic
    fun getEnvironmentSite(context: Context?): String {
        return VCMSEnvironmentSite.getProductionEnvironmentSite()
    }

    @JvmStatic
    fun isNetworkApiError(errorCode: String?): Boolean {
        // TextUtils.equals is null-safe and case-sensitive, so a null code or "NETWORK-API-0001"
        // returns false.
        return TextUtils.equals("network-api-0001", errorCode)
                || TextUtils.equals("network-api-0002", errorCode)
                || TextUtils.equals("network-api-0003", errorCode)
                || TextUtils.equals("network-api-0004", errorCode)
    }

    @JvmStatic
    fun isNetworkAssetError(errorCode: String?): Boolean {
        // This set has six codes and leaves out "network-drmasset-0002", which isPlayerError does
        // list.
        return TextUtils.equals("network-asset-0001", errorCode)
                || TextUtils.equals("network-asset-0002", errorCode)
                || TextUtils.equals("network-drmasset-0001", errorCode)
                || TextUtils.equals("rendering-drm-0001", errorCode)
                || TextUtils.equals("rendering-asset-0001", errorCode)
                || TextUtils.equals("rendering-asset-0002", errorCode)
    }

    @JvmStatic
    fun isPlayerError(errorCode: String?): Boolean {
        // Lists every code tested by isNetworkApiError and isNetworkAssetError, plus
        // "network-drmasset-0002" and the p-codes p001, p003, p004 and p006 to p010, but not
        // "p002".
        return PlayerErrorCode.equals("p001", errorCode)
                || PlayerErrorCode.equals("p003", errorCode)
                || PlayerErrorCode.equals("p004", errorCode)
                || PlayerErrorCode.equals("p006", errorCode)
                || PlayerErrorCode.equals("p007", errorCode)
                || PlayerErrorCode.equals("p008", errorCode)
                || PlayerErrorCode.equals("p009", errorCode)
                || PlayerErrorCode.equals("p010", errorCode)
                || PlayerErrorCode.equals("p004", errorCode)
                || PlayerErrorCode.equals("network-api-0001", errorCode)
                || PlayerErrorCode.equals("network-api-0002", errorCode)
                || PlayerErrorCode.equals("network-api-0003", errorCode)
                || PlayerErrorCode.equals("network-api-0004", errorCode)
                || PlayerErrorCode.equals("network-asset-0001", errorCode)
                || PlayerErrorCode.equals("network-asset-0002", errorCode)
                || PlayerErrorCode.equals("network-drmasset-0001", errorCode)
                || PlayerErrorCode.equals("network-drmasset-0002", errorCode)
                || PlayerErrorCode.equals("rendering-drm-0001", errorCode)
                || PlayerErrorCode.equals("rendering-asset-0001", errorCode)
                || PlayerErrorCode.equals("rendering-asset-0002", errorCode)
    }

    @JvmStatic
    fun isTrailerType(videoType: String): Boolean {
        // Only the exact, case-sensitive string "trailer" matches.
        return TextUtils.equals(videoType, "trailer")
    }

    @JvmStatic
    fun normalizeContentType(type: String?): String {
        // Any other value falls back to "movie", including null and case variants: "LIVE" and
        // "clip" both give "movie".
        return when {
            TextUtils.equals(type, "movie") -> "movie"
            TextUtils.equals(type, "episode") -> "episode"
            TextUtils.equals(type, "live") -> "live"
            TextUtils.equals(type, "channel") -> "channel"
            else -> "movie"
        }
    }

    @JvmStatic
    fun getErrorMessage(context: Context?, errorCode: String?): String? {
        // The result is null only when context is null. Codes that match no case, including null,
        // get the generic message with the code.
        return context?.run {
            // Messages for p002, p003, p004 and p010 carry no code. Network and rendering codes
            // get their code appended in parentheses, so "network-api-0001" gives the checkbyself
            // text followed by "(network-api-0001)". p006 to p009 and all other codes pass the
            // code as a format argument instead.
            when (errorCode) {
                "p003" -> getString(R.string.play_warning_territory_error)

                "p004" -> getString(R.string.play_warning_network_error)

                "p010" -> getString(R.string.Player_playtoken_lost)

                "network-api-0003" -> appendErrorCode(getString(R.string.watcherrormsg_contacus), errorCode)

                "network-api-0001",
                "network-api-0002",
                "network-asset-0001",
                "network-asset-0002" -> appendErrorCode(getString(R.string.watcherrormsg_checkbyself), errorCode)

                "network-api-0004" -> appendErrorCode(getString(R.string.watcherrormsg_contacus), errorCode)

                "network-drmasset-0001" -> appendErrorCode(getString(R.string.watcherrormsg_contacus), errorCode)

                "rendering-drm-0001" -> appendErrorCode(getString(R.string.watcherrormsg_contacus), errorCode)

                "rendering-asset-0001",
                "rendering-asset-0002" -> appendErrorCode(getString(R.string.watcherrormsg_reinstall), errorCode)

                "p002" -> getString(R.string.play_warning_subtitle_error)

                "p006" -> getString(R.string.play_warning_other_error, errorCode)

                "p007" -> getString(R.string.play_warning_other_error, errorCode)

                "p008" -> getString(R.string.play_warning_other_error, errorCode)

                "p009" -> getString(R.string.play_warning_other_error, errorCode)
                else -> {
                    getString(R.string.play_warning_other_error, errorCode)
                }
            }
        }
    }

    @JvmStatic
    fun logError(errorCode: String?, e: Throwable?) {
        // Goes through reportException with the default isWarning, so it always records a
        // CPPlaybackException.
        reportException(errorCode, e)
    }

    @JvmStatic
    fun reportException(errorCode: String?, e: Throwable?, isWarning: Boolean? = false) {
        e?.let {
            // When a throwable is given, its JSON log is written before the exception is recorded,
            // and only when that log is not empty.
            val playbackErrorLog = CrashlyticUtils.generateExoPlaybackExceptionJsonLog(it)
            if (playbackErrorLog.isNotEmpty()) {
                CrashlyticUtils.log(playbackErrorLog)
            }
        }
        // A null throwable gives an empty message, but a throwable whose message is null is
        // rendered as "null" by the template below. For example, "p006" with an exception whose
        // message is "timeout" gives "p006 timeout".
        val message = if (e != null) e.message else ""
        val errMsg = "${errorCode} ${message}"
        // isWarning is nullable, and only true selects the warning type. Both false and null give
        // CPPlaybackException, with e as the cause even when it is null.
        val ex = if (isWarning == true) CPPlaybackWarningException(errMsg, e) else {
            CPPlaybackException(errMsg, e)
        }
        CrashlyticUtils.logException(ex)
    }
}
