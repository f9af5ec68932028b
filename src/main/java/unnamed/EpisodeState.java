/*
 * States of an episode lookup. Available carries the episode model and compares by it.
 * Unavailable, Loading and Error are shared singletons; they do not override equals, so they
 * compare by identity.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import kotlin.jvm.internal.Intrinsics;

public abstract class EpisodeState {

    public static final class Available extends EpisodeState {
        public final GenericProgramModel episode;

        public Available(GenericProgramModel genericProgramModel) {
            this.episode = genericProgramModel;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Available)) {
                return false;
            }
            // Intrinsics.areEqual treats two null episodes as equal.
            if (!Intrinsics.areEqual(this.episode, ((Available) obj).episode)) {
                return false;
            }
            return true;
        }

        /**
         * This calls episode.hashCode() directly, so an Available built with a null episode throws
         * NullPointerException here.
         */
        public final int hashCode() {
            return this.episode.hashCode();
        }

        public final String toString() {
            return "Available(episode=" + this.episode + ")";
        }
    }

    public static final class Unavailable extends EpisodeState {
        public static final Unavailable INSTANCE = new Unavailable();
    }

    public static final class Loading extends EpisodeState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Error extends EpisodeState {
        public static final Error INSTANCE = new Error();
    }
}
