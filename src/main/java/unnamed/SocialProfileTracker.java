/*
 * Sends social-profile analytics events and also serves as a value supplier chosen by kind. Each
 * log method fills a fresh EventBundleBuilder with screen, playlist and profile fields and passes
 * it with an event name to sendEvent, which sends it with the application context. get reads a
 * flag value: kind 2 returns the FlagHolder value, any other kind a Boolean from
 * BooleanFlagHolder.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.content.Context;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;
import com.zentevia.asiaplay.commonlib.analytics.ScreenName;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SocialProfileTracker implements ValueSupplier2 {
    /**
     * Kind 0 and kind 3 behave alike in get, both returning the boolean flag.
     */
    public static final SocialProfileTracker BOOLEAN_INSTANCE = new SocialProfileTracker(0);
    public static final SocialProfileTracker SECOND_INSTANCE = new SocialProfileTracker(2);
    public static final SocialProfileTracker THIRD_INSTANCE = new SocialProfileTracker(3);
    public final int kind;

    public SocialProfileTracker(int kind) {
        this.kind = kind;
    }

    public void logCardImpression(String screenName, Integer seqNumber, String curation, String playlistId, String playlistName, String profileId, String profileName) {
        EventBundleBuilder builder = new EventBundleBuilder();
        builder.setSeqNumber(seqNumber);
        builder.setScreenName(screenName);
        builder.setPlaylistId(playlistId);
        builder.setPlaylistName(playlistName);
        builder.setProfileId(profileId);
        builder.setProfileName(profileName);
        // Every card impression is tagged with the tracking type for personal playlists.
        builder.setItemVariant(GenericModelUtils.getTrackingType(GenericResourceType.PERSONAL_PLAYLIST.getType()));
        // With a curation, the event also lists it as a single curation and repeats the playlist
        // id and name as item id and name; without one, those fields stay unset.
        if (curation != null) {
            builder.setCurations(ListFactory.of(curation));
            builder.setItemId(playlistId);
            builder.setItemName(playlistName);
        }
        this.sendEvent("Card_Impression", builder);
    }

    public void logListInteraction(String screenName, String interaction, String playlistId, String playlistName, String profileId, String profileName) {
        EventBundleBuilder builder = new EventBundleBuilder();
        builder.setScreenName(screenName);
        builder.setType("List");
        // The interaction label goes straight into the bundle under "button_name", since no
        // builder setter is used for it.
        builder.bundle.putString("button_name", interaction);
        builder.setPlaylistId(playlistId);
        builder.setPlaylistName(playlistName);
        builder.setProfileId(profileId);
        builder.setProfileName(profileName);
        this.sendEvent("SocialProfileInteraction", builder);
    }

    /**
     * Sends the same event name and fields as logListInteraction.
     */
    public void logListButtonTap(String screenName, String interaction, String playlistId, String playlistName, String profileId, String profileName) {
        EventBundleBuilder builder = new EventBundleBuilder();
        builder.setScreenName(screenName);
        builder.setType("List");
        builder.bundle.putString("button_name", interaction);
        builder.setPlaylistId(playlistId);
        builder.setPlaylistName(playlistName);
        builder.setProfileId(profileId);
        builder.setProfileName(profileName);
        this.sendEvent("SocialProfileInteraction", builder);
    }

    public void logProfileButtonClick(int seqNumber, String screenName, String interaction, String profileId, String profileName) {
        EventBundleBuilder builder = new EventBundleBuilder();
        builder.setSeqNumber(seqNumber);
        builder.setScreenName(screenName);
        // Profile taps carry type "Profile" and no playlist fields.
        builder.setType("Profile");
        builder.bundle.putString("button_name", interaction);
        builder.setProfileId(profileId);
        builder.setProfileName(profileName);
        this.sendEvent("SocialProfileInteraction", builder);
    }

    public void logProfileViewClick(String screenName, String profileId, String profileName) {
        EventBundleBuilder builder = new EventBundleBuilder();
        // The screen name is added through putParam with ScreenName.KEY instead of setScreenName.
        builder.putParam(ScreenName.KEY, screenName);
        builder.setProfileId(profileId);
        builder.setProfileName(profileName);
        this.sendEvent("SocialProfileViewClick", builder);
    }

    public void logProfileListView(String screenName, String playlistId, String playlistName, String profileId, String profileName) {
        EventBundleBuilder builder = new EventBundleBuilder();
        builder.setScreenName(screenName);
        builder.setPlaylistId(playlistId);
        builder.setPlaylistName(playlistName);
        builder.setProfileId(profileId);
        builder.setProfileName(profileName);
        this.sendEvent("SocialProfileViewList", builder);
    }

    /**
     * synchronized serialises sends on the same instance; a null application context makes the
     * check throw before anything is sent.
     */
    public synchronized void sendEvent(String eventName, EventBundleBuilder eventBundleBuilder) {
        Context applicationContext = CPApplication.appContext;
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        eventBundleBuilder.sendEvent(applicationContext, eventName);
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 2: {
                List list = FlagRegistry.entries;
                // The delegate value is cast to FlagValues here and to BooleanFlagValues below, so
                // each branch needs its holder to hold the matching type.
                return ((FlagValues) FlagHolder.instance.delegate.value).get();
            }
            default: {
                boolean enabled = ((BooleanFlagValues) BooleanFlagHolder.instance.delegate.value).isEnabled();
                // new Boolean creates a fresh object on each call, so callers must compare the
                // result by value, not identity.
                return new Boolean(enabled);
            }
        }
    }
}
