/*
 * Defines the events for the drama player screen, such as back, pause, episode change and error.
 * Payload-free events are singletons reached through INSTANCE. Events that carry data are value
 * classes whose equals, hashCode and toString follow their fields, so two events built from equal
 * data compare equal. Constructors reject null reference payloads through Intrinsics checks.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import kotlin.jvm.internal.Intrinsics;

public abstract class DramaEvent {
    /**
     * Singleton events have no equals override, so they compare by identity; code must use
     * INSTANCE instead of new objects for == or equals checks to match.
     */
    public static final class Back extends DramaEvent {
        public static final Back INSTANCE = new Back();
    }

    public static final class ClosePlayer extends DramaEvent {
        public static final ClosePlayer INSTANCE = new ClosePlayer();
    }

    public static final class Empty extends DramaEvent {
        public static final Empty INSTANCE = new Empty();
    }

    /**
     * Equality and hash follow the episode item, so two requests for an equal episode count as the
     * same event.
     */
    public static final class EpisodeChangeRequested extends DramaEvent {
        public final EpisodeItem episode;

        public EpisodeChangeRequested(EpisodeItem episodeItem) {
            // A null episode throws here, which lets hashCode call episode.hashCode() without a
            // null check.
            Intrinsics.checkNotNullParameter(episodeItem, "episode");
            this.episode = episodeItem;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EpisodeChangeRequested)) {
                return false;
            }
            if (Intrinsics.areEqual(this.episode, ((EpisodeChangeRequested) obj).episode)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.episode.hashCode();
        }

        @Override
        public final String toString() {
            return "EpisodeChangeRequested(episode=" + this.episode + ")";
        }
    }

    /**
     * Equal when the wrapped DramaError values are equal by equals.
     */
    public static final class ErrorHappened extends DramaEvent {
        public final DramaError dramaError;

        public ErrorHappened(DramaError dramaError) {
            Intrinsics.checkNotNullParameter(dramaError, "dramaError");
            this.dramaError = dramaError;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ErrorHappened)) {
                return false;
            }
            if (Intrinsics.areEqual(this.dramaError, ((ErrorHappened) obj).dramaError)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.dramaError.hashCode();
        }

        @Override
        public final String toString() {
            return "ErrorHappened(dramaError=" + this.dramaError + ")";
        }
    }

    public static final class LoadMore extends DramaEvent {
        public static final LoadMore INSTANCE = new LoadMore();
    }

    public static final class Pause extends DramaEvent {
        public static final Pause INSTANCE = new Pause();
    }

    public static final class Refresh extends DramaEvent {
        public static final Refresh INSTANCE = new Refresh();
    }

    /**
     * Two navigation events are equal only when both the program model and the flag match.
     */
    public static final class NavigateToMedia extends DramaEvent {
        public final GenericProgramModel episode;
        public final boolean nextOrPrevious;

        public NavigateToMedia(GenericProgramModel genericProgramModel, boolean z) {
            Intrinsics.checkNotNullParameter(genericProgramModel, "episode");
            this.episode = genericProgramModel;
            this.nextOrPrevious = z;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NavigateToMedia)) {
                return false;
            }
            NavigateToMedia navigateToMedia = (NavigateToMedia) obj;
            if (Intrinsics.areEqual(this.episode, navigateToMedia.episode) && this.nextOrPrevious == navigateToMedia.nextOrPrevious) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            int hashCode = this.episode.hashCode();
            // The episode hash is multiplied by 31 and the flag's Boolean.hashCode value is added
            // (1231 for true, 1237 for false). For example, an episode hash of 10 with true gives
            // 10*31+1231 = 1541.
            return ((hashCode * 31) + (this.nextOrPrevious ? 1231 : 1237));
        }

        @Override
        public final String toString() {
            return "NavigateToMedia(episode=" + this.episode + ", nextOrPrevious=" + this.nextOrPrevious + ")";
        }
    }

    /**
     * Unlike the other payload-free events, Share has no shared INSTANCE and no equals override,
     * so two separately created Share objects are never equal.
     */
    public static final class Share extends DramaEvent {
    }

    public static final class ShowAddNotifyMeToast extends DramaEvent {
        public final ComingSoonStatusType comingSoonStatusType;

        public ShowAddNotifyMeToast(ComingSoonStatusType comingSoonStatusType) {
            Intrinsics.checkNotNullParameter(comingSoonStatusType, "comingSoonStatusType");
            this.comingSoonStatusType = comingSoonStatusType;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowAddNotifyMeToast)) {
                return false;
            }
            // This compares with == instead of Intrinsics.a, so equality depends on the status objects
            // being the same reference.
            if (this.comingSoonStatusType == ((ShowAddNotifyMeToast) obj).comingSoonStatusType) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Identical references always yield identical hashes, so this hash agrees with the
            // reference check in equals.
            return this.comingSoonStatusType.hashCode();
        }

        @Override
        public final String toString() {
            return "ShowAddNotifyMeToast(comingSoonStatusType=" + this.comingSoonStatusType + ")";
        }
    }

    public static final class ShowCancelNotifyMeToast extends DramaEvent {
        public final boolean actionResult;

        public ShowCancelNotifyMeToast(boolean z) {
            this.actionResult = z;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowCancelNotifyMeToast)) {
                return false;
            }
            if (this.actionResult == ((ShowCancelNotifyMeToast) obj).actionResult) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // These are the same values Boolean.hashCode returns for true and false.
            return this.actionResult ? 1231 : 1237;
        }

        @Override
        public final String toString() {
            return "ShowCancelNotifyMeToast(actionResult=" + this.actionResult + ")";
        }
    }

    public static final class StartToInitialDramaPrograms extends DramaEvent {
        public final String programId;

        public StartToInitialDramaPrograms(String str) {
            // Only null is rejected, so an empty program id is still accepted.
            Intrinsics.checkNotNullParameter(str, "programId");
            this.programId = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StartToInitialDramaPrograms)) {
                return false;
            }
            if (Intrinsics.areEqual(this.programId, ((StartToInitialDramaPrograms) obj).programId)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.programId.hashCode();
        }

        @Override
        public final String toString() {
            return ArticleListMapper.concatStrings("StartToInitialDramaPrograms(programId=", this.programId, ")");
        }
    }

    public static final class Resume extends DramaEvent {
        public static final Resume INSTANCE = new Resume();
    }

    public static final class Stop extends DramaEvent {
        public static final Stop INSTANCE = new Stop();
    }
}
