/*
 * Sends analytics events for the vertical drama screens. Every public track method returns early
 * on a null input and otherwise builds a UserTrackEvent, adds the fields that event needs, and
 * passes it to sendEvent under a fixed event name. Most of them start from buildTrackEvent.
 * trackEpisodeListClick and trackItemDetailView set the same four base fields themselves, because
 * their data or orientation comes from elsewhere. The object keeps no state between calls, so the
 * methods can be called in any order.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.cloud.models.GenericPersonModel
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.player.model.EpisodeItem

object VerticalDramaTrackingHelper {
    /**
     * Read through a getter on every access, so the object never holds a Context of its own.
     */
    val context: Context
        get() = CPApplication.applicationContext

    /**
     * Sets the base fields that most events share. Item category 2 holds the orientation's enum
     * name, or null when the program has no orientation.
     */
    fun buildTrackEvent(program: GenericProgramModel): UserTrackEvent =
        UserTrackEvent()
            //Program ID
            .setItemId(AnalyticsTrackUtils.getProgramId(program))
            //Item title
            .setItemName(AnalyticsTrackUtils.getProgramTitle(program))
            .setItemVariant(AnalyticsTrackUtils.getGenericProgramTrackType(program))
            .setItemCategory2(program.orientation?.name)

    /**
     * Tracking always runs against the application context from the getter above.
     */
    fun sendEvent(eventName: String, trackEvent: UserTrackEvent) {
        trackEvent.track(context, eventName)
    }

    /**
     * CastClick
     */
    fun trackCastClick(
        seasonOrMovie: GenericProgramModel?,
        cast: GenericPersonModel,
        position: String = "item"
    ) {
        // Without a program no event is sent, even though the cast member itself is known.
        if (seasonOrMovie == null) return
        sendEvent(
            "CastClick",
            buildTrackEvent(seasonOrMovie)
                .setPosition(position)
                .setCastId(cast.id)
                .setCastName(cast.name)
        )
    }

    /**
     * ClickMyList
     */
    fun trackMyListClick(
        genericProgramModel: GenericProgramModel?,
        isAdded: Boolean,
        position: String = "item",
    ) {
        if (genericProgramModel == null) return

        // The yes/no field carries isAdded, so a single event name covers both adding and
        // removing.
        val trackEvent =
            buildTrackEvent(genericProgramModel).setYesNo(isAdded)
                .setPosition(position)
        sendEvent("ClickMyList", trackEvent)
    }

    /**
     * EpisodeListClick
     */
    fun trackEpisodeListClick(
        episodeItem: EpisodeItem?
    ) {
        // Base fields come from the EpisodeItem, and its itemVariant is mapped through
        // GenericModelUtils.getTrackingType rather than AnalyticsTrackUtils.
        if (episodeItem == null) return
        sendEvent(
            "EpisodeListClick",
            UserTrackEvent()
                .setItemId(episodeItem.episodeId)
                .setItemName(episodeItem.titleEng)
                .setItemVariant(GenericModelUtils.getTrackingType(episodeItem.itemVariant))
                .setItemCategory2(episodeItem.orientation?.name)
        )
    }

    /**
     * ItemDetailView
     */
    fun trackItemDetailView(seriesOrMovie: GenericProgramModel?) {
        if (seriesOrMovie == null) return
        // A movie reports its own orientation. A series reports its selected child's orientation,
        // which is null when no child is selected.
        val orientation = if (GenericModelUtils.isMovie(seriesOrMovie)) {
            seriesOrMovie.orientation?.name
        } else {
            seriesOrMovie.selectedChild?.orientation?.name
        }

        sendEvent(
            "ItemDetailView",
            UserTrackEvent()
                .setItemId(AnalyticsTrackUtils.getProgramId(seriesOrMovie))
                .setItemName(AnalyticsTrackUtils.getProgramTitle(seriesOrMovie))
                .setItemVariant(AnalyticsTrackUtils.getGenericProgramTrackType(seriesOrMovie))
                .setItemCategory2(orientation)
        )
    }

    /**
     * ItemEpisodeClick
     */
    fun trackItemEpisodeClick(
        episode: GenericProgramModel?
    ) {
        if (episode == null) return
        sendEvent(
            "ItemEpisodeClick",
            buildTrackEvent(episode)
        )
    }

    /**
     * ItemShareMethodClick
     */
    fun trackShareClick(
        episode: GenericProgramModel?
    ) {
        if (episode == null) return
        sendEvent(
            "ItemShareMethodClick",
            buildTrackEvent(episode).setCtaDescription("share")
        )
    }

    /**
     * PlayerBlock
     */
    fun trackPlayerBlock(episode: GenericProgramModel?, behaviorType: String) {
        if (episode == null) return
        // behaviorType goes into the watch button field, and the episode's sequence number is
        // added.
        sendEvent(
            "PlayerBlock",
            buildTrackEvent(episode)
                .setWatchButton(behaviorType)
                .setSeqNumber(episode.sequenceNumber)
        )
    }

    /**
     * PlayerLaunch
     */
    fun trackPlayerLaunch(
        episode: GenericProgramModel?,
        speed: Float,
        currentSecond: Int,
        position: String?,
        behaviorType: String
    ) {
        if (episode == null) return
        // The playback speed goes into the generic value field, next to the current second, the
        // nullable position and the behavior type.
        sendEvent(
            "PlayerLaunch",
            buildTrackEvent(episode)
                .setValue(speed)
                .setCurrentSecond(currentSecond)
                .setPosition(position)
                .setWatchButton(behaviorType)
        )
    }

    /**
     * Sends the same fields as PlayerBlock (watch button and sequence number), plus the CTA
     * description and position. A null program sends nothing.
     */
    fun trackTabUpsellClick(
        mediaProgram: GenericProgramModel?,
        behaviorType: String,
        ctaDescription: String,
        position: String,
    ) {
        if (mediaProgram == null) return

        val trackEvent = buildTrackEvent(mediaProgram)
            .setWatchButton(behaviorType)
            .setSeqNumber(mediaProgram.sequenceNumber)
            .setCtaDescription(ctaDescription)
            .setPosition(position)

        sendEvent(
            "TabUpsellClick",
            trackEvent = trackEvent
        )
    }
}
