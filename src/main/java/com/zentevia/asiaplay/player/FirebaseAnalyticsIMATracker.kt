/*
 * Turns IMA ad callbacks into named UserTrackEvent analytics events that carry the current
 * program's id, title and type. setProgramInfo stores the program fields, and every event built
 * after that starts from createBaseEvent with those values. Ad events are mapped to a tracking
 * name, filled with creative and pod details, and tracked. Both playback and tag-load errors go
 * out as "AD_ERROR" with code, type and message.
 */
package com.zentevia.asiaplay.player

import android.content.Context

import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplayplayerkit.ima.AdCuePointInfo
import com.zentevia.asiaplayplayerkit.ima.CPIMATrackListener
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent

class FirebaseAnalyticsIMATracker(private val context: Context) : CPIMATrackListener {
    /**
     * These stay null until setProgramInfo is called, and events built before then are sent
     * without program details.
     */
    private var programId: String? = null
    private var programTitle: String? = null
    private var programType: String? = null

    fun createBaseEvent(): UserTrackEvent {
        return UserTrackEvent().apply {
            setItemId(programId)
            setItemName(programTitle)
            setItemVariant(programType)
        }
    }

    /**
     * Returns null for types not listed, and the caller drops those events.
     */
    fun mapAdEventType(eventType: AdEvent.AdEventType): String? {
        return when (eventType) {
            AdEvent.AdEventType.STARTED -> "AD_STARTED"
            AdEvent.AdEventType.COMPLETED -> "AD_COMPLETED"
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> "AD_ALL_ADS_COMPLETED"
            AdEvent.AdEventType.FIRST_QUARTILE -> "AD_FIRST_QUARTILE"
            AdEvent.AdEventType.MIDPOINT -> "AD_MIDPOINT"
            AdEvent.AdEventType.THIRD_QUARTILE -> "AD_THIRD_QUARTILE"
            AdEvent.AdEventType.PAUSED -> "AD_PAUSED"
            AdEvent.AdEventType.RESUMED -> "AD_RESUMED"
            AdEvent.AdEventType.SKIPPABLE_STATE_CHANGED -> "AD_SKIPPABLE_STATE_CHANGED"
            AdEvent.AdEventType.SKIPPED -> "AD_SKIPPED"
            AdEvent.AdEventType.CLICKED -> "AD_CLICKED"
            AdEvent.AdEventType.LOG -> "AD_LOG"
            else -> null
        }
    }

    fun buildAdEvent(adEvent: AdEvent): UserTrackEvent {
        val event = createBaseEvent()
        // Ad fields are added only when the event has an ad, so events without one carry only the
        // program fields.
        adEvent.getAd()?.let { ad ->
            event.setCreativeId(ad.getCreativeId())
            event.setCreativeName(ad.getTitle())
            event.setAdId(ad.adId)
            event.setAdWrapperIds(ad.adWrapperIds)
            event.setAdWrapperCreativeIds(ad.adWrapperCreativeIds)
            event.setAdSystem(ad.adSystem)

            ad.adPodInfo?.let { podInfo ->
                event.setPodIndex(podInfo.podIndex.toString())
                event.setPodPosition(podInfo.adPosition.toString())
                event.setPodTimeOffset(podInfo.timeOffset.toString())
            }
        }
        return event
    }

    fun setProgramInfo(programId: String?, programTitle: String?, programType: String?) {
        this.programId = programId
        this.programTitle = programTitle
        this.programType = programType
    }

    override fun onAdError(errorEvent: AdErrorEvent?) {
        errorEvent ?: return
        val event = createBaseEvent()
        // Each part of the error is read through safe calls, so a missing error leaves these
        // fields null and the event is still tracked.
        event.setErrorCode(errorEvent.error?.errorCode?.errorNumber?.toString())
            .setErrorType(errorEvent.error?.errorType?.name)
            .setErrorMessage(errorEvent.error?.message)
        event.track(context, "AD_ERROR")
    }

    override fun onAdEvent(adEvent: AdEvent?) {
        val event = adEvent ?: return
        val trackingEvent = mapAdEventType(event.getType()) ?: return
        buildAdEvent(event)
            .track(context, trackingEvent)
    }

    /**
     * Tag-load failures are tracked under the same "AD_ERROR" name as playback errors and cannot
     * be told apart by event name.
     */
    override fun onAdTagLoadError(errorEvent: AdErrorEvent?) {
        errorEvent ?: return
        val event = createBaseEvent()
        event.setErrorCode(errorEvent.error?.errorCode?.errorNumber?.toString())
            .setErrorType(errorEvent.error?.errorType?.name)
            .setErrorMessage(errorEvent.error?.message)
        event.track(context, "AD_ERROR")
    }

    /**
     * Cue point readiness is not tracked.
     */
    override fun onAdLoadReady(adCuePointInfo: AdCuePointInfo) = Unit
}
