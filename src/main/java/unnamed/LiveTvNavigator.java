/*
 * Opens the live TV player for a program id and carries optional tracking fields as intent extras.
 * launchLiveTvChannel packs the ChannelTrackingArguments into a Bundle and then gates the launch
 * in a fixed order. A rooted device gets a warning dialog, and a streaming configuration marked
 * unplayable gets an alert. When CommonUtils.isWifiNetworkConnection is false, a cellular
 * confirmation starts the player through LiveTvPlayerStarter; otherwise LiveTVPlayerActivity is
 * started directly. ChannelTrackingArguments is a value type compared field by field.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlStreamingConfigurations;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.tool.CommonUtils;

public final class LiveTvNavigator {

    /**
     * Immutable holder of six tracking values, any of which may be null.
     */
    public static final class ChannelTrackingArguments {
        public final String programId;
        public final String categoryId;
        public final String position;
        public final Integer index;
        public final String widgetTitle;
        public final String curation1;

        public ChannelTrackingArguments(String str, String str2, String str3, Integer num, String str4, String str5) {
            this.programId = str;
            this.categoryId = str2;
            this.position = str3;
            this.index = num;
            this.widgetTitle = str4;
            this.curation1 = str5;
        }

        /**
         * Leaves widgetTitle and curation1 null; the int argument is not read.
         */
        public ChannelTrackingArguments(String str, String str2, String str3, Integer num, int i) {
            this(str, str2, str3, num, null, null);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChannelTrackingArguments)) {
                return false;
            }
            ChannelTrackingArguments channelTrackingArguments = (ChannelTrackingArguments) obj;
            // Equal only when all six fields match pairwise through EqualityUtils.areEqual.
            if (!EqualityUtils.areEqual(this.programId, channelTrackingArguments.programId) || !EqualityUtils.areEqual(this.categoryId, channelTrackingArguments.categoryId) || !EqualityUtils.areEqual(this.position, channelTrackingArguments.position) || !EqualityUtils.areEqual(this.index, channelTrackingArguments.index) || !EqualityUtils.areEqual(this.widgetTitle, channelTrackingArguments.widgetTitle) || !EqualityUtils.areEqual(this.curation1, channelTrackingArguments.curation1)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.programId;
            // Combines the six fields in declaration order as h = h*31 + field hash, with a null
            // field counting as 0.
            int hashCode = (((str == null ? 0 : str.hashCode()) * 31) + (this.categoryId == null ? 0 : this.categoryId.hashCode())) * 31;
            String str2 = this.position;
            int hashCode2 = (((hashCode + (str2 == null ? 0 : str2.hashCode())) * 31) + (this.index == null ? 0 : this.index.hashCode())) * 31;
            String str3 = this.widgetTitle;
            int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
            String str4 = this.curation1;
            return hashCode3 + (str4 == null ? 0 : str4.hashCode());
        }

        @Override
        public String toString() {
            return "NavigateChannelPlayerTrackingArguments(programId=" + this.programId + ", categoryId=" + this.categoryId + ", position=" + this.position + ", index=" + this.index + ", widgetTitle=" + this.widgetTitle + ", curation1=" + this.curation1 + ")";
        }
    }

    public static final boolean launchLiveTvChannel(Activity activity, String str, ChannelTrackingArguments channelTrackingArguments) {
        Activity activity2 = activity;
        // Returns false without acting when activity is null or the program id is null or empty;
        // every other path returns true, even when a dialog or alert blocks the launch.
        if (activity2 != null && !(str == null || str.length() == 0)) {
            // Null tracking arguments leave every tracking value null, and the null strings are
            // still put into the bundle.
            String str2 = channelTrackingArguments != null ? channelTrackingArguments.categoryId : null;
            String str3 = channelTrackingArguments != null ? channelTrackingArguments.position : null;
            Integer num = channelTrackingArguments != null ? channelTrackingArguments.index : null;
            String str4 = channelTrackingArguments != null ? channelTrackingArguments.widgetTitle : null;
            String str5 = channelTrackingArguments != null ? channelTrackingArguments.curation1 : null;
            Bundle bundle = FrameworkDrmProvider.createBundle("extra_program_id", str, "extra_live_tv_epg_category", str2);
            bundle.putString("position", str3);
            // The index extra is added only when present, because putInt needs a primitive value.
            if (num != null) {
                bundle.putInt(EventParams.KEY_INDEX, num.intValue());
            }
            bundle.putString("widget_title", str4);
            bundle.putString("curation_1", str5);
            // The root check runs before the configuration and network checks, so a rooted device
            // never reaches the player from here.
            if (!RootDetector.isNotRooted()) {
                Dialog createRootWarningDialog = RootDetector.createRootWarningDialog(activity2);
                if (createRootWarningDialog != null) {
                    createRootWarningDialog.show();
                }
                return true;
            }
            AppInitConfigs appInitConfigs = TypefaceAndScreenCache.getInstance().appInitConfigs;
            if (appInitConfigs != null) {
                GqlClientConfigurations gqlClientConfigurations = appInitConfigs.gqlClientConfigurations;
                GqlStreamingConfigurations streaming = gqlClientConfigurations != null ? gqlClientConfigurations.streaming : null;
                // A null appInitConfigs skips this check entirely, and a missing client or
                // streaming configuration counts as playable; only an explicit false blocks
                // playback, showing the configured title and message.
                boolean playable = streaming != null ? streaming.playable : true;
                if (!playable) {
                    if (streaming != null) {
                        PlaybackLauncher.showAlert(activity, streaming.title, streaming.message);
                    }
                    return true;
                }
            }
            // Off Wi-Fi, the start is deferred to a confirmation prompt whose LiveTvPlayerStarter
            // receives the activity, the bundle and the program id.
            if (!CommonUtils.isWifiNetworkConnection(activity)) {
                PlaybackLauncher.confirmCellularPlayback(activity, new LiveTvPlayerStarter(activity2, bundle, str));
                return true;
            } else {
                // The program id is set both in the bundle and as an explicit extra under the same
                // key, alongside a channel video type and the premium watch type value.
                PlaybackLauncher.startActivity(activity2, new Intent(activity2, LiveTVPlayerActivity.class).putExtras(bundle).putExtra("extra_program_id", str).putExtra("StrVideoType", "channel").putExtra("cast_resource_watch_type", WatchType.PREMIUM.getValue()));
                return true;
            }
        }
        return false;
    }
}
