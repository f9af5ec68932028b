/*
 * Builds analytics events for the social profile screens. Each public method fills a fresh
 * UserTrackEvent through chained setters and passes it to sendEvent under a fixed event name.
 * sendEvent tracks it against the application context. Several methods share one event name: the
 * two list methods and trackProfileInteraction all send "SocialProfileInteraction" and differ only
 * by the type value ("List" or "Profile"). The object keeps no state of its own, and the context
 * is read afresh on every send.
 */
package com.zentevia.asiaplay.helper.social

import android.content.Context
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.commonlib.analytics.Event
import com.zentevia.asiaplay.commonlib.analytics.ScreenName

object SocialProfileTrackingHelper {
    /**
     * This getter runs on each access and is never cached, so it always reflects CPApplication's
     * current context.
     */
    private val applicationContext: Context
        get() {
            return CPApplication.applicationContext
        }

    fun trackCardImpression(
        screenName: String?,
        sequenceNumber: Int?,
        curationPackage: String?,
        playlistId: String?,
        playlistName: String?,
        profileId: String?,
        profileName: String?
    ) {
        // The item variant is always the personal-playlist type, converted by toTrackType.
        val event = UserTrackEvent().setSeqNumber(sequenceNumber)
            .setScreenName(screenName)
            .setPlaylistId(playlistId)
            .setPlaylistName(playlistName)
            .setProfileId(profileId)
            .setProfileName(profileName)
            .setItemVariant(AnalyticsTrackUtils.toTrackType(GenericResourceType.PERSONAL_PLAYLIST.type))
        // Curation and item fields are added only when a curation package exists. In that case the
        // item id and name repeat the playlist id and name; without one they stay unset.
        if (curationPackage != null) {
            event.setCurations(listOf(curationPackage))
                .setItemId(playlistId)
                .setItemName(playlistName)
        }
        sendEvent("Card_Impression", event)
    }

    fun trackClickMyList(
        screenName: String?,
        isAdd: Boolean,
        itemId: String?,
        itemName: String?,
        itemType: String?,
        playlistId: String?,
        playlistName: String?,
        profileId: String?,
        profileName: String?
    ) {
        // isAdd goes into the yes/no field. itemType is passed through as given, with no
        // toTrackType conversion.
        val event = UserTrackEvent().setScreenName(screenName)
            .setYesNo(isAdd)
            .setItemId(itemId)
            .setItemName(itemName)
            .setItemVariant(itemType)
            .setPlaylistId(playlistId)
            .setPlaylistName(playlistName)
            .setProfileId(profileId)
            .setProfileName(profileName)
        sendEvent("ClickMyList", event)
    }

    fun trackCreateList(screenName: String?) {
        val event = UserTrackEvent().setScreenName(screenName)
        sendEvent("SocialProfileCreateList", event)
    }

    fun trackDeleteList(screenName: String?) {
        val event = UserTrackEvent().setScreenName(screenName)
        sendEvent("SocialProfileDeleteList", event)
    }

    fun trackEditList(screenName: String?) {
        val event = UserTrackEvent().setScreenName(screenName)
        sendEvent("SocialProfileEditList", event)
    }

    fun trackEditProfile() {
        // The screen name is fixed because this event only comes from the profile editor.
        val event = UserTrackEvent().setScreenName("SocialProfileEditor")
        sendEvent("SocialProfileEditProfile", event)
    }

    fun trackEditorClick() {
        // This event records a position instead of a screen name.
        val event = UserTrackEvent().setPosition("myaccount")
        sendEvent("SocialProfileEditorClick", event)
    }

    fun trackListButtonClick(
        screenName: String?,
        buttonName: String,
        playlistId: String?,
        playlistName: String?,
        profileId: String?,
        profileName: String?
    ) {
        // The output is identical to trackListInteraction: the same setters and the same event
        // name.
        val event = UserTrackEvent().setScreenName(screenName)
            .setType("List")
            .setButtonName(buttonName)
            .setPlaylistId(playlistId)
            .setPlaylistName(playlistName)
            .setProfileId(profileId)
            .setProfileName(profileName)
        sendEvent("SocialProfileInteraction", event)
    }

    fun trackListInteraction(
        screenName: String?,
        buttonName: String,
        playlistId: String?,
        playlistName: String?,
        profileId: String?,
        profileName: String?
    ) {
        val event = UserTrackEvent()
        // The result of the chain is not used and event itself is sent, so this depends on each
        // setter changing the event in place.
        event.setScreenName(screenName)
            .setType("List")
            .setButtonName(buttonName)
            .setPlaylistId(playlistId)
            .setPlaylistName(playlistName)
            .setProfileId(profileId)
            .setProfileName(profileName)
        sendEvent("SocialProfileInteraction", event)
    }

    fun trackProfileInteraction(
        screenName: String?,
        buttonName: String,
        sequenceNumber: Int,
        profileId: String?,
        profileName: String?
    ) {
        // sequenceNumber is a non-null Int here, while trackCardImpression accepts null.
        val event = UserTrackEvent().setSeqNumber(sequenceNumber)
            .setScreenName(screenName)
            .setType("Profile")
            .setButtonName(buttonName)
            .setProfileId(profileId)
            .setProfileName(profileName)
        sendEvent("SocialProfileInteraction", event)
    }

    fun trackShareProfile(screenName: String?, profileId: String?, profileName: String?) {
        val event = UserTrackEvent().setScreenName(screenName)
            .setProfileId(profileId)
            .setProfileName(profileName)
        sendEvent("SocialProfileShareProfile", event)
    }

    fun trackViewClick(screenName: String?, profileId: String?, profileName: String?) {
        // The screen name is written with putParam under ScreenName.KEY rather than through
        // setScreenName.
        val event = UserTrackEvent().putParam(ScreenName.KEY, screenName)
            .setProfileId(profileId)
            .setProfileName(profileName)
        sendEvent("SocialProfileViewClick", event)
    }

    fun trackViewPlaylistItem(
        screenName: String?,
        sequenceNumber: Int,
        curationPackage: String?,
        playlistId: String?,
        playlistName: String?,
        profileId: String?,
        profileName: String?
    ) {
        // Unlike trackCardImpression, the curation list is always set. A null package produces a
        // one-element list holding null.
        val event = UserTrackEvent().setSeqNumber(sequenceNumber)
            .setCurations(listOf(curationPackage))
            .setScreenName(screenName)
            .setItemId(playlistId)
            .setItemName(playlistName)
            .setItemVariant(AnalyticsTrackUtils.toTrackType(GenericResourceType.PERSONAL_PLAYLIST.type))
            .setPlaylistId(playlistId)
            .setPlaylistName(playlistName)
            .setProfileId(profileId)
            .setProfileName(profileName)
        // This uses the shared Event.VIEW_ITEM name instead of a profile-specific string literal.
        sendEvent(Event.VIEW_ITEM, event)
    }

    @Suppress("unused")
    fun trackViewItem(
        screenName: String?,
        itemId: String?,
        itemName: String?,
        itemType: String?,
        playlistId: String?,
        playlistName: String?,
        profileId: String?,
        profileName: String?
    ) {
        // Here itemType goes through toTrackType, unlike trackClickMyList and trackWatchNowClick,
        // which pass it raw.
        val event = UserTrackEvent().setItemId(itemId)
            .setItemName(itemName)
            .setItemVariant(AnalyticsTrackUtils.toTrackType(itemType))
            .setScreenName(screenName)
            .setPlaylistId(playlistId)
            .setPlaylistName(playlistName)
            .setProfileId(profileId)
            .setProfileName(profileName)
        sendEvent(Event.VIEW_ITEM, event)
    }

    fun trackViewList(
        screenName: String?,
        playlistId: String?,
        playlistName: String?,
        profileId: String?,
        profileName: String?
    ) {
        val event = UserTrackEvent().setScreenName(screenName)
            .setPlaylistId(playlistId)
            .setPlaylistName(playlistName)
            .setProfileId(profileId)
            .setProfileName(profileName)
        sendEvent("SocialProfileViewList", event)
    }

    fun trackWatchNowClick(
        screenName: String?,
        behaviorType: String,
        itemId: String?,
        itemName: String?,
        itemType: String?,
        playlistId: String?,
        playlistName: String?,
        profileId: String?,
        profileName: String?
    ) {
        // behaviorType is stored as the watch-button value.
        val event = UserTrackEvent().setScreenName(screenName)
            .setWatchButton(behaviorType)
            .setItemId(itemId)
            .setItemName(itemName)
            .setItemVariant(itemType)
            .setPlaylistId(playlistId)
            .setPlaylistName(playlistName)
            .setProfileId(profileId)
            .setProfileName(profileName)
        sendEvent("WatchNowClick", event)
    }

    /**
     * Because the object itself is the lock, events sent from different threads are tracked one at
     * a time.
     */
    @Synchronized
    private fun sendEvent(eventName: String, eventDataMap: UserTrackEvent) {
        eventDataMap.track(applicationContext, eventName)
    }

}
