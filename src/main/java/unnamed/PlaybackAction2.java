package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel;

public interface PlaybackAction2 {

    public static final class DisableIdleMonitor implements PlaybackAction2 {
        public final PlaybackIdentity identity;

        public DisableIdleMonitor(PlaybackIdentity playbackIdentity) {
            this.identity = playbackIdentity;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlaybackAction2.DisableIdleMonitor)) {
                return false;
            }
            PlaybackAction2.DisableIdleMonitor disableIdleMonitor = (PlaybackAction2.DisableIdleMonitor) obj;
            return Intrinsics.areEqual(this.identity, disableIdleMonitor.identity);
        }

        public int hashCode() {
            return this.identity.hashCode();
        }

        public String toString() {
            return "DisableIdleMonitor(identity=" + this.identity + ")";
        }
    }

    public static final class DisablePreviewTick implements PlaybackAction2 {
        public final long handle;

        public DisablePreviewTick(final long handle) {
            this.handle = handle;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlaybackAction2.DisablePreviewTick)) {
                return false;
            }
            PlaybackAction2.DisablePreviewTick disablePreviewTick = (PlaybackAction2.DisablePreviewTick) obj;
            return RecorderHandle.equals(this.handle, disablePreviewTick.handle);
        }

        public int hashCode() {
            return RecorderHandle.hashCode(this.handle);
        }

        public String toString() {
            return "DisablePreviewTick(handle=" + RecorderHandle.toString(this.handle) + ")";
        }
    }

    public static final class EnableIdleMonitor implements PlaybackAction2 {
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
            if (!(obj instanceof PlaybackAction2.EnableIdleMonitor)) {
                return false;
            }
            PlaybackAction2.EnableIdleMonitor enableIdleMonitor = (PlaybackAction2.EnableIdleMonitor) obj;
            if (Intrinsics.areEqual(this.identity, enableIdleMonitor.identity) ^ true) {
                return false;
            }
            return Intrinsics.areEqual(this.config, enableIdleMonitor.config);
        }

        public int hashCode() {
            return this.config.hashCode() + (this.identity.hashCode() * 31);
        }

        public String toString() {
            return "EnableIdleMonitor(identity=" + this.identity + ", config=" + this.config + ")";
        }
    }

    public static final class EnablePreviewTick implements PlaybackAction2 {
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
            if (!(obj instanceof PlaybackAction2.EnablePreviewTick)) {
                return false;
            }
            PlaybackAction2.EnablePreviewTick enablePreviewTick = (PlaybackAction2.EnablePreviewTick) obj;
            if (Intrinsics.areEqual(this.identity, enablePreviewTick.identity) ^ true) {
                return false;
            }
            return RecorderHandle.equals(this.handle, enablePreviewTick.handle);
        }

        public int hashCode() {
            return RecorderHandle.hashCode(this.handle) + (this.identity.hashCode() * 31);
        }

        public String toString() {
            return "EnablePreviewTick(identity=" + this.identity + ", handle=" + RecorderHandle.toString(this.handle) + ")";
        }
    }

    public static final class EndChannelSwitchMeasurement implements PlaybackAction2 {
        public final ChannelSwitchResult result;

        public EndChannelSwitchMeasurement(ChannelSwitchResult channelSwitchResult) {
            Intrinsics.checkNotNullParameter(channelSwitchResult, "result");
            this.result = channelSwitchResult;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof PlaybackAction2.EndChannelSwitchMeasurement && this.result == ((PlaybackAction2.EndChannelSwitchMeasurement) obj).result;
        }

        public int hashCode() {
            return this.result.hashCode();
        }

        public String toString() {
            return "EndChannelSwitchMeasurement(result=" + this.result + ")";
        }
    }

    public static final class LoadAllChannels implements PlaybackAction2 {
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
            if (!(obj instanceof PlaybackAction2.LoadAllChannels)) {
                return false;
            }
            PlaybackAction2.LoadAllChannels loadAllChannels = (PlaybackAction2.LoadAllChannels) obj;
            return this.sessionId == loadAllChannels.sessionId && this.generation == loadAllChannels.generation;
        }

        public int hashCode() {
            long j = this.sessionId;
            long j2 = this.generation;
            return (((int) (j ^ (j >>> 32))) * 31) + ((int) ((j2 >>> 32) ^ j2));
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("LoadAllChannels(sessionId=").append(this.sessionId).append(", generation=");
            sb.append(this.generation);
            sb.append(")");
            return sb.toString();
        }
    }

    public static final class LoadCategoryChannels implements PlaybackAction2 {
        public final String categoryId;
        public final long generation;

        public LoadCategoryChannels(final long generation, String categoryId) {
            Intrinsics.checkNotNullParameter(categoryId, "categoryId");
            this.categoryId = categoryId;
            this.generation = generation;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlaybackAction2.LoadCategoryChannels)) {
                return false;
            }
            PlaybackAction2.LoadCategoryChannels loadCategoryChannels = (PlaybackAction2.LoadCategoryChannels) obj;
            return Intrinsics.areEqual(this.categoryId, loadCategoryChannels.categoryId) && this.generation == loadCategoryChannels.generation;
        }

        public int hashCode() {
            int result = this.categoryId.hashCode() * 31;
            long j = this.generation;
            return result + ((int) (j ^ (j >>> 32)));
        }

        public String toString() {
            return new StringBuilder("LoadCategoryChannels(categoryId=").append(this.categoryId).append(", generation=").append(this.generation).append(")").toString();
        }
    }

    public static final class LoadInitialChannel implements PlaybackAction2 {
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
            if (!(obj instanceof PlaybackAction2.LoadInitialChannel)) {
                return false;
            }
            PlaybackAction2.LoadInitialChannel loadInitialChannel = (PlaybackAction2.LoadInitialChannel) obj;
            return this.sessionId == loadInitialChannel.sessionId && this.generation == loadInitialChannel.generation && Intrinsics.areEqual(this.programId, loadInitialChannel.programId);
        }

        public int hashCode() {
            long j = this.sessionId;
            long j2 = this.generation;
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

    public static final class PauseController implements PlaybackAction2 {
        public static final PlaybackAction2.PauseController INSTANCE = new PlaybackAction2.PauseController();

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof PlaybackAction2.PauseController;
        }

        public int hashCode() {
            return -2102340076;
        }

        public String toString() {
            return "PauseController";
        }
    }

    public static final class PlayController implements PlaybackAction2 {
        public static final PlaybackAction2.PlayController INSTANCE = new PlaybackAction2.PlayController();

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof PlaybackAction2.PlayController;
        }

        public int hashCode() {
            return -637900338;
        }

        public String toString() {
            return "PlayController";
        }
    }

    public static final class PrepareAuthorization implements PlaybackAction2 {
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
            if (!(obj instanceof PlaybackAction2.PrepareAuthorization)) {
                return false;
            }
            PlaybackAction2.PrepareAuthorization prepareAuthorization = (PlaybackAction2.PrepareAuthorization) obj;
            return this.sessionId == prepareAuthorization.sessionId && this.requestId == prepareAuthorization.requestId && Intrinsics.areEqual(this.channelId, prepareAuthorization.channelId) && Intrinsics.areEqual(this.channel, prepareAuthorization.channel);
        }

        public int hashCode() {
            long j = this.sessionId;
            long j2 = this.requestId;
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

    public static final class RecordIdlePlaybackProgress implements PlaybackAction2 {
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
            if (!(obj instanceof PlaybackAction2.RecordIdlePlaybackProgress)) {
                return false;
            }
            PlaybackAction2.RecordIdlePlaybackProgress recordIdlePlaybackProgress = (PlaybackAction2.RecordIdlePlaybackProgress) obj;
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

    public static final class RecordIdleUserInteraction implements PlaybackAction2 {
        public final PlaybackIdentity identity;

        public RecordIdleUserInteraction(PlaybackIdentity playbackIdentity) {
            this.identity = playbackIdentity;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlaybackAction2.RecordIdleUserInteraction)) {
                return false;
            }
            PlaybackAction2.RecordIdleUserInteraction recordIdleUserInteraction = (PlaybackAction2.RecordIdleUserInteraction) obj;
            return (Intrinsics.areEqual(this.identity, recordIdleUserInteraction.identity) ^ true) == false;
        }

        public int hashCode() {
            return this.identity.hashCode();
        }

        public String toString() {
            return "RecordIdleUserInteraction(identity=" + this.identity + ")";
        }
    }

    public static final class ReleasePreviewRecorder implements PlaybackAction2 {
        public final long handle;

        public ReleasePreviewRecorder(final long handle) {
            this.handle = handle;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlaybackAction2.ReleasePreviewRecorder)) {
                return false;
            }
            PlaybackAction2.ReleasePreviewRecorder releasePreviewRecorder = (PlaybackAction2.ReleasePreviewRecorder) obj;
            return (RecorderHandle.equals(this.handle, releasePreviewRecorder.handle) ^ true) == false;
        }

        public int hashCode() {
            return RecorderHandle.hashCode(this.handle);
        }

        public String toString() {
            return "ReleasePreviewRecorder(handle=" + RecorderHandle.toString(this.handle) + ")";
        }
    }

    public static final class ScheduleChannelSwitchCommit implements PlaybackAction2 {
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
            if (!(obj instanceof PlaybackAction2.ScheduleChannelSwitchCommit)) {
                return false;
            }
            PlaybackAction2.ScheduleChannelSwitchCommit scheduleChannelSwitchCommit = (PlaybackAction2.ScheduleChannelSwitchCommit) obj;
            return this.generation == scheduleChannelSwitchCommit.generation && Intrinsics.areEqual(this.channelId, scheduleChannelSwitchCommit.channelId);
        }

        public int hashCode() {
            long j = this.generation;
            return this.channelId.hashCode() + (((int) (j ^ (j >>> 32))) * 31);
        }

        public String toString() {
            return "ScheduleChannelSwitchCommit(generation=" + this.generation + ", channelId=" + this.channelId + ")";
        }
    }

    public static final class SendWatchLogAction implements PlaybackAction2 {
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
            if (!(obj instanceof PlaybackAction2.SendWatchLogAction)) {
                return false;
            }
            PlaybackAction2.SendWatchLogAction sendWatchLogAction = (PlaybackAction2.SendWatchLogAction) obj;
            return this.action == sendWatchLogAction.action && this.contentOnly == sendWatchLogAction.contentOnly;
        }

        public int hashCode() {
            return (this.contentOnly ? 1231 : 1237) + (this.action.hashCode() * 31);
        }

        public String toString() {
            return "SendWatchLogAction(action=" + this.action + ", contentOnly=" + this.contentOnly + ")";
        }
    }

    public static final class StartChannelSwitchMeasurement implements PlaybackAction2 {
        public static final PlaybackAction2.StartChannelSwitchMeasurement INSTANCE = new PlaybackAction2.StartChannelSwitchMeasurement();

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof PlaybackAction2.StartChannelSwitchMeasurement;
        }

        public int hashCode() {
            return -847517687;
        }

        public String toString() {
            return "StartChannelSwitchMeasurement";
        }
    }

    public static final class StartController implements PlaybackAction2 {
        public final PlayerRequest request;

        public StartController(PlayerRequest playbackRequest) {
            this.request = playbackRequest;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlaybackAction2.StartController)) {
                return false;
            }
            PlaybackAction2.StartController startController = (PlaybackAction2.StartController) obj;
            return (Intrinsics.areEqual(this.request, startController.request) ^ true) == false;
        }

        public int hashCode() {
            return this.request.hashCode();
        }

        public String toString() {
            return "StartController(request=" + this.request + ")";
        }
    }

    public static final class StopController implements PlaybackAction2 {
        public boolean equals(final Object obj) {
            return this == obj || (obj instanceof PlaybackAction2.StopController);
        }

        public int hashCode() {
            return 1231;
        }

        public String toString() {
            return "StopController(reset=true)";
        }
    }

    public static final class TrackChannelPageClosed implements PlaybackAction2 {
        public final ChannelPageSnapshot snapshot;

        public TrackChannelPageClosed(ChannelPageSnapshot channelPageSnapshot) {
            this.snapshot = channelPageSnapshot;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlaybackAction2.TrackChannelPageClosed)) {
                return false;
            }
            PlaybackAction2.TrackChannelPageClosed trackChannelPageClosed = (PlaybackAction2.TrackChannelPageClosed) obj;
            return (Intrinsics.areEqual(this.snapshot, trackChannelPageClosed.snapshot) ^ true) == false;
        }

        public int hashCode() {
            return this.snapshot.hashCode();
        }

        public String toString() {
            return "TrackChannelPageClosed(snapshot=" + this.snapshot + ")";
        }
    }

    public static final class TrackChannelPageLaunch implements PlaybackAction2 {
        public final ChannelPageSnapshot snapshot;

        public TrackChannelPageLaunch(ChannelPageSnapshot channelPageSnapshot) {
            this.snapshot = channelPageSnapshot;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlaybackAction2.TrackChannelPageLaunch)) {
                return false;
            }
            PlaybackAction2.TrackChannelPageLaunch trackChannelPageLaunch = (PlaybackAction2.TrackChannelPageLaunch) obj;
            return (Intrinsics.areEqual(this.snapshot, trackChannelPageLaunch.snapshot) ^ true) == false;
        }

        public int hashCode() {
            return this.snapshot.hashCode();
        }

        public String toString() {
            return "TrackChannelPageLaunch(snapshot=" + this.snapshot + ")";
        }
    }

    public static final class TrackMediaSessionControl implements PlaybackAction2 {
        public static final PlaybackAction2.TrackMediaSessionControl INSTANCE = new PlaybackAction2.TrackMediaSessionControl();

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof PlaybackAction2.TrackMediaSessionControl;
        }

        public int hashCode() {
            return -1702790658;
        }

        public String toString() {
            return "TrackMediaSessionControl";
        }
    }
}
