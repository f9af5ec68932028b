/*
 * Models the errors and end states a drama player reports, as five nested subclasses of one
 * abstract base. Three variants carry data and give value-style equals, hashCode and toString;
 * Released and Stopped are singletons.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class DramaError {

    public static final class DeviceLimitExceeded extends DramaError {
        /**
         * May be null; equals and hashCode both accept a null limit.
         */
        public final String clientLimit;

        public DeviceLimitExceeded(String str) {
            this.clientLimit = str;
        }

        @Override
        public final boolean equals(Object obj) {
            // Identity returns true at once; otherwise only another DeviceLimitExceeded with an
            // equal limit, or both null, matches.
            if (this != obj) {
                return (obj instanceof DeviceLimitExceeded) && Intrinsics.areEqual(this.clientLimit, ((DeviceLimitExceeded) obj).clientLimit);
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String str = this.clientLimit;
            if (str == null) {
                return 0;
            }
            return str.hashCode();
        }

        @Override // java.lang.Object
        public final String toString() {
            // The text prefix is DramaDeviceLimitExceeded, not the class name, so log searches
            // must use that form.
            return "DramaDeviceLimitExceeded(clientLimit=" + this.clientLimit + ")";
        }
    }

    public static final class MediaPlayerError extends DramaError {
        public final String errorCode;
        public final Throwable throwable;

        public MediaPlayerError(String str, Throwable th) {
            this.errorCode = str;
            this.throwable = th;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof MediaPlayerError)) {
                    return false;
                }
                MediaPlayerError mediaPlayerError = (MediaPlayerError) obj;
                // Both fields must match; the throwable is compared with its own equals, which for
                // a Throwable that does not override it means the same instance.
                if (!Intrinsics.areEqual(this.errorCode, mediaPlayerError.errorCode) || !Intrinsics.areEqual(this.throwable, mediaPlayerError.throwable)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String str = this.errorCode;
            int i = 0;
            // Computes 31 * hash(errorCode) + hash(throwable), with 0 for null; a null code and a
            // null throwable give 0.
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            Throwable th = this.throwable;
            if (th != null) {
                i = th.hashCode();
            }
            return hashCode + i;
        }

        @Override // java.lang.Object
        public final String toString() {
            return "DramaMediaPlayerError(errorCode=" + this.errorCode + ", throwable=" + this.throwable + ")";
        }
    }

    public static final class PlayLogError2 extends DramaError {
        public final String playLogCode;

        public PlayLogError2(String str) {
            // Rejects null up front, which lets hashCode call playLogCode.hashCode() without a
            // null check.
            Intrinsics.checkNotNullParameter(str, "playLogCode");
            this.playLogCode = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof PlayLogError2) && Intrinsics.areEqual(this.playLogCode, ((PlayLogError2) obj).playLogCode);
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.playLogCode.hashCode();
        }

        @Override // java.lang.Object
        public final String toString() {
            return "DramaPlayLogError(playLogCode=" + this.playLogCode + ")";
        }
    }

    /**
     * Carries no data, so one shared instance is used and it compares by identity through
     * Object.equals.
     */
    public static final class Released extends DramaError {
        public static final Released INSTANCE = new Released();
    }

    public static final class Stopped extends DramaError {
        public static final Stopped INSTANCE = new Stopped();
    }
}
