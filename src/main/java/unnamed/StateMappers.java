/*
 * Static, stateless mappings from the live-TV player's ChannelPlayerState and
 * LiveTvPlaybackMachineState to derived values. These are a PlaybackInfo summary, preload and
 * prefetch requests, a ChannelKey and the media-session playback state. Alongside them are helpers
 * that step a SwitchState and that complete an event's pending result with a failure or a
 * cancellation. toKey builds the ChannelKey, and toRequestConfig and matchesKey compare keys
 * against it to decide whether progress or a key belongs to the current session and program.
 * Wherever a method lists the cases of PlaybackState, SwitchState, PlayRequest or
 * LiveTvPlaybackEvents, an unlisted case, null included, throws NoWhenBranchMatchedException.
 * Adding a subtype therefore means adding a branch to every such method.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import com.zentevia.asiaplay.cloud.model3.GqlTagInfo;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel;
import com.zentevia.asiaplay.player.state.PlaybackProgress;

public final class StateMappers {
    /**
     * Preparing, Buffering, Playing and Paused count as playing. Initial, LoadingChannel,
     * AwaitingAuthorization, Stopped and any Error do not. Preparing counts here even though
     * toRequestConfig reports it as Inactive.
     */
    public static final boolean isPlayingState(PlaybackState playbackState) {
        if (Intrinsics.areEqual(playbackState, PlaybackState.Preparing.instance)
            || Intrinsics.areEqual(playbackState, PlaybackState.Buffering.instance)
            || Intrinsics.areEqual(playbackState, PlaybackState.Playing.instance)
            || Intrinsics.areEqual(playbackState, PlaybackState.Paused.instance)) {
            return true;
        }
        if (Intrinsics.areEqual(playbackState, PlaybackState.Initial.instance)
            || Intrinsics.areEqual(playbackState, PlaybackState.LoadingChannel.instance)
            || Intrinsics.areEqual(playbackState, PlaybackState.AwaitingAuthorization.instance)
            || Intrinsics.areEqual(playbackState, PlaybackState.Stopped.instance)
            || (playbackState instanceof PlaybackState.Error)) {
            return false;
        }
        // Reached for a state that is in neither list, including null.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Returns null unless there is a current program with a usable id. Otherwise the summary
     * carries the program's id, English title, type and tag types, plus the source's type, name
     * and id. It also carries a 1-based position and the entitlement and availability from the
     * play info, but only when that play info belongs to the same program.
     */
    public static final PlaybackInfo toPlaybackInfo(ChannelPlayerState channelPlayerState) {
        String rawProgramId;
        PlayInfo playInfo;
        Availability availability;
        String sourceName;
        String sourceId;
        String tags;
        ChannelProgramDataModel channelProgramDataModel = channelPlayerState.currentProgram;
        PlaySource playSource = channelPlayerState.source;
        if (channelProgramDataModel == null || (rawProgramId = channelProgramDataModel.id) == null) {
            return null;
        }
        // true ^ x is !x, so the id is kept only when hj8.y returns false for it, and the method
        // returns null otherwise.
        String programId = true ^ hj8.y(rawProgramId) ? rawProgramId : null;
        if (programId == null) {
            return null;
        }
        String sourceType = playSource != null ? playSource.type : null;
        // 1-based position of the program, or -1 when unknown
        int position = -1;
        // For a "channel" source, the position is found by searching the state's program list for
        // the id. For any other source it comes from the source's own index. A null source gives a
        // null sourceType and leaves the position at -1.
        if (Intrinsics.areEqual(sourceType, "channel")) {
            Iterator<ChannelProgramDataModel> it = channelPlayerState.programs.iterator();
            int i = 0;
            // Linear search for the first program with an equal id; running off the end sets i to
            // -1.
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                if (Intrinsics.areEqual(it.next().id, programId)) {
                    break;
                }
                i++;
            }
            // Converts to 1-based: with programs [a, b, c] and the current id equal to b's, the
            // search stops at i = 1 and the position is 2.
            if (i >= 0) {
                position = i + 1;
            }
        } else if (playSource != null) {
            Number index = playSource.index;
            if (index != null) {
                // The source index is 0-based, so index 0 gives position 1; a null index leaves
                // -1.
                position = index.intValue() + 1;
            }
        }
        PlayInfo currentPlayInfo = channelPlayerState.playInfo;
        // Play info left over from a different program is ignored, so the summary never mixes one
        // program's metadata with another's entitlement.
        if (currentPlayInfo == null || !Intrinsics.areEqual(currentPlayInfo.programId, programId)) {
            playInfo = null;
        } else {
            playInfo = currentPlayInfo;
        }
        String titleEng = channelProgramDataModel.titleEng;
        String type = channelProgramDataModel.type;
        // Without matching play info, entitled defaults to false and availability to null.
        boolean entitled = playInfo != null ? playInfo.entitled : false;
        if (playInfo != null) {
            availability = playInfo.availability;
        } else {
            availability = null;
        }
        if (playSource != null) {
            sourceName = playSource.name;
        } else {
            sourceName = null;
        }
        if (playSource != null) {
            sourceId = playSource.id;
        } else {
            sourceId = null;
        }
        GqlTagInfo gqlTagInfo = channelProgramDataModel.tagInfo;
        // Tag types are included only when the program has tag info; otherwise tags is null.
        if (gqlTagInfo != null) {
            tags = GenericModelUtils.getTagTypesString(GenericModelUtils.toGenericTagInfoModel(gqlTagInfo));
        } else {
            tags = null;
        }
        return new PlaybackInfo(programId, titleEng, type, sourceType, position, entitled, availability, sourceName, sourceId, tags);
    }

    /**
     * Fails the pending result of an event that carries one. Exactly five event types have a
     * result (ClaimAuthorization, ClaimNextEffect, BeginEffectExecution, PipEntryRejected and
     * PipCloseRequested), and for those the exception is passed to the result's J. Every other
     * listed event type is a deliberate no-op.
     */
    public static final void failWith(LiveTvPlaybackEvents liveTvPlaybackEvents, Exception exc) {
        // Each matched branch returns immediately, so at most one result is touched per call.
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.ClaimAuthorization) {
            ((LiveTvPlaybackEvents.ClaimAuthorization) liveTvPlaybackEvents).result.J(exc);
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.ClaimNextEffect) {
            ((LiveTvPlaybackEvents.ClaimNextEffect) liveTvPlaybackEvents).result.J(exc);
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.BeginEffectExecution) {
            ((LiveTvPlaybackEvents.BeginEffectExecution) liveTvPlaybackEvents).result.J(exc);
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.PipEntryRejected) {
            ((LiveTvPlaybackEvents.PipEntryRejected) liveTvPlaybackEvents).result.J(exc);
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.PipCloseRequested) {
            ((LiveTvPlaybackEvents.PipCloseRequested) liveTvPlaybackEvents).result.J(exc);
            return;
        }
        // From here on, every listed event carries no result, so there is nothing to fail.
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.OpenOrRebind) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.InitialChannelLoaded) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.AllChannelsLoaded) {
            return;
        }
        if (Intrinsics.areEqual(liveTvPlaybackEvents, LiveTvPlaybackEvents.ReloadAllChannels.INSTANCE)) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.EmptyEventTwo) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.CategoryChannelsLoaded) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.AuthorizationPrepared) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.AuthorizationPreparationFailed) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.AuthorizationCompleted) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.StartControllerFailed) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.Player2) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.PreviewPolicy) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.IdleMonitor) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.UserRightsChanged) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.SelectChannel) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.CommitChannelSwitch) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.AccessCtaClicked) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.HostModeChanged) {
            return;
        }
        if (Intrinsics.areEqual(liveTvPlaybackEvents, LiveTvPlaybackEvents.UserInteraction.INSTANCE)) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.MediaSessionAction) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.PipTransportAction) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.PipScreenInteractiveChanged) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.ReleaseAuthorizationClaims) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.EmptyEventOne) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.ReleaseEffectClaims) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.AckEffect) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.PlaybackErrorConfirmed) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.PlayLogErrorConfirmed) {
            return;
        }
        if (Intrinsics.areEqual(liveTvPlaybackEvents, LiveTvPlaybackEvents.CloseSession.INSTANCE)) {
            return;
        }
        if (Intrinsics.areEqual(liveTvPlaybackEvents, LiveTvPlaybackEvents.CloseClicked.INSTANCE)) {
            return;
        }
        // An event type missing from both lists, or a null event, ends here; a new event subtype
        // must be added here and in cancelWith.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Builds a preload request for the channel the switch points at, provided it is the current
     * program and playback is settled. Otherwise it returns null. The target carries the session
     * id, no preview id and the program id, alongside the idle-monitor config.
     */
    public static final PreloadRequest toPreloadRequest(LiveTvPlaybackMachineState liveTvPlaybackMachineState) {
        ChannelPlayerState channelPlayerState = liveTvPlaybackMachineState.publicState;
        LiveTvIdleConfig liveTvIdleConfig = liveTvPlaybackMachineState.idleMonitorConfig;
        // Without an idle-monitor config no preload is ever requested.
        if (liveTvIdleConfig == null) {
            return null;
        }
        ChannelProgramDataModel channelProgramDataModel = channelPlayerState.currentProgram;
        if (channelProgramDataModel == null) {
            return null;
        }
        String programId = channelProgramDataModel.id;
        if (programId == null) {
            return null;
        }
        // Only On and Pending switches name a channel to preload; None, Off and Locked return
        // null, and any other state throws.
        SwitchState switchState = channelPlayerState.switchState;
        String switchChannelId;
        if (switchState instanceof SwitchState.On) {
            switchChannelId = ((SwitchState.On) switchState).channelId;
        } else if (switchState instanceof SwitchState.Pending) {
            switchChannelId = ((SwitchState.Pending) switchState).channelId;
        } else {
            if (Intrinsics.areEqual(switchState, SwitchState.None.INSTANCE) || (switchState instanceof SwitchState.Off) || (switchState instanceof SwitchState.Locked)) {
                return null;
            }
            throw new NoWhenBranchMatchedException();
        }
        // Every condition must hold. Access must allow preloading, playback must be Playing, the
        // request must be Play, and the player state must not be PlayingState. The switch's
        // channel id must also equal the current program id, which is the same id toKey stores in
        // both key slots.
        if (!AccessStates.canPreload(channelPlayerState.access) ||
            !Intrinsics.areEqual(channelPlayerState.playbackState, PlaybackState.Playing.instance) ||
            !Intrinsics.areEqual(channelPlayerState.playRequest, PlayRequest.Play.INSTANCE) ||
            (channelPlayerState.playerState instanceof PlayerState2.PlayingState) ||
            !Intrinsics.areEqual(switchChannelId, programId)) {
            return null;
        }
        // Preload targets leave the preview-id slot null, unlike prefetch targets.
        return new PreloadRequest(new PlaybackTarget(channelPlayerState.sessionId, null, programId), liveTvIdleConfig);
    }

    /**
     * Builds a prefetch request tied to a ready preview and the preview recorder, or returns null.
     * The gating matches toPreloadRequest except for three differences: it uses canPrefetch, it
     * takes the channel id from the ready preview state instead of the switch, and it needs no
     * idle config.
     */
    public static final PrefetchRequest toPrefetchRequest(LiveTvPlaybackMachineState liveTvPlaybackMachineState) {
        ChannelPlayerState channelPlayerState = liveTvPlaybackMachineState.publicState;
        PreviewState previewState = channelPlayerState.previewState;
        PreviewState.Ready ready = null;
        // Any preview state other than Ready means there is nothing to prefetch.
        if (previewState instanceof PreviewState.Ready) {
            ready = (PreviewState.Ready) previewState;
        }
        if (ready == null) {
            return null;
        }
        // The recorder handle supplies the preview id, so without it no request can be formed.
        PreviewHandle previewHandle = liveTvPlaybackMachineState.previewRecorderHandle;
        if (previewHandle == null) {
            return null;
        }
        long previewId = previewHandle.id;
        ChannelProgramDataModel channelProgramDataModel = channelPlayerState.currentProgram;
        if (channelProgramDataModel == null) {
            return null;
        }
        String programId = channelProgramDataModel.id;
        if (programId == null) {
            return null;
        }
        AccessState access = channelPlayerState.access;
        // The channel in the ready preview must be the current program; a preview prepared for
        // another channel yields null.
        if (AccessStates.canPrefetch(access) &&
            Intrinsics.areEqual(channelPlayerState.playbackState, PlaybackState.Playing.instance) &&
            Intrinsics.areEqual(channelPlayerState.playRequest, PlayRequest.Play.INSTANCE) &&
            !(channelPlayerState.playerState instanceof PlayerState2.PlayingState) &&
            Intrinsics.areEqual(ready.channelId, programId)) {
            // The preview id goes both into the target's middle slot and into the request itself.
            return new PrefetchRequest(new PlaybackTarget(channelPlayerState.sessionId, previewId, programId), previewId);
        }
        return null;
    }

    /**
     * True only when the key's session id equals the state's session id and both of the key's
     * channel and program ids equal the current program id. With no current program the id is
     * null, so only a key in the same session with both ids null would match, and toKey never
     * produces such a key.
     */
    public static final boolean matchesKey(ChannelPlayerState channelPlayerState, ChannelKey key) {
        String programId;
        long keySessionId = key.sessionId;
        long sessionId = channelPlayerState.sessionId;
        ChannelProgramDataModel channelProgramDataModel = channelPlayerState.currentProgram;
        if (channelProgramDataModel != null) {
            programId = channelProgramDataModel.id;
        } else {
            programId = null;
        }
        return keySessionId == sessionId && Intrinsics.areEqual(key.channelId, programId) && Intrinsics.areEqual(key.programId, programId);
    }

    /**
     * Collapses any active switch to Off on the same channel: On and Pending become Off, while
     * None, Off and Locked are returned as they are, so the result is never On or Pending.
     */
    public static final SwitchState normalizeState(SwitchState switchState) {
        if (Intrinsics.areEqual(switchState, SwitchState.None.INSTANCE)) {
            return SwitchState.None.INSTANCE;
        }
        if (switchState instanceof SwitchState.Off) {
            return switchState;
        }
        if (switchState instanceof SwitchState.On) {
            return new SwitchState.Off(((SwitchState.On) switchState).channelId);
        }
        if (switchState instanceof SwitchState.Pending) {
            return new SwitchState.Off(((SwitchState.Pending) switchState).channelId);
        }
        if (switchState instanceof SwitchState.Locked) {
            return switchState;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Turns the switch on (z true) or off (z false) where the current state allows it; None and
     * Locked ignore z. applyState(s, false) gives the same result as normalizeState(s) for every
     * listed state.
     */
    public static final SwitchState applyState(SwitchState switchState, boolean z) {
        if (Intrinsics.areEqual(switchState, SwitchState.None.INSTANCE)) {
            return SwitchState.None.INSTANCE;
        }
        // Off becomes On for the same channel only when z is true.
        if (switchState instanceof SwitchState.Off) {
            if (!z) {
                return switchState;
            }
            return new SwitchState.On(((SwitchState.Off) switchState).channelId);
        }
        // On stays On for true and drops to Off for false.
        if (switchState instanceof SwitchState.On) {
            if (z) {
                return switchState;
            }
            return new SwitchState.Off(((SwitchState.On) switchState).channelId);
        }
        // Pending is not promoted to On by true; it stays Pending until cleared, and false drops
        // it to Off.
        if (switchState instanceof SwitchState.Pending) {
            if (!z) {
                return new SwitchState.Off(((SwitchState.Pending) switchState).channelId);
            }
            return switchState;
        }
        // Locked ignores z, so nothing here can unlock it.
        if (switchState instanceof SwitchState.Locked) {
            return switchState;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Maps the player state to the media-session state. The position and speed come from progress
     * only when the progress belongs to the current key. The access flag is true unless access is
     * Denied. progress must be non-null, because its key is read before any check.
     */
    public static final MediaSessionPlaybackState toRequestConfig(ChannelPlayerState channelPlayerState, PlaybackProgress progress) {
        MediaSessionPlaybackState playbackState;
        ChannelKey progressKey = progress.key;
        ChannelKey key = toKey(channelPlayerState);
        PlayRequest playRequest = channelPlayerState.playRequest;
        // Progress recorded for another session or program is dropped, so stale values are never
        // reported against the current channel.
        if (!Intrinsics.areEqual(progressKey, key)) {
            progress = null;
        }
        long accessFlag = 0;
        // Without matching progress, the position falls back to 0 and the speed to 1.0.
        long position = progress != null ? progress.position : 0L;
        float speed = progress != null ? progress.speed : 1.0f;
        // Only Denied clears the flag; any other access state, including a restricted one, reports
        // accessible.
        if (!Intrinsics.areEqual(channelPlayerState.access, AccessState.Denied.INSTANCE)) {
            accessFlag = 1;
        }
        boolean accessible = accessFlag != 0;
        PlaybackState playbackState2 = channelPlayerState.playbackState;
        // States before playback is ready, Preparing included, map to Inactive, which carries no
        // position or access flag.
        if (Intrinsics.areEqual(playbackState2, PlaybackState.Initial.instance) || Intrinsics.areEqual(playbackState2, PlaybackState.LoadingChannel.instance) || Intrinsics.areEqual(playbackState2, PlaybackState.AwaitingAuthorization.instance) || Intrinsics.areEqual(playbackState2, PlaybackState.Preparing.instance)) {
            return MediaSessionPlaybackState.Inactive.INSTANCE;
        }
        if (Intrinsics.areEqual(playbackState2, PlaybackState.Buffering.instance)) {
            return new MediaSessionPlaybackState.Buffering(position, speed, accessible);
        }
        // For Playing and Paused the reported state follows the play request, not the player. Play
        // reports Playing, while Pause or Stop reports Paused without a speed. A Paused player
        // with a Play request is therefore reported as Playing.
        if (Intrinsics.areEqual(playbackState2, PlaybackState.Playing.instance)) {
            if (Intrinsics.areEqual(playRequest, PlayRequest.Play.INSTANCE)) {
                playbackState = new MediaSessionPlaybackState.Playing(position, speed, accessible);
            } else {
                // Any play request other than Play, Pause or Stop throws instead of guessing a
                // state.
                if (!Intrinsics.areEqual(playRequest, PlayRequest.Pause.INSTANCE) && !Intrinsics.areEqual(playRequest, PlayRequest.Stop.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                playbackState = new MediaSessionPlaybackState.Paused(position, accessible);
            }
        } else if (Intrinsics.areEqual(playbackState2, PlaybackState.Paused.instance)) {
            if (Intrinsics.areEqual(playRequest, PlayRequest.Play.INSTANCE)) {
                playbackState = new MediaSessionPlaybackState.Playing(position, speed, accessible);
            } else {
                if (!Intrinsics.areEqual(playRequest, PlayRequest.Pause.INSTANCE) && !Intrinsics.areEqual(playRequest, PlayRequest.Stop.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                playbackState = new MediaSessionPlaybackState.Paused(position, accessible);
            }
        } else if (Intrinsics.areEqual(playbackState2, PlaybackState.Stopped.instance)) {
            return new MediaSessionPlaybackState.Stopped(position, accessible);
        } else {
            if (!(playbackState2 instanceof PlaybackState.Error)) {
                throw new NoWhenBranchMatchedException();
            }
            // The error object from the playback state is passed along with the progress values.
            return new MediaSessionPlaybackState.Error(((PlaybackState.Error) playbackState2).error, position, speed, accessible);
        }
        return playbackState;
    }

    /**
     * Cancellation counterpart of failWith, with the same branch order. It cancels the results of
     * the same five event types through their E method and ignores the rest.
     */
    public static final void cancelWith(LiveTvPlaybackEvents liveTvPlaybackEvents, CancellationException cancellationException) {
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.ClaimAuthorization) {
            ((LiveTvPlaybackEvents.ClaimAuthorization) liveTvPlaybackEvents).result.E(cancellationException);
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.ClaimNextEffect) {
            ((LiveTvPlaybackEvents.ClaimNextEffect) liveTvPlaybackEvents).result.E(cancellationException);
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.BeginEffectExecution) {
            ((LiveTvPlaybackEvents.BeginEffectExecution) liveTvPlaybackEvents).result.E(cancellationException);
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.PipEntryRejected) {
            ((LiveTvPlaybackEvents.PipEntryRejected) liveTvPlaybackEvents).result.E(cancellationException);
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.PipCloseRequested) {
            ((LiveTvPlaybackEvents.PipCloseRequested) liveTvPlaybackEvents).result.E(cancellationException);
            return;
        }
        // The remaining listed events carry no result and are left alone.
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.OpenOrRebind) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.InitialChannelLoaded) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.AllChannelsLoaded) {
            return;
        }
        if (Intrinsics.areEqual(liveTvPlaybackEvents, LiveTvPlaybackEvents.ReloadAllChannels.INSTANCE)) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.EmptyEventTwo) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.CategoryChannelsLoaded) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.AuthorizationPrepared) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.AuthorizationPreparationFailed) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.AuthorizationCompleted) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.StartControllerFailed) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.Player2) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.PreviewPolicy) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.IdleMonitor) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.UserRightsChanged) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.SelectChannel) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.CommitChannelSwitch) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.AccessCtaClicked) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.HostModeChanged) {
            return;
        }
        if (Intrinsics.areEqual(liveTvPlaybackEvents, LiveTvPlaybackEvents.UserInteraction.INSTANCE)) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.MediaSessionAction) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.PipTransportAction) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.PipScreenInteractiveChanged) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.ReleaseAuthorizationClaims) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.EmptyEventOne) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.ReleaseEffectClaims) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.AckEffect) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.PlaybackErrorConfirmed) {
            return;
        }
        if (liveTvPlaybackEvents instanceof LiveTvPlaybackEvents.PlayLogErrorConfirmed) {
            return;
        }
        if (Intrinsics.areEqual(liveTvPlaybackEvents, LiveTvPlaybackEvents.CloseSession.INSTANCE)) {
            return;
        }
        if (Intrinsics.areEqual(liveTvPlaybackEvents, LiveTvPlaybackEvents.CloseClicked.INSTANCE)) {
            return;
        }
        // Reached for an unlisted event type or null, exactly as in failWith.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Builds the key that identifies what the player is on: the session id plus the current
     * program id, stored in both the channel and the program slot. It returns null when there is
     * no current program or the program has no id.
     */
    public static final ChannelKey toKey(ChannelPlayerState channelPlayerState) {
        ChannelProgramDataModel channelProgramDataModel = channelPlayerState.currentProgram;
        String programId = null;
        if (!(channelProgramDataModel == null || (programId = channelProgramDataModel.id) == null)) {
            return new ChannelKey(channelPlayerState.sessionId, programId, programId);
        }
        return null;
    }
}
