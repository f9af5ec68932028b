/*
 * Closed set of playback error kinds. Kinds without data are singletons reached through INSTANCE;
 * their equals accepts any instance of the same class and their hashCode is a fixed constant, so a
 * separately constructed instance still matches INSTANCE. Load, Player and Access each carry one
 * value and base equality, hashing and text on it. Callers can test kinds with instanceof or
 * equals.
 */
package unnamed;

public interface PlaybackError {

    /**
     * Has no INSTANCE and no overrides, so it uses Object identity: two new EmptyPlaybackError
     * objects are not equal.
     */
    final class EmptyPlaybackError implements PlaybackError {

    }

    final class RegionNotAvailable implements PlaybackError {
        public static final RegionNotAvailable INSTANCE = new RegionNotAvailable();

        /**
         * this == obj short-circuits the usual INSTANCE comparison; instanceof is false for null,
         * so equals(null) returns false.
         */
        public boolean equals(Object obj) {
            return this == obj || obj instanceof RegionNotAvailable;
        }

        /**
         * A fixed value keeps hashCode consistent with equals, because all equal instances share
         * it.
         */
        public int hashCode() {
            return -506169760;
        }

        public String toString() {
            // Each singleton's toString returns its simple class name, except UnknownError.
            return "RegionNotAvailable";
        }
    }

    final class NonZeroPromotionNotSupported implements PlaybackError {
        public static final NonZeroPromotionNotSupported INSTANCE = new NonZeroPromotionNotSupported();

        public boolean equals(Object obj) {
            return this == obj || obj instanceof NonZeroPromotionNotSupported;
        }

        public int hashCode() {
            return -1248791585;
        }

        public String toString() {
            return "NonZeroPromotionNotSupported";
        }
    }

    final class ProgramNotFound implements PlaybackError {
        public static final ProgramNotFound INSTANCE = new ProgramNotFound();

        public boolean equals(Object obj) {
            return this == obj || obj instanceof ProgramNotFound;
        }

        public int hashCode() {
            return -531651907;
        }

        public String toString() {
            return "ProgramNotFound";
        }
    }

    final class UnknownError implements PlaybackError {
        public static final UnknownError INSTANCE = new UnknownError();

        public boolean equals(Object obj) {
            return this == obj || obj instanceof UnknownError;
        }

        public int hashCode() {
            return -624029196;
        }

        public String toString() {
            // The text is "Unknown" rather than the class name, so any string matching must use
            // this form.
            return "Unknown";
        }
    }

    final class ResourceNotAvailable implements PlaybackError {
        public static final ResourceNotAvailable INSTANCE = new ResourceNotAvailable();

        public boolean equals(Object obj) {
            return this == obj || obj instanceof ResourceNotAvailable;
        }

        public int hashCode() {
            return -90140934;
        }

        public String toString() {
            return "ResourceNotAvailable";
        }
    }

    final class ResourceNotSupported implements PlaybackError {
        public static final ResourceNotSupported INSTANCE = new ResourceNotSupported();

        public boolean equals(Object obj) {
            return this == obj || obj instanceof ResourceNotSupported;
        }

        public int hashCode() {
            return 623958239;
        }

        public String toString() {
            return "ResourceNotSupported";
        }
    }

    final class PlayTokenError implements PlaybackError {
        public static final PlayTokenError INSTANCE = new PlayTokenError();

        public boolean equals(Object obj) {
            return this == obj || obj instanceof PlayTokenError;
        }

        public int hashCode() {
            return -879085319;
        }

        public String toString() {
            return "PlayTokenError";
        }
    }

    final class OtherDevicePlaying implements PlaybackError {
        public static final OtherDevicePlaying INSTANCE = new OtherDevicePlaying();

        public boolean equals(Object obj) {
            return this == obj || obj instanceof OtherDevicePlaying;
        }

        public int hashCode() {
            return -590900258;
        }

        public String toString() {
            return "OtherDevicePlaying";
        }
    }

    final class PromotionProcessFailed implements PlaybackError {
        public static final PromotionProcessFailed INSTANCE = new PromotionProcessFailed();

        public boolean equals(Object obj) {
            return this == obj || obj instanceof PromotionProcessFailed;
        }

        public int hashCode() {
            return -1851837249;
        }

        public String toString() {
            return "PromotionProcessFailed";
        }
    }

    /**
     * A live TV channel failed to load; type says how.
     */
    final class Load implements PlaybackError {
        /**
         * Compared with ==, so two Loads are equal only when they hold the same type reference.
         */
        public final PlaybackErrorType type;

        public Load(PlaybackErrorType type) {
            this.type = type;
        }

        public boolean equals(Object obj) {
            // instanceof is false for null, so equals(null) returns false without reading type.
            return this == obj || (obj instanceof Load && type == ((Load) obj).type);
        }

        public int hashCode() {
            // A null type passes the constructor and equals but makes hashCode throw
            // NullPointerException.
            return type.hashCode();
        }

        public String toString() {
            // String concatenation prints a null type as "null" instead of throwing.
            return "Load(type=" + type + ")";
        }
    }

    /**
     * The live TV player reported an error.
     */
    final class Player implements PlaybackError {
        /**
         * Unlike Load and Access, this field is compared with error.equals, so distinct but equal
         * PlayerError values make equal Players.
         */
        public final PlayerError error;

        public Player(PlayerError error) {
            this.error = error;
        }

        public boolean equals(Object obj) {
            // A null error makes hashCode throw, and equals too when compared against another
            // Player.
            return this == obj || (obj instanceof Player && error.equals(((Player) obj).error));
        }

        public int hashCode() {
            return error.hashCode();
        }

        public String toString() {
            return "Player(error=" + error + ")";
        }
    }

    /**
     * The live TV channel's access check failed.
     */
    final class Access implements PlaybackError {
        /**
         * Compared with == like Load's type; a null reason breaks only hashCode.
         */
        public final AccessErrorReason reason;

        public Access(AccessErrorReason reason) {
            this.reason = reason;
        }

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof Access && reason == ((Access) obj).reason);
        }

        public int hashCode() {
            return reason.hashCode();
        }

        public String toString() {
            return "Access(reason=" + reason + ")";
        }
    }
}
