/*
 * Models a media session's playback state as six value types behind one interface. Playing,
 * Buffering and Error hold a position in milliseconds, a speed and a channel-skipping flag, and
 * Error also holds a PlaybackError reason. Paused and Stopped hold only position and flag, and
 * Inactive holds nothing and is shared through INSTANCE. Fields are public and final, so a state
 * is replaced rather than changed. Each type's equals and hashCode cover all its fields, so two
 * states built from the same values compare equal and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public interface MediaSessionPlaybackState {

    public final class Playing implements MediaSessionPlaybackState {
        public final long positionMs;
        public final float speed;
        public final boolean channelSkippingEnabled;

        /**
         * Arguments are position in milliseconds, speed and the channel-skipping flag, in the
         * order the fields are declared.
         */
        public Playing(long j, float f, boolean z) {
            this.positionMs = j;
            this.speed = f;
            this.channelSkippingEnabled = z;
        }

        @Override // unnamed.MediaSessionPlaybackState
        public final boolean isChannelSkippingEnabled() {
            return this.channelSkippingEnabled;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Playing)) {
                return false;
            }
            Playing playing = (Playing) other;
            // Speed is compared with Float.compare instead of !=, so a NaN speed equals itself and
            // 0.0f differs from -0.0f. This matches Float.hashCode, which keeps equal states
            // hashing alike.
            if (this.positionMs != playing.positionMs || Float.compare(this.speed, playing.speed) != 0) {
                return false;
            }
            return this.channelSkippingEnabled == playing.channelSkippingEnabled;
        }

        @Override
        public final int hashCode() {
            // Folds the position's two 32-bit halves together with XOR, multiplies by 31, adds the
            // speed's hash, multiplies by 31 again and adds 1231 or 1237 for the flag, the values
            // Boolean.hashCode uses. Example: position 2, speed 0.0f and flag true give (0 +
            // 2*31)*31 + 1231 = 3153.
            long j = this.positionMs;
            return ((Float.hashCode(this.speed) + ((int) (j ^ (j >>> 32))) * 31) * 31) + (this.channelSkippingEnabled ? 1231 : 1237);
        }

        @Override
        public final String toString() {
            return "Playing(positionMs=" + this.positionMs + ", speed=" + this.speed + ", channelSkippingEnabled=" + this.channelSkippingEnabled + ")";
        }
    }

    /**
     * Stopped and Paused have the same fields and the same hash formula, so equal values give
     * equal hashes across the two types; equals still tells them apart through its instanceof
     * check.
     */
    public final class Stopped implements MediaSessionPlaybackState {
        public final long positionMs;
        public final boolean channelSkippingEnabled;

        public Stopped(long j, boolean z) {
            this.positionMs = j;
            this.channelSkippingEnabled = z;
        }

        @Override // unnamed.MediaSessionPlaybackState
        public final boolean isChannelSkippingEnabled() {
            return this.channelSkippingEnabled;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Stopped)) {
                return false;
            }
            Stopped stopped = (Stopped) other;
            if (this.positionMs != stopped.positionMs) {
                return false;
            }
            return this.channelSkippingEnabled == stopped.channelSkippingEnabled;
        }

        @Override
        public final int hashCode() {
            // Example: position 1000 with the flag false gives 1000*31 + 1237 = 32237, which a
            // Paused with the same values also yields.
            long j = this.positionMs;
            return (((int) (j ^ (j >>> 32))) * 31) + (this.channelSkippingEnabled ? 1231 : 1237);
        }

        @Override
        public final String toString() {
            return "Stopped(positionMs=" + this.positionMs + ", channelSkippingEnabled=" + this.channelSkippingEnabled + ")";
        }
    }

    public final class Error implements MediaSessionPlaybackState {
        public final PlaybackError reason;
        public final long positionMs;
        public final float speed;
        public final boolean channelSkippingEnabled;

        /**
         * The reason comes first, then position, speed and flag.
         */
        public Error(PlaybackError reason, long j, float f, boolean z) {
            this.reason = reason;
            this.positionMs = j;
            this.speed = f;
            this.channelSkippingEnabled = z;
        }

        @Override // unnamed.MediaSessionPlaybackState
        public final boolean isChannelSkippingEnabled() {
            return this.channelSkippingEnabled;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            Error error = (Error) other;
            // Intrinsics.areEqual compares the reasons by equals, with two nulls counting as
            // equal.
            if (!Intrinsics.areEqual(this.reason, error.reason)) {
                return false;
            }
            if (this.positionMs != error.positionMs || Float.compare(this.speed, error.speed) != 0) {
                return false;
            }
            return this.channelSkippingEnabled == error.channelSkippingEnabled;
        }

        @Override
        public final int hashCode() {
            // Uses the same fold as Playing, with the reason's hash times 31 added in ahead of the
            // position. With reason hash h, position 0, speed 0.0f and flag false, the result is
            // h*29791 + 1237, in int arithmetic that wraps on overflow.
            int hashCode = this.reason.hashCode() * 31;
            long j = this.positionMs;
            return ((Float.hashCode(this.speed) + (hashCode + ((int) (j ^ (j >>> 32)))) * 31) * 31) + (this.channelSkippingEnabled ? 1231 : 1237);
        }

        @Override
        public final String toString() {
            return "Error(reason=" + this.reason + ", positionMs=" + this.positionMs + ", speed=" + this.speed + ", channelSkippingEnabled=" + this.channelSkippingEnabled + ")";
        }
    }

    /**
     * Carries no position or speed. equals accepts any Inactive object, not only INSTANCE, and
     * hashCode returns a fixed constant, so every Inactive is equal and hashes alike.
     */
    public final class Inactive implements MediaSessionPlaybackState {
        public static final Inactive INSTANCE = new Inactive();

        @Override // unnamed.MediaSessionPlaybackState
        public final boolean isChannelSkippingEnabled() {
            // Channel skipping is never offered while inactive.
            return false;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Inactive;
        }

        @Override
        public final int hashCode() {
            return 2139160063;
        }

        @Override
        public final String toString() {
            return "Inactive";
        }
    }

    /**
     * Has the same fields and equality as Playing. equals stays false between a Playing and a
     * Buffering with the same values because of the instanceof check, although their hashes match.
     */
    public final class Buffering implements MediaSessionPlaybackState {
        public final long positionMs;
        public final float speed;
        public final boolean channelSkippingEnabled;

        public Buffering(long j, float f, boolean z) {
            this.positionMs = j;
            this.speed = f;
            this.channelSkippingEnabled = z;
        }

        @Override // unnamed.MediaSessionPlaybackState
        public final boolean isChannelSkippingEnabled() {
            return this.channelSkippingEnabled;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Buffering)) {
                return false;
            }
            Buffering buffering = (Buffering) other;
            if (this.positionMs != buffering.positionMs || Float.compare(this.speed, buffering.speed) != 0) {
                return false;
            }
            return this.channelSkippingEnabled == buffering.channelSkippingEnabled;
        }

        @Override
        public final int hashCode() {
            long j = this.positionMs;
            return ((Float.hashCode(this.speed) + ((int) (j ^ (j >>> 32))) * 31) * 31) + (this.channelSkippingEnabled ? 1231 : 1237);
        }

        @Override
        public final String toString() {
            return "Buffering(positionMs=" + this.positionMs + ", speed=" + this.speed + ", channelSkippingEnabled=" + this.channelSkippingEnabled + ")";
        }
    }

    public final class Paused implements MediaSessionPlaybackState {
        public final long positionMs;
        public final boolean channelSkippingEnabled;

        /**
         * Arguments are position in milliseconds, then the channel-skipping flag.
         */
        public Paused(long j, boolean z) {
            this.positionMs = j;
            this.channelSkippingEnabled = z;
        }

        @Override // unnamed.MediaSessionPlaybackState
        public final boolean isChannelSkippingEnabled() {
            return this.channelSkippingEnabled;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Paused)) {
                return false;
            }
            Paused paused = (Paused) other;
            if (this.positionMs != paused.positionMs) {
                return false;
            }
            return this.channelSkippingEnabled == paused.channelSkippingEnabled;
        }

        @Override
        public final int hashCode() {
            long j = this.positionMs;
            return (((int) (j ^ (j >>> 32))) * 31) + (this.channelSkippingEnabled ? 1231 : 1237);
        }

        @Override
        public final String toString() {
            return "Paused(positionMs=" + this.positionMs + ", channelSkippingEnabled=" + this.channelSkippingEnabled + ")";
        }
    }

    /**
     * Each of the six states answers this: Inactive with false, the others with the flag passed to
     * their constructor.
     */
    boolean isChannelSkippingEnabled();
}
