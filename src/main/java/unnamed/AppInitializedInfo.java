/*
 * Answers feature-toggle questions from the client configuration's list of component toggle
 * entries. Each query scans componentToggleConfigurationList for the first entry whose type equals
 * a fixed key and reads that entry's string value with Boolean.parseBoolean. The PiP and live chat
 * queries also turn the entry's config into a typed object with Gson. A missing configuration,
 * list, entry or value gives false or null, except for the promo-code query, which defaults to
 * true. Nothing is cached, so each call rescans the list and sees whatever gqlClientConfigurations
 * holds at that moment.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.GeoInfo;
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlComponentToggleConfiguration;
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations;
import com.zentevia.asiaplay.cloud.model3.ToggleLiveChatRoomConfig;
import com.zentevia.asiaplay.cloud.model3.TogglePipConfig;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.Iterator;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonObject;

public final class AppInitializedInfo {
    /**
     * Read only by toString in this class.
     */
    public GeoInfo geoInfo;
    public boolean initialized;
    /**
     * The source for every toggle query; while it is null, each query returns its default.
     */
    public GqlClientConfigurations gqlClientConfigurations;

    /**
     * Returns the first entry typed "pip_enable", or null; isPipEnabled and getPipConfig both
     * build on this single lookup, so they always read the same entry.
     */
    public GqlComponentToggleConfiguration getPipToggleConfiguration() {
        Object obj;
        GqlClientConfigurations gqlClientConfigurations = this.gqlClientConfigurations;
        if (gqlClientConfigurations == null || gqlClientConfigurations.componentToggleConfigurationList == null) {
            return null;
        }
        Iterator it = this.gqlClientConfigurations.componentToggleConfigurationList.iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                GqlComponentToggleConfiguration gqlComponentToggleConfiguration = (GqlComponentToggleConfiguration) obj;
                // Null elements in the list count as non-matching and are skipped, not
                // dereferenced.
                if (gqlComponentToggleConfiguration == null ? false : Intrinsics.areEqual(gqlComponentToggleConfiguration.type, "pip_enable")) {
                    break;
                }
            } else {
                // Reaching the end of the list without a match leaves obj null, so the method
                // returns null.
                obj = null;
                break;
            }
        }
        return (GqlComponentToggleConfiguration) obj;
    }

    /**
     * Returns a config object only when the "live_chat_room_config" entry exists and its value
     * parses as true; for example, value "false" gives null even if config is present.
     */
    public ToggleLiveChatRoomConfig getLiveChatRoomConfig() {
        GqlClientConfigurations gqlClientConfigurations = this.gqlClientConfigurations;
        if (gqlClientConfigurations == null || gqlClientConfigurations.componentToggleConfigurationList == null) {
            return null;
        }
        Iterator it = this.gqlClientConfigurations.componentToggleConfigurationList.iterator();
        GqlComponentToggleConfiguration gqlComponentToggleConfiguration = null;
        while (true) {
            if (it.hasNext()) {
                GqlComponentToggleConfiguration gqlComponentToggleConfiguration2 = (GqlComponentToggleConfiguration) it.next();
                if (Intrinsics.areEqual(gqlComponentToggleConfiguration2.type, "live_chat_room_config")) {
                    gqlComponentToggleConfiguration = gqlComponentToggleConfiguration2;
                    break;
                }
            } else {
                break;
            }
        }
        // Boolean.parseBoolean accepts only "true" in any letter case, so "True" passes, while "1"
        // or "yes" give null here.
        if (gqlComponentToggleConfiguration == null || gqlComponentToggleConfiguration.value == null || !Boolean.parseBoolean(gqlComponentToggleConfiguration.value) || gqlComponentToggleConfiguration.config == null) {
            return null;
        }
        // Unlike getPipConfig, a failed conversion here is not caught and reaches the caller.
        return new Gson().fromJson(gqlComponentToggleConfiguration.config, ToggleLiveChatRoomConfig.class);
    }

    /**
     * False when there is no PiP entry or its value is null; "TRUE" gives true, "1" gives false.
     */
    public boolean isPipEnabled() {
        GqlComponentToggleConfiguration pipToggleConfiguration = getPipToggleConfiguration();
        if (pipToggleConfiguration == null || pipToggleConfiguration.value == null) {
            return false;
        }
        return Boolean.parseBoolean(pipToggleConfiguration.value);
    }

    /**
     * Does not look at the toggle value, so a config is returned even when isPipEnabled is false.
     */
    public TogglePipConfig getPipConfig() {
        GqlComponentToggleConfiguration pipToggleConfiguration = getPipToggleConfiguration();
        if (pipToggleConfiguration == null || pipToggleConfiguration.config == null) {
            return null;
        }
        // Only a JsonObject config is converted. Any other type gives null without conversion.
        if (!(pipToggleConfiguration.config instanceof JsonObject)) {
            return null;
        }
        // A config that cannot be mapped onto TogglePipConfig yields null instead of throwing.
        try {
            return new Gson().fromJson(pipToggleConfiguration.config, TogglePipConfig.class);
        } catch (Exception e) {
            int i = CPLog.LOG_LEVEL;
            return null;
        }
    }

    /**
     * False unless a "support_group_plan" entry exists with a value that parses as true.
     */
    public boolean isSupportGroupPlan() {
        GqlClientConfigurations gqlClientConfigurations = this.gqlClientConfigurations;
        if (gqlClientConfigurations == null || gqlClientConfigurations.componentToggleConfigurationList == null) {
            return false;
        }
        Iterator it = this.gqlClientConfigurations.componentToggleConfigurationList.iterator();
        GqlComponentToggleConfiguration gqlComponentToggleConfiguration = null;
        while (true) {
            if (it.hasNext()) {
                GqlComponentToggleConfiguration gqlComponentToggleConfiguration2 = (GqlComponentToggleConfiguration) it.next();
                if (Intrinsics.areEqual(gqlComponentToggleConfiguration2.type, "support_group_plan")) {
                    gqlComponentToggleConfiguration = gqlComponentToggleConfiguration2;
                    break;
                }
            } else {
                break;
            }
        }
        if (gqlComponentToggleConfiguration == null || gqlComponentToggleConfiguration.value == null) {
            return false;
        }
        return Boolean.parseBoolean(gqlComponentToggleConfiguration.value);
    }

    /**
     * The key must match the text exactly as written here for the entry to be found; otherwise the
     * result is false.
     */
    public boolean isOnetapGoogleSignInSupported() {
        GqlClientConfigurations gqlClientConfigurations = this.gqlClientConfigurations;
        if (gqlClientConfigurations == null || gqlClientConfigurations.componentToggleConfigurationList == null) {
            return false;
        }
        Iterator it = this.gqlClientConfigurations.componentToggleConfigurationList.iterator();
        GqlComponentToggleConfiguration gqlComponentToggleConfiguration = null;
        while (true) {
            if (it.hasNext()) {
                GqlComponentToggleConfiguration gqlComponentToggleConfiguration2 = (GqlComponentToggleConfiguration) it.next();
                if (Intrinsics.areEqual(gqlComponentToggleConfiguration2.type, "support_onetap_google_singin")) {
                    gqlComponentToggleConfiguration = gqlComponentToggleConfiguration2;
                    break;
                }
            } else {
                break;
            }
        }
        if (gqlComponentToggleConfiguration == null || gqlComponentToggleConfiguration.value == null) {
            return false;
        }
        return Boolean.parseBoolean(gqlComponentToggleConfiguration.value);
    }

    /**
     * The whole lookup runs inside a try, so any exception during the scan or parse leaves the
     * result false.
     */
    public boolean isVideoQualitySettingEnabled() {
        GqlComponentToggleConfiguration gqlComponentToggleConfiguration = null;
        // Stays false when the configuration, list, entry or value is missing.
        boolean z = false;
        try {
            GqlClientConfigurations gqlClientConfigurations = this.gqlClientConfigurations;
            if (gqlClientConfigurations != null && gqlClientConfigurations.componentToggleConfigurationList != null) {
                Iterator it = this.gqlClientConfigurations.componentToggleConfigurationList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        GqlComponentToggleConfiguration gqlComponentToggleConfiguration2 = (GqlComponentToggleConfiguration) it.next();
                        if (Intrinsics.areEqual(gqlComponentToggleConfiguration2.type, "video_quality_setting_enable")) {
                            gqlComponentToggleConfiguration = gqlComponentToggleConfiguration2;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (gqlComponentToggleConfiguration != null) {
                    if (gqlComponentToggleConfiguration.value != null) {
                        z = Boolean.parseBoolean(gqlComponentToggleConfiguration.value);
                    }
                }
            }
        } catch (Exception e) {
        }
        return z;
    }

    /**
     * Defaults to true when the configuration, list, entry or value is missing, so only an
     * explicit value other than "true" turns it off; for example, no entry gives true and "false"
     * gives false.
     */
    public boolean isNonZeroPromoCodeEnabled() {
        GqlClientConfigurations gqlClientConfigurations = this.gqlClientConfigurations;
        if (gqlClientConfigurations == null || gqlClientConfigurations.componentToggleConfigurationList == null) {
            return true;
        }
        Iterator it = this.gqlClientConfigurations.componentToggleConfigurationList.iterator();
        GqlComponentToggleConfiguration gqlComponentToggleConfiguration = null;
        while (true) {
            if (it.hasNext()) {
                GqlComponentToggleConfiguration gqlComponentToggleConfiguration2 = (GqlComponentToggleConfiguration) it.next();
                if (Intrinsics.areEqual(gqlComponentToggleConfiguration2.type, "non_zero_promo_code_enabled")) {
                    gqlComponentToggleConfiguration = gqlComponentToggleConfiguration2;
                    break;
                }
            } else {
                break;
            }
        }
        if (gqlComponentToggleConfiguration == null || gqlComponentToggleConfiguration.value == null) {
            return true;
        }
        return Boolean.parseBoolean(gqlComponentToggleConfiguration.value);
    }

    /**
     * Null when there is no client configuration; otherwise whatever recommended holds, which may
     * itself be null.
     */
    public GqlRecommendedConfigurations getRecommendedConfigurations() {
        GqlClientConfigurations gqlClientConfigurations = this.gqlClientConfigurations;
        if (gqlClientConfigurations != null) {
            return gqlClientConfigurations.recommended;
        }
        return null;
    }

    @Override
    public String toString() {
        // The initialized flag is left out of this text.
        return "AppInitializedInfo{geoInfo=" + this.geoInfo + ", gqlClientConfigurations=" + this.gqlClientConfigurations + '}';
    }
}
