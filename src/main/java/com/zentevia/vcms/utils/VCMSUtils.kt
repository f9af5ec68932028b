/*
 * Builds the ASIAPLAY request headers from device and app descriptors, and turns a media-info JSON
 * string into a CPMediaInfo. The parser reads every field with opt* lookups, so absent keys fall
 * back to empty strings, zero or the stated defaults instead of throwing. Nested objects are
 * applied only when they are present; otherwise those properties are left as the new CPMediaInfo
 * holds them.
 */
package com.zentevia.vcms.utils

import com.zentevia.vcms.base.DeviceType
import com.zentevia.vcms.base.License
import com.zentevia.vcms.base.OsType
import com.zentevia.vcms.base.PlatformType
import com.zentevia.vcms.base.VideoType
import com.zentevia.vcms.model3.CPMediaInfo
import com.zentevia.vcms.model3.CardInfo
import com.zentevia.vcms.model3.CoverCardInfo
import com.zentevia.vcms.model3.MediaInfoDefaultLanguage
import com.zentevia.vcms.model3.OfflineInfo
import com.zentevia.vcms.model3.SubtitleInfo
import org.json.JSONException
import org.json.JSONObject

object VCMSUtils {

    /**
     * Each call returns a fresh map. The platform, device and OS enums contribute their getKey()
     * text, while the model and version strings are copied unchanged.
     */
    fun buildHeaders(platform: PlatformType, deviceType: DeviceType, deviceModel: String, osType: OsType, osVersion: String, appVersion: String): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["ASIAPLAY-PLATFORM"] = platform.getKey()
        headers["ASIAPLAY-DEVICE-TYPE"] = deviceType.getKey()
        headers["ASIAPLAY-DEVICE-MODEL"] = deviceModel
        headers["ASIAPLAY-OS-TYPE"] = osType.getKey()
        headers["ASIAPLAY-OS-VERSION"] = osVersion
        headers["ASIAPLAY-APP-VERSION"] = appVersion
        return headers

    }

    /**
     * A JSONException can only come from the JSONObject constructor when the text is not a JSON
     * object, because the later opt* reads do not throw for missing keys.
     */
    @Throws(JSONException::class)
    fun parseMediaInfo(jsonString: String): CPMediaInfo {
        val jsonObject = JSONObject(jsonString)
        val mediaInfo = CPMediaInfo()
        mediaInfo.videoId = jsonObject.optString("videoId")
        // A missing or non-numeric duration becomes 0, and a numeric string such as "120" is
        // coerced to 120.
        mediaInfo.duration = jsonObject.optInt("duration", 0)
        mediaInfo.videoUrl = jsonObject.optString("videoUrl")
        mediaInfo.videoType = VideoType.parse(jsonObject.optString("videoType"))
        val subtitleInfoList = jsonObject.optJSONArray("subtitleInfo")
        val subtitleInfos = ArrayList<SubtitleInfo>()
        // Array elements that are not objects are skipped, so [{...}, 5, {...}] yields two
        // entries. A missing array still assigns an empty list.
        subtitleInfoList?.let {
            val len = it.length()
            for (i in 0 until len) {
                val subtitleObject = it.optJSONObject(i)
                subtitleObject?.let {
                    val item = SubtitleInfo()
                    item.language = it.optString("language")
                    item.src = it.optString("src")
                    subtitleInfos.add(item)
                }
            }
        }
        mediaInfo.subtitleInfo = subtitleInfos
        mediaInfo.maxBitrate = jsonObject.optInt("maxBitrate", 0)
        mediaInfo.maxResolution = jsonObject.optInt("maxResolution", 0)
        mediaInfo.adTagUrl = jsonObject.optString("adTagUrl")
        mediaInfo.videoQuality = jsonObject.optString("videoQuality")
        val defaultLanguageObject = jsonObject.optJSONObject("defaultLanguage")
        // Audio is set during construction and subtitle afterwards through the nullable property;
        // each is empty when its key is absent.
        defaultLanguageObject?.let {
            mediaInfo.mediaInfoDefaultLanguage = MediaInfoDefaultLanguage().apply { this.audio = it.optString("audio") }
            mediaInfo.mediaInfoDefaultLanguage?.subtitle = it.optString("subtitle")
        }

        val signedCdnTokenObject = jsonObject.optJSONObject("signedCdnToken")
        // Every key is copied with its value as text, so {"a": 5} maps "a" to "5". The map is
        // assigned only when the object exists.
        signedCdnTokenObject?.let {
            val keys = it.keys()
            keys?.let { keyIterator ->
                val signedCdnToken = HashMap<String, String>()
                while (keyIterator.hasNext()) {
                    val key = keyIterator.next()
                    signedCdnToken[key] = it.optString(key)
                }
                mediaInfo.signedCdnToken = signedCdnToken
            }
        }
        val offlineObject = jsonObject.optJSONObject("offline")
        // Inside an existing offline object, a missing support reads as false and a missing
        // version as 1.
        offlineObject?.let {
            mediaInfo.offline = OfflineInfo().apply { this.support = it.optBoolean("support", false) }
            mediaInfo.offline?.version = it.optInt("version", 1)
        }
        val licenseObject = jsonObject.optJSONObject("license")
        licenseObject?.let {
            val license = License()
            license.url = it.optString("url")
            val extraHeadersObject = it.optJSONObject("extraHeaders")
            // extraHeaders may be absent; keep an empty map then
            val extraHeadersKeys = extraHeadersObject?.keys()
            mediaInfo.license = license
            mediaInfo.license?.extraHeaders =  HashMap<String, String>()
            // Comparing with true ends the loop at once when there are no keys, which leaves the
            // empty map assigned just above.
            while (extraHeadersKeys?.hasNext() == true){
                val key = extraHeadersKeys.next()
                key?.let {
                    mediaInfo.license?.extraHeaders?.put(key, extraHeadersObject.optString(key))
                }
            }
        }

        mediaInfo.ratingCardUrl = jsonObject.optString("ratingCardUrl")
        mediaInfo.terminate = jsonObject.optInt("terminate", 0)
        val cardObject = jsonObject.optJSONObject("cards")
        // The cards holder is created whenever the cards object exists, even if it is empty.
        // Warning and rating are built only when present, and a missing second becomes 0, so
        // {"warning":{"url":"u"}} gives CardInfo("u", 0).
        cardObject?.let {
            mediaInfo.cards = CoverCardInfo()
            val warningObject = it.optJSONObject("warning")
            warningObject?.let {
                val second = it.optInt("second")
                val url = it.optString("url")
                mediaInfo.cards?.warning = CardInfo(url, second)
            }
            val ratingObject = it.optJSONObject("rating")
            ratingObject?.let {
                val second = it.optInt("second")
                val url = it.optString("url")
                mediaInfo.cards?.rating = CardInfo(url, second)
            }
        }
        mediaInfo.reportId = jsonObject.optString("reportId")

        return mediaInfo
    }
}
