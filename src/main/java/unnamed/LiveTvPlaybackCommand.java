/*
 * Value types for live-TV playback commands: controller start, stop, play and pause, channel
 * loads, authorization preparation, idle monitoring, preview ticks, channel-switch measurement,
 * watch logs and page tracking. Each nested class is final and immutable, with equals, hashCode
 * and toString written out field by field in the manner of a Kotlin data class, so commands
 * compare by value. Most field-less classes share a static INSTANCE, and all of them compare equal
 * by type alone. Long fields are folded into hashes the way Long.hashCode folds them, and recorder
 * handles go through RecorderHandle's static helpers.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel;

/**
 * Declares no methods, so it only marks a class as a command. Code that receives one must tell the
 * kinds apart by their class.
 */
public interface LiveTvPlaybackCommand {

    /**
     * Carries only a playback identity. Neither the constructor nor equals requires it to be
     * non-null, but hashCode calls identity.hashCode(), so a command used as a hash key needs one.
     */
    public static final class DisableIdleMonitor implements LiveTvPlaybackCommand {
        public final PlaybackIdentity identity;

        public DisableIdleMonitor(PlaybackIdentity playbackIdentity) {
            this.identity = playbackIdentity;
        }

        /**
         * Intrinsics.areEqual is Kotlin's null-safe equality, so two commands whose identities are
         * both null compare equal here.
         */
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackCommand.DisableIdleMonitor)) {
                return false;
            }
            LiveTvPlaybackCommand.DisableIdleMonitor disableIdleMonitor = (LiveTvPlaybackCommand.DisableIdleMonitor) obj;
            return Intrinsics.areEqual(this.identity, disableIdleMonitor.identity);
        }

        public int hashCode() {
            return this.identity.hashCode();
        }

        public String toString() {
            return "DisableIdleMonitor(identity=" + this.identity + ")";
        }
    }

    /**
     * Carries only a recorder handle, held as a raw long. Comparing, hashing and printing it all
     * go through RecorderHandle's static helpers instead of plain long operations, which keeps
     * those three consistent with one another.
     */
    public static final class DisablePreviewTick implements LiveTvPlaybackCommand {
        public final long handle;

        public DisablePreviewTick(final long handle) {
            this.handle = handle;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackCommand.DisablePreviewTick)) {
                return false;
            }
            LiveTvPlaybackCommand.DisablePreviewTick disablePreviewTick = (LiveTvPlaybackCommand.DisablePreviewTick) obj;
            return RecorderHandle.equals(this.handle, disablePreviewTick.handle);
        }

        public int hashCode() {
            return RecorderHandle.hashCode(this.handle);
        }

        public String toString() {
            // Prints the handle in RecorderHandle's text form rather than as the bare number.
            return "DisablePreviewTick(handle=" + RecorderHandle.toString(this.handle) + ")";
        }
    }

    /**
     * Of the two fields, only config is checked for null at construction. A missing config
     * therefore fails when the command is built, not later when hashCode dereferences it. Identity
     * is not checked.
     */
    public static final class EnableIdleMonitor implements LiveTvPlaybackCommand {
        public final LiveTvIdleConfig config;
        public final PlaybackIdentity identity;

        public EnableIdleMonitor(PlaybackIdentity playbackIdentity, LiveTvIdleConfig liveTvIdleConfig) {
            Intrinsics.checkNotNullParameter(liveTvIdleConfig, "config");
            this.identity = playbackIdentity;
            this.config = liveTvIdleConfig;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackCommand.EnableIdleMonitor)) {
                return false;
            }
            LiveTvPlaybackCommand.EnableIdleMonitor enableIdleMonitor = (LiveTvPlaybackCommand.EnableIdleMonitor) obj;
            // XOR with true negates the result, so differing identities end the check before
            // config is compared.
            if (Intrinsics.areEqual(this.identity, enableIdleMonitor.identity) ^ true) {
                return false;
            }
            return Intrinsics.areEqual(this.config, enableIdleMonitor.config);
        }

        public int hashCode() {
            // The hash is the identity hash times 31 plus the config hash, following the field
            // order used by toString. For example, hashes 2 and 5 give 2*31 + 5 = 67.
            return this.config.hashCode() + (this.identity.hashCode() * 31);
        }

        public String toString() {
            return "EnableIdleMonitor(identity=" + this.identity + ", config=" + this.config + ")";
        }
    }

    /**
     * Pairs a playback identity with a recorder handle. Both must match for equality, and identity
     * is checked first.
     */
    public static final class EnablePreviewTick implements LiveTvPlaybackCommand {
        public final long handle;
        public final PlaybackIdentity identity;

        public EnablePreviewTick(PlaybackIdentity playbackIdentity, final long handle) {
            this.identity = playbackIdentity;
            this.handle = handle;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackCommand.EnablePreviewTick)) {
                return false;
            }
            LiveTvPlaybackCommand.EnablePreviewTick enablePreviewTick = (LiveTvPlaybackCommand.EnablePreviewTick) obj;
            if (Intrinsics.areEqual(this.identity, enablePreviewTick.identity) ^ true) {
                return false;
            }
            return RecorderHandle.equals(this.handle, enablePreviewTick.handle);
        }

        public int hashCode() {
            // The handle's hash comes from RecorderHandle and is added to the identity hash times
            // 31, the same pattern as the other two-field commands.
            return RecorderHandle.hashCode(this.handle) + (this.identity.hashCode() * 31);
        }

        public String toString() {
            return "EnablePreviewTick(identity=" + this.identity + ", handle=" + RecorderHandle.toString(this.handle) + ")";
        }
    }

    /**
     * result is checked for null at construction and is compared with ==. Two commands are
     * therefore equal only when they hold the very same result object.
     */
    public static final class EndChannelSwitchMeasurement implements LiveTvPlaybackCommand {
        public final ChannelSwitchResult result;

        public EndChannelSwitchMeasurement(ChannelSwitchResult channelSwitchResult) {
            Intrinsics.checkNotNullParameter(channelSwitchResult, "result");
            this.result = channelSwitchResult;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof LiveTvPlaybackCommand.EndChannelSwitchMeasurement && this.result == ((LiveTvPlaybackCommand.EndChannelSwitchMeasurement) obj).result;
        }

        public int hashCode() {
            return this.result.hashCode();
        }

        public String toString() {
            return "EndChannelSwitchMeasurement(result=" + this.result + ")";
        }
    }

    /**
     * Identified by session and generation together, so a load with a new generation is a
     * different command even within the same session.
     */
    public static final class LoadAllChannels implements LiveTvPlaybackCommand {
        public final long generation;
        public final long sessionId;

        public LoadAllChannels(final long sessionId, final long generation) {
            this.sessionId = sessionId;
            this.generation = generation;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackCommand.LoadAllChannels)) {
                return false;
            }
            LiveTvPlaybackCommand.LoadAllChannels loadAllChannels = (LiveTvPlaybackCommand.LoadAllChannels) obj;
            return this.sessionId == loadAllChannels.sessionId && this.generation == loadAllChannels.generation;
        }

        public int hashCode() {
            long j = this.sessionId;
            long j2 = this.generation;
            // Each long is folded to an int as j ^ (j >>> 32), the same as Long.hashCode, then
            // combined as first*31 + second. sessionId 1 and generation 2 give 1*31 + 2 = 33.
            // Writing the second term's XOR the other way round gives the same value.
            return (((int) (j ^ (j >>> 32))) * 31) + ((int) ((j2 >>> 32) ^ j2));
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("LoadAllChannels(sessionId=").append(this.sessionId).append(", generation=");
            sb.append(this.generation);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * The constructor takes generation first and categoryId second, while equals, hashCode and
     * toString put categoryId first. Callers must follow the constructor's order.
     */
    public static final class LoadCategoryChannels implements LiveTvPlaybackCommand {
        public final String categoryId;
        public final long generation;

        public LoadCategoryChannels(final long generation, String categoryId) {
            // A null categoryId fails here at construction, which also keeps hashCode from
            // dereferencing null.
            Intrinsics.checkNotNullParameter(categoryId, "categoryId");
            this.categoryId = categoryId;
            this.generation = generation;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackCommand.LoadCategoryChannels)) {
                return false;
            }
            LiveTvPlaybackCommand.LoadCategoryChannels loadCategoryChannels = (LiveTvPlaybackCommand.LoadCategoryChannels) obj;
            return Intrinsics.areEqual(this.categoryId, loadCategoryChannels.categoryId) && this.generation == loadCategoryChannels.generation;
        }

        public int hashCode() {
            int result = this.categoryId.hashCode() * 31;
            long j = this.generation;
            // The hash is categoryId's hash times 31 plus the folded generation.
            return result + ((int) (j ^ (j >>> 32)));
        }

        public String toString() {
            return new StringBuilder("LoadCategoryChannels(categoryId=").append(this.categoryId).append(", generation=").append(this.generation).append(")").toString();
        }
    }

    /**
     * The constructor order is programId, sessionId, generation. Only programId is checked for
     * null.
     */
    public static final class LoadInitialChannel implements LiveTvPlaybackCommand {
        public final long generation;
        public final String programId;
        public final long sessionId;

        public LoadInitialChannel(final String programId, long sessionId, final long generation) {
            Intrinsics.checkNotNullParameter(programId, "programId");
            this.sessionId = sessionId;
            this.generation = generation;
            this.programId = programId;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackCommand.LoadInitialChannel)) {
                return false;
            }
            LiveTvPlaybackCommand.LoadInitialChannel loadInitialChannel = (LiveTvPlaybackCommand.LoadInitialChannel) obj;
            // The two longs are compared before the string, so commands from another session or
            // generation are told apart without a string comparison.
            return this.sessionId == loadInitialChannel.sessionId && this.generation == loadInitialChannel.generation && Intrinsics.areEqual(this.programId, loadInitialChannel.programId);
        }

        public int hashCode() {
            long j = this.sessionId;
            long j2 = this.generation;
            // Computed as (fold(sessionId)*31 + fold(generation))*31 plus the programId hash.
            // sessionId 1 and generation 2 give (31 + 2)*31 = 1023 before the programId hash is
            // added.
            return this.programId.hashCode() + ((((int) (j ^ (j >>> 32))) * 31 + ((int) ((j2 >>> 32) ^ j2))) * 31);
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("LoadInitialChannel(sessionId=").append(this.sessionId).append(", generation=");
            sb.append(this.generation);
            sb.append(", programId=");
            sb.append(this.programId);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * A field-less command shared through INSTANCE. The implicit public constructor still allows
     * other instances, so equals checks the type rather than identity, and any instance equals
     * INSTANCE.
     */
    public static final class PauseController implements LiveTvPlaybackCommand {
        public static final LiveTvPlaybackCommand.PauseController INSTANCE = new LiveTvPlaybackCommand.PauseController();

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof LiveTvPlaybackCommand.PauseController;
        }

        public int hashCode() {
            // A fixed hash, so all instances hash alike, as equality by type requires.
            return -2102340076;
        }

        public String toString() {
            return "PauseController";
        }
    }

    /**
     * Same shape as PauseController: a shared INSTANCE, equality by type and a fixed hash.
     */
    public static final class PlayController implements LiveTvPlaybackCommand {
        public static final LiveTvPlaybackCommand.PlayController INSTANCE = new LiveTvPlaybackCommand.PlayController();

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof LiveTvPlaybackCommand.PlayController;
        }

        public int hashCode() {
            return -637900338;
        }

        public String toString() {
            return "PlayController";
        }
    }

    /**
     * Carries the session, the request, the channel id and the channel model. The two object
     * fields are checked for null at construction, and all four fields must match for equality.
     */
    public static final class PrepareAuthorization implements LiveTvPlaybackCommand {
        public final ChannelProgramDataModel channel;
        public final String channelId;
        public final long requestId;
        public final long sessionId;

        public PrepareAuthorization(final long sessionId, final long requestId, final String channelId, final ChannelProgramDataModel channelProgramDataModel) {
            Intrinsics.checkNotNullParameter(channelId, "channelId");
            Intrinsics.checkNotNullParameter(channelProgramDataModel, "channel");
            this.sessionId = sessionId;
            this.requestId = requestId;
            this.channelId = channelId;
            this.channel = channelProgramDataModel;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackCommand.PrepareAuthorization)) {
                return false;
            }
            LiveTvPlaybackCommand.PrepareAuthorization prepareAuthorization = (LiveTvPlaybackCommand.PrepareAuthorization) obj;
            return this.sessionId == prepareAuthorization.sessionId && this.requestId == prepareAuthorization.requestId && Intrinsics.areEqual(this.channelId, prepareAuthorization.channelId) && Intrinsics.areEqual(this.channel, prepareAuthorization.channel);
        }

        public int hashCode() {
            long j = this.sessionId;
            long j2 = this.requestId;
            // Each field in declaration order is folded in as result*31 + next. sessionId 1 and
            // requestId 2 give 33, then 33*31 + the channelId hash, then that total times 31 plus
            // the channel's hash.
            return this.channel.hashCode() + ((((int) (j ^ (j >>> 32))) * 31 + ((int) (j2 ^ (j2 >>> 32)))) * 31 + this.channelId.hashCode()) * 31;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("PrepareAuthorization(sessionId=").append(this.sessionId).append(", requestId=");
            sb.append(this.requestId);
            sb.append(", channelId=");
            sb.append(this.channelId);
            sb.append(", channel=");
            sb.append(this.channel);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * positionMs is compared exactly, so two reports for one identity at different positions are
     * distinct commands. Identity is not null-checked, but hashCode dereferences it.
     */
    public static final class RecordIdlePlaybackProgress implements LiveTvPlaybackCommand {
        public final PlaybackIdentity identity;
        public final long positionMs;

        public RecordIdlePlaybackProgress(PlaybackIdentity playbackIdentity, final long positionMs) {
            this.identity = playbackIdentity;
            this.positionMs = positionMs;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackCommand.RecordIdlePlaybackProgress)) {
                return false;
            }
            LiveTvPlaybackCommand.RecordIdlePlaybackProgress recordIdlePlaybackProgress = (LiveTvPlaybackCommand.RecordIdlePlaybackProgress) obj;
            if (Intrinsics.areEqual(this.identity, recordIdlePlaybackProgress.identity) ^ true) {
                return false;
            }
            return this.positionMs == recordIdlePlaybackProgress.positionMs;
        }

        public int hashCode() {
            int result = this.identity.hashCode() * 31;
            long j = this.positionMs;
            return result + ((int) (j ^ (j >>> 32)));
        }

        public String toString() {
            return "RecordIdlePlaybackProgress(identity=" + this.identity + ", positionMs=" + this.positionMs + ")";
        }
    }

    /**
     * Carries only the playback identity, like DisableIdleMonitor, but it is a separate class. The
     * two never compare equal, even with the same identity.
     */
    public static final class RecordIdleUserInteraction implements LiveTvPlaybackCommand {
        public final PlaybackIdentity identity;

        public RecordIdleUserInteraction(PlaybackIdentity playbackIdentity) {
            this.identity = playbackIdentity;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackCommand.RecordIdleUserInteraction)) {
                return false;
            }
            LiveTvPlaybackCommand.RecordIdleUserInteraction recordIdleUserInteraction = (LiveTvPlaybackCommand.RecordIdleUserInteraction) obj;
            // The double negation reduces to Intrinsics.areEqual on the two identities.
            return (Intrinsics.areEqual(this.identity, recordIdleUserInteraction.identity) ^ true) == false;
        }

        public int hashCode() {
            return this.identity.hashCode();
        }

        public String toString() {
            return "RecordIdleUserInteraction(identity=" + this.identity + ")";
        }
    }

    /**
     * Holds only a recorder handle, as DisablePreviewTick does. The instanceof check keeps the two
     * from comparing equal for the same handle.
     */
    public static final class ReleasePreviewRecorder implements LiveTvPlaybackCommand {
        public final long handle;

        public ReleasePreviewRecorder(final long handle) {
            this.handle = handle;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackCommand.ReleasePreviewRecorder)) {
                return false;
            }
            LiveTvPlaybackCommand.ReleasePreviewRecorder releasePreviewRecorder = (LiveTvPlaybackCommand.ReleasePreviewRecorder) obj;
            // The double negation makes this equal exactly when RecorderHandle.equals reports the
            // handles equal.
            return (RecorderHandle.equals(this.handle, releasePreviewRecorder.handle) ^ true) == false;
        }

        public int hashCode() {
            return RecorderHandle.hashCode(this.handle);
        }

        public String toString() {
            return "ReleasePreviewRecorder(handle=" + RecorderHandle.toString(this.handle) + ")";
        }
    }

    /**
     * generation and channelId must both match for equality. channelId is checked for null when
     * the command is built, which keeps hashCode from dereferencing null.
     */
    public static final class ScheduleChannelSwitchCommit implements LiveTvPlaybackCommand {
        public final String channelId;
        public final long generation;

        public ScheduleChannelSwitchCommit(final long generation, final String channelId) {
            Intrinsics.checkNotNullParameter(channelId, "channelId");
            this.generation = generation;
            this.channelId = channelId;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackCommand.ScheduleChannelSwitchCommit)) {
                return false;
            }
            LiveTvPlaybackCommand.ScheduleChannelSwitchCommit scheduleChannelSwitchCommit = (LiveTvPlaybackCommand.ScheduleChannelSwitchCommit) obj;
            return this.generation == scheduleChannelSwitchCommit.generation && Intrinsics.areEqual(this.channelId, scheduleChannelSwitchCommit.channelId);
        }

        public int hashCode() {
            long j = this.generation;
            // The hash is the folded generation times 31 plus channelId's hash.
            return this.channelId.hashCode() + (((int) (j ^ (j >>> 32))) * 31);
        }

        public String toString() {
            return "ScheduleChannelSwitchCommit(generation=" + this.generation + ", channelId=" + this.channelId + ")";
        }
    }

    /**
     * action is required and compared with ==, so equality needs the same action object and the
     * same contentOnly flag.
     */
    public static final class SendWatchLogAction implements LiveTvPlaybackCommand {
        public final ClickAction action;
        public final boolean contentOnly;

        public SendWatchLogAction(final ClickAction clickAction, final boolean contentOnly) {
            Intrinsics.checkNotNullParameter(clickAction, "action");
            this.action = clickAction;
            this.contentOnly = contentOnly;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackCommand.SendWatchLogAction)) {
                return false;
            }
            LiveTvPlaybackCommand.SendWatchLogAction sendWatchLogAction = (LiveTvPlaybackCommand.SendWatchLogAction) obj;
            return this.action == sendWatchLogAction.action && this.contentOnly == sendWatchLogAction.contentOnly;
        }

        public int hashCode() {
            // contentOnly hashes to 1231 for true and 1237 for false, the values Boolean.hashCode
            // uses. That is added to action's hash times 31.
            return (this.contentOnly ? 1231 : 1237) + (this.action.hashCode() * 31);
        }

        public String toString() {
            return "SendWatchLogAction(action=" + this.action + ", contentOnly=" + this.contentOnly + ")";
        }
    }

    /**
     * Field-less, shared through INSTANCE and equal by type. Unlike EndChannelSwitchMeasurement,
     * it carries no result.
     */
    public static final class StartChannelSwitchMeasurement implements LiveTvPlaybackCommand {
        public static final LiveTvPlaybackCommand.StartChannelSwitchMeasurement INSTANCE = new LiveTvPlaybackCommand.StartChannelSwitchMeasurement();

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof LiveTvPlaybackCommand.StartChannelSwitchMeasurement;
        }

        public int hashCode() {
            return -847517687;
        }

        public String toString() {
            return "StartChannelSwitchMeasurement";
        }
    }

    /**
     * Wraps a PlayerRequest with no null check at construction. hashCode dereferences the request,
     * so hashing needs a non-null one.
     */
    public static final class StartController implements LiveTvPlaybackCommand {
        public final PlayerRequest request;

        public StartController(PlayerRequest playbackRequest) {
            this.request = playbackRequest;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackCommand.StartController)) {
                return false;
            }
            LiveTvPlaybackCommand.StartController startController = (LiveTvPlaybackCommand.StartController) obj;
            return (Intrinsics.areEqual(this.request, startController.request) ^ true) == false;
        }

        public int hashCode() {
            return this.request.hashCode();
        }

        public String toString() {
            return "StartController(request=" + this.request + ")";
        }
    }

    /**
     * Has no fields and no INSTANCE, so callers construct new objects. Equality by type makes
     * every instance equal to every other.
     */
    public static final class StopController implements LiveTvPlaybackCommand {
        public boolean equals(final Object obj) {
            return this == obj || (obj instanceof LiveTvPlaybackCommand.StopController);
        }

        public int hashCode() {
            // A constant hash (1231, the same as Boolean.hashCode(true)), so all instances hash
            // alike.
            return 1231;
        }

        /**
         * The text always reads reset=true, since the class holds no field that could change it.
         */
        public String toString() {
            return "StopController(reset=true)";
        }
    }

    /**
     * Carries one page snapshot, compared with Kotlin's null-safe equality. hashCode needs the
     * snapshot to be non-null.
     */
    public static final class TrackChannelPageClosed implements LiveTvPlaybackCommand {
        public final ChannelPageSnapshot snapshot;

        public TrackChannelPageClosed(ChannelPageSnapshot channelPageSnapshot) {
            this.snapshot = channelPageSnapshot;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackCommand.TrackChannelPageClosed)) {
                return false;
            }
            LiveTvPlaybackCommand.TrackChannelPageClosed trackChannelPageClosed = (LiveTvPlaybackCommand.TrackChannelPageClosed) obj;
            return (Intrinsics.areEqual(this.snapshot, trackChannelPageClosed.snapshot) ^ true) == false;
        }

        public int hashCode() {
            return this.snapshot.hashCode();
        }

        public String toString() {
            return "TrackChannelPageClosed(snapshot=" + this.snapshot + ")";
        }
    }

    /**
     * Same shape as TrackChannelPageClosed, but a distinct class, so a launch and a close holding
     * equal snapshots never compare equal.
     */
    public static final class TrackChannelPageLaunch implements LiveTvPlaybackCommand {
        public final ChannelPageSnapshot snapshot;

        public TrackChannelPageLaunch(ChannelPageSnapshot channelPageSnapshot) {
            this.snapshot = channelPageSnapshot;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackCommand.TrackChannelPageLaunch)) {
                return false;
            }
            LiveTvPlaybackCommand.TrackChannelPageLaunch trackChannelPageLaunch = (LiveTvPlaybackCommand.TrackChannelPageLaunch) obj;
            return (Intrinsics.areEqual(this.snapshot, trackChannelPageLaunch.snapshot) ^ true) == false;
        }

        public int hashCode() {
            return this.snapshot.hashCode();
        }

        public String toString() {
            return "TrackChannelPageLaunch(snapshot=" + this.snapshot + ")";
        }
    }

    /**
     * A field-less command shared through INSTANCE, equal by type and with a fixed hash.
     */
    public static final class TrackMediaSessionControl implements LiveTvPlaybackCommand {
        public static final LiveTvPlaybackCommand.TrackMediaSessionControl INSTANCE = new LiveTvPlaybackCommand.TrackMediaSessionControl();

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof LiveTvPlaybackCommand.TrackMediaSessionControl;
        }

        public int hashCode() {
            return -1702790658;
        }

        public String toString() {
            return "TrackMediaSessionControl";
        }
    }
}
