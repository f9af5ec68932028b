/*
 * Enumerates login methods, each pairing a provider id with a tracking-method label, and maps
 * server-side provider strings back to constants.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginProvider {
    GOOGLE("Google", "Google"),
    FACEBOOK("Facebook", "Facebook"),
    APPLE("Apple", "Apple"),
    GOOGLE_ONE_TAP("Googleonetap", "Googleonetap"),
    MOBILE_ONE_TAP("Mobileonetap", "Mobileonetap"),
    /**
     * From here on, the provider id and tracking method differ, as with "indihome" versus
     * "IndiHome". The five constants above use one string for both.
     */
    PARTNER_INDIHOME("indihome", "IndiHome"),
    PARTNER_FIRSTMEDIA("first-media", "FirstMedia"),
    PARTNER_HOME_PLUS("HomePlus", "Home+");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Lookup Companion = new Lookup();

    private final String providerId;
    private final String trackingMethod;

    LoginProvider(String providerId, String trackingMethod) {
        this.providerId = providerId;
        this.trackingMethod = trackingMethod;
    }

    public final String getProviderId() {
        return this.providerId;
    }

    public final String getTrackingMethod() {
        return this.trackingMethod;
    }

    public static final class Lookup {
        public Lookup() {
        }

        /**
         * Matching is exact and case-sensitive: "social_apple" gives APPLE, but "Apple" or
         * "SOCIAL_APPLE" gives null. Null and unknown input also give null. GOOGLE_ONE_TAP,
         * MOBILE_ONE_TAP and PARTNER_HOME_PLUS have no server value here, so they are never
         * returned.
         */
        public static LoginProvider fromServerValue(String value) {
            if (value != null) {
                switch (value) {
                    case "social_google":
                        return LoginProvider.GOOGLE;
                    case "social_apple":
                        return LoginProvider.APPLE;
                    case "indihome_number":
                        return LoginProvider.PARTNER_INDIHOME;
                    case "firstmedia_number":
                        return LoginProvider.PARTNER_FIRSTMEDIA;
                    case "social_facebook":
                        return LoginProvider.FACEBOOK;
                    default:
                        break;
                }
            }
            return null;
        }
    }
}
