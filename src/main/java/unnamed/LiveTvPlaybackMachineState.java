package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * This is an immutable snapshot of the playback machine. Every field is final, so a change means
 * building a new instance, usually through copy.
 */
public final class LiveTvPlaybackMachineState {
    public final ChannelPlayerState publicState;
    public final DeferredStart deferredStart;
    public final RecorderHandle previewRecorderHandle;
    public final LiveTvIdleConfig idleMonitorConfig;
    public final long channelLoadGeneration;
    public final long categoryLoadGeneration;
    public final long nextAuthorizationRequestId;
    /**
     * When copy keeps this field (bit 128), the new state shares this same set instance, so
     * mutating it affects every state that holds it.
     */
    public final Set<Long> executedEventIds;
    public final long acceptedChannelSelectionCount;
    public final long channelSwitchGeneration;
    public final boolean hasMediaRequest;
    public final PausedIdentity pipScreenOffPausedIdentity;
    public final PausedIdentity pipUserPausedIdentity;
    public final boolean closed;

    /**
     * publicState and executedEventIds must be non-null because hashCode dereferences both. Every
     * other reference field may be null.
     */
    public LiveTvPlaybackMachineState(ChannelPlayerState publicState, DeferredStart deferredStart, RecorderHandle previewRecorderHandle, LiveTvIdleConfig idleMonitorConfig, long channelLoadGeneration, long categoryLoadGeneration, long nextAuthorizationRequestId, Set executedEventIds, long acceptedChannelSelectionCount, long channelSwitchGeneration, boolean hasMediaRequest, PausedIdentity pipScreenOffPausedIdentity, PausedIdentity pipUserPausedIdentity, boolean closed) {
        this.publicState = publicState;
        this.deferredStart = deferredStart;
        this.previewRecorderHandle = previewRecorderHandle;
        this.idleMonitorConfig = idleMonitorConfig;
        this.channelLoadGeneration = channelLoadGeneration;
        this.categoryLoadGeneration = categoryLoadGeneration;
        this.nextAuthorizationRequestId = nextAuthorizationRequestId;
        this.executedEventIds = executedEventIds;
        this.acceptedChannelSelectionCount = acceptedChannelSelectionCount;
        this.channelSwitchGeneration = channelSwitchGeneration;
        this.hasMediaRequest = hasMediaRequest;
        this.pipScreenOffPausedIdentity = pipScreenOffPausedIdentity;
        this.pipUserPausedIdentity = pipUserPausedIdentity;
        this.closed = closed;
    }

    /**
     * Mask bits follow declaration order: 1 is publicState, 4096 is pipUserPausedIdentity and 8192
     * is closed. For example, mask 8191 keeps every field except closed.
     */
    public static LiveTvPlaybackMachineState copy(
        LiveTvPlaybackMachineState state, ChannelPlayerState publicState, DeferredStart deferredStart,
        RecorderHandle previewRecorderHandle, LiveTvIdleConfig idleMonitorConfig, long channelLoadGeneration,
        long categoryLoadGeneration, long nextAuthorizationRequestId, LinkedHashSet executedEventIds,
        long acceptedChannelSelectionCount, long channelSwitchGeneration, boolean hasMediaRequest,
        PausedIdentity pipScreenOffPausedIdentity, PausedIdentity pipUserPausedIdentity, int mask
    ) {
        // Each set bit in mask keeps the value from the given state instead of the argument.
        ChannelPlayerState newPublicState = (mask & 1) != 0 ? state.publicState : publicState;
        DeferredStart newDeferredStart = (mask & 2) != 0 ? state.deferredStart : deferredStart;
        RecorderHandle newPreviewRecorderHandle = (mask & 4) != 0 ? state.previewRecorderHandle : previewRecorderHandle;
        LiveTvIdleConfig newIdleMonitorConfig = (mask & 8) != 0 ? state.idleMonitorConfig : idleMonitorConfig;
        long newChannelLoadGeneration = (mask & 16) != 0 ? state.channelLoadGeneration : channelLoadGeneration;
        long newCategoryLoadGeneration = (mask & 32) != 0 ? state.categoryLoadGeneration : categoryLoadGeneration;
        long newNextAuthorizationRequestId = (mask & 64) != 0 ? state.nextAuthorizationRequestId : nextAuthorizationRequestId;
        Set newExecutedEventIds;
        if ((mask & 128) != 0) {
            newExecutedEventIds = state.executedEventIds;
        } else {
            newExecutedEventIds = executedEventIds;
        }
        long newAcceptedChannelSelectionCount = (mask & 256) != 0 ? state.acceptedChannelSelectionCount : acceptedChannelSelectionCount;
        long newChannelSwitchGeneration = (mask & 512) != 0 ? state.channelSwitchGeneration : channelSwitchGeneration;
        boolean newHasMediaRequest = (mask & 1024) != 0 ? state.hasMediaRequest : hasMediaRequest;
        PausedIdentity newPipScreenOffPausedIdentity = (mask & 2048) != 0 ? state.pipScreenOffPausedIdentity : pipScreenOffPausedIdentity;
        PausedIdentity newPipUserPausedIdentity = (mask & 4096) != 0 ? state.pipUserPausedIdentity : pipUserPausedIdentity;
        // There is no closed argument, so unless bit 8192 is set the copy is always marked closed.
        boolean newClosed = (mask & 8192) != 0 ? state.closed : true;
        // Only these two fields are checked here. They are the two that hashCode dereferences
        // without a null test.
        Intrinsics.checkNotNullParameter(newPublicState, "publicState");
        Intrinsics.checkNotNullParameter(newExecutedEventIds, "executedEventIds");
        return new LiveTvPlaybackMachineState(
                newPublicState,
                newDeferredStart,
                newPreviewRecorderHandle,
                newIdleMonitorConfig,
                newChannelLoadGeneration,
                newCategoryLoadGeneration,
                newNextAuthorizationRequestId,
                newExecutedEventIds,
                newAcceptedChannelSelectionCount,
                newChannelSwitchGeneration,
                newHasMediaRequest,
                newPipScreenOffPausedIdentity,
                newPipUserPausedIdentity,
                newClosed
        );
    }

    /**
     * Every field takes part, in declaration order. Reference fields compare through
     * Intrinsics.areEqual and the rest compare with ==.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof LiveTvPlaybackMachineState)) {
            return false;
        }
        else {
            LiveTvPlaybackMachineState state = (LiveTvPlaybackMachineState) other;
            if (!Intrinsics.areEqual(this.publicState, state.publicState)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.deferredStart, state.deferredStart)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.previewRecorderHandle, state.previewRecorderHandle)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.idleMonitorConfig, state.idleMonitorConfig)) {
                return false;
            }
            else if (this.channelLoadGeneration != state.channelLoadGeneration) {
                return false;
            }
            else if (this.categoryLoadGeneration != state.categoryLoadGeneration) {
                return false;
            }
            else if (this.nextAuthorizationRequestId != state.nextAuthorizationRequestId) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.executedEventIds, state.executedEventIds)) {
                return false;
            }
            else if (this.acceptedChannelSelectionCount != state.acceptedChannelSelectionCount) {
                return false;
            }
            else if (this.channelSwitchGeneration != state.channelSwitchGeneration) {
                return false;
            }
            else if (this.hasMediaRequest != state.hasMediaRequest) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.pipScreenOffPausedIdentity, state.pipScreenOffPausedIdentity)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.pipUserPausedIdentity, state.pipUserPausedIdentity)) {
                return false;
            }
            else {
                return this.closed == state.closed;
            }
        }
    }

    public int hashCode() {
        // Fields are accumulated with a multiplier of 31 in declaration order. Longs fold as
        // (int)(x ^ x >>> 32), booleans become 1231 or 1237, and null becomes 0.
        int result = this.publicState.hashCode() * 31;
        DeferredStart deferredStart = this.deferredStart;
        // deferredStart is hashed by its value and previewRecorderHandle by its generation. Equal
        // instances of those types must therefore agree on these parts, or equals and hashCode
        // diverge.
        result = (result + (deferredStart == null ? 0 : deferredStart.value.hashCode())) * 31;
        RecorderHandle recorderHandle = this.previewRecorderHandle;
        result = (result + (recorderHandle == null ? 0 : RecorderHandle.hashOf(recorderHandle.generation))) * 31;
        LiveTvIdleConfig idleConfig = this.idleMonitorConfig;
        result = (result + (idleConfig == null ? 0 : idleConfig.hashCode())) * 31;
        long channelLoad = this.channelLoadGeneration;
        long categoryLoad = this.categoryLoadGeneration;
        long nextRequestId = this.nextAuthorizationRequestId;
        // The three generation longs are chained first, then executedEventIds is added. This keeps
        // declaration order in the multiply-by-31 chain.
        result = (this.executedEventIds.hashCode()
                + (((result + (int) (channelLoad ^ channelLoad >>> 32)) * 31 + (int) (categoryLoad ^ categoryLoad >>> 32)) * 31
                + (int) (nextRequestId ^ nextRequestId >>> 32)) * 31) * 31;
        long selectionCount = this.acceptedChannelSelectionCount;
        long switchGeneration = this.channelSwitchGeneration;
        // switchGeneration folds as (x >>> 32 ^ x), which gives the same value as x ^ x >>> 32
        // because XOR is commutative.
        result = (((result + (int) (selectionCount ^ selectionCount >>> 32)) * 31
                + (int) (switchGeneration >>> 32 ^ switchGeneration)) * 31 + (this.hasMediaRequest ? 1231 : 1237)) * 31;
        PausedIdentity screenOffIdentity = this.pipScreenOffPausedIdentity;
        result = (result + (screenOffIdentity == null ? 0 : screenOffIdentity.hashCode())) * 31;
        PausedIdentity userIdentity = this.pipUserPausedIdentity;
        return (result + (userIdentity != null ? userIdentity.hashCode() : 0)) * 31 + (this.closed ? 1231 : 1237);
    }

    public String toString() {
        return "LiveTvPlaybackMachineState(publicState=" + this.publicState + ", deferredStart=" + this.deferredStart + ", previewRecorderHandle=" + this.previewRecorderHandle + ", idleMonitorConfig=" + this.idleMonitorConfig + ", channelLoadGeneration=" + this.channelLoadGeneration + ", categoryLoadGeneration=" + this.categoryLoadGeneration + ", nextAuthorizationRequestId=" + this.nextAuthorizationRequestId + ", executedEventIds=" + this.executedEventIds + ", acceptedChannelSelectionCount=" + this.acceptedChannelSelectionCount + ", channelSwitchGeneration=" + this.channelSwitchGeneration + ", hasMediaRequest=" + this.hasMediaRequest + ", pipScreenOffPausedIdentity=" + this.pipScreenOffPausedIdentity + ", pipUserPausedIdentity=" + this.pipUserPausedIdentity + ", closed=" + this.closed + ")";
    }

    // Not meant to be called; always throws.
    public LiveTvPlaybackMachineState() {
        throw null;
    }
}
