/*
 * Defines the messages a live TV playback session consumes. Each message is a final class nested
 * in this interface, with public final fields set once in its constructor. Most carry identifiers
 * such as host, session, generation, request or event numbers next to a payload, and override
 * equals, hashCode and toString over those fields so that equal messages compare and hash alike.
 * Five of them also carry a CompletableDeferred reply that a waiting caller holds, and the shared
 * failPending default lets the session fail that caller without knowing the concrete type.
 * Commands without state are exposed as INSTANCE singletons whose equality depends on type alone.
 */
package unnamed;

import com.zentevia.asiaplay.viewmodel.livetv.LiveTvHostMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableDeferred;

/** Events and commands processed by the live TV playback session. */
public interface LiveTvPlaybackEvents {
    /**
     * Hands error to the caller waiting on this event's reply, for the five events that carry
     * one; the others have nobody waiting.
     */
    default void failPending(Throwable error) {
        // Stays null for every event type outside the five checked below. It is also null when one
        // of those five was built with a null reply, because none of their constructors checks
        // that argument.
        CompletableDeferred reply = null;
        // The instanceof chain is needed because each class declares its own reply field instead
        // of inheriting one from this interface. A new event that carries a reply has to be added
        // to this chain, or failPending will pass over it without completing anything.
        if (this instanceof ClaimAuthorization) {
            reply = ((ClaimAuthorization) this).reply;
        } else if (this instanceof HandlePosterDatasetRetrieved) {
            reply = ((HandlePosterDatasetRetrieved) this).reply;
        } else if (this instanceof BeginEffectExecution) {
            reply = ((BeginEffectExecution) this).reply;
        } else if (this instanceof PipEntryRejected) {
            reply = ((PipEntryRejected) this).reply;
        } else if (this instanceof PipCloseRequested) {
            reply = ((PipCloseRequested) this).reply;
        }
        // This one check covers both null cases above, so failPending may be called on any event
        // and does nothing when there is no deferred to complete.
        if (reply != null) {
            // completeExceptionally only acts on a deferred that is not yet complete. If the
            // waiting caller already received a value or an error, the call returns false and
            // leaves the deferred as it was, so failing the same event twice changes nothing the
            // second time.
            reply.completeExceptionally(error);
        }
    }

    /**
     * Holds one required channel id, and equality and hash are exactly those of that string. Two
     * events built from equal channel strings are therefore interchangeable as set members or map
     * keys.
     */
    final class UpdateLiveDisplayData implements LiveTvPlaybackEvents {
        public final String channelId;

        public UpdateLiveDisplayData(String channelId) {
            // Rejecting a null channelId here is what lets hashCode call channelId.hashCode with
            // no null guard.
            Intrinsics.checkNotNullParameter(channelId, "channelId");
            this.channelId = channelId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.UpdateLiveDisplayData)) {
                return false;
            }
            LiveTvPlaybackEvents.UpdateLiveDisplayData that = (LiveTvPlaybackEvents.UpdateLiveDisplayData) obj;
            if (!Intrinsics.areEqual(channelId, that.channelId)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is the plain String hash of the id; for channelId "a" it is 97.
            return channelId.hashCode();
        }

        @Override
        public final String toString() {
            return "AccessCtaClicked(channelId=" + channelId + ")";
        }
    }

    /**
     * Pairs a required host id with a numeric event id, and both take part in equality and hash.
     */
    final class AckEffect implements LiveTvPlaybackEvents {
        public final String hostId;
        public final long eventId;

        /**
         * The arguments come eventId first and hostId second, the reverse of the field order.
         * PlayLogErrorConfirmed and PlaybackErrorConfirmed take their arguments in the same order.
         */
        public AckEffect(long eventId, String hostId) {
            Intrinsics.checkNotNullParameter(hostId, "hostId");
            this.hostId = hostId;
            this.eventId = eventId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.AckEffect)) {
                return false;
            }
            LiveTvPlaybackEvents.AckEffect that = (LiveTvPlaybackEvents.AckEffect) obj;
            if (!Intrinsics.areEqual(hostId, that.hostId)) {
                return false;
            }
            // The long id is compared by value, and this line is reached only after hostId has
            // already matched.
            return eventId == that.eventId;
        }

        @Override
        public final int hashCode() {
            // The host hash is shifted by 31 before the folded id is added. With hostId "a" (hash
            // 97) and eventId 5, the result is 97 * 31 + 5 = 3012.
            int result = hostId.hashCode() * 31;
            long id = eventId;
            // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves, the same value
            // Long.hashCode gives. For eventId 4294967298 (high half 1, low half 2) the fold is 3.
            // For eventId -1 it is 0, the same as for eventId 0, so those two ids collide in the
            // hash but still differ in equals.
            return result + (int) (id ^ id >>> 32);
        }

        @Override
        public final String toString() {
            return new StringBuilder("AckEffect(hostId=").append(hostId).append(", eventId=").append(eventId).append(")").toString();
        }
    }

    /**
     * Carries a channel-list result tagged with the session id and generation it belongs to. The
     * class only stores these tags and compares nothing against any current state.
     */
    final class AllChannelsLoaded implements LiveTvPlaybackEvents {
        public final long sessionId;
        public final long generation;
        public final ChannelListResult result;

        public AllChannelsLoaded(long sessionId, long generation, ChannelListResult result) {
            this.sessionId = sessionId;
            this.generation = generation;
            this.result = result;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.AllChannelsLoaded)) {
                return false;
            }
            LiveTvPlaybackEvents.AllChannelsLoaded that = (LiveTvPlaybackEvents.AllChannelsLoaded) obj;
            if (sessionId != that.sessionId) {
                return false;
            }
            if (generation != that.generation) {
                return false;
            }
            // result goes through Intrinsics.areEqual, which treats two null results as equal. The
            // constructor does not require a non-null result.
            if (!Intrinsics.areEqual(result, that.result)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            long session = sessionId;
            long gen = generation;
            // Combines the fields in the order session, generation, result, each step multiplied
            // by 31. For sessionId 1 and generation 2 the prefix is (1 * 31 + 2) * 31 = 1023, and
            // the result's hash is added to that. The generation fold lists its operands the other
            // way round, but XOR is symmetric, so the value is the same as in the session fold.
            return result.hashCode() + ((int) (session ^ session >>> 32) * 31 + (int) (gen >>> 32 ^ gen)) * 31;
        }

        @Override
        public final String toString() {
            return new StringBuilder("AllChannelsLoaded(sessionId=").append(sessionId).append(", generation=").append(generation)
                    .append(", result=").append(result).append(")").toString();
        }
    }

    /**
     * Both outcome and resolution are required and are never reassigned. To change the resolution,
     * use withResolution, which builds a new event.
     */
    final class AuthorizationCompleted implements LiveTvPlaybackEvents {
        public final AccessOutcome outcome;
        public final PreviewInfo resolution;

        public AuthorizationCompleted(AccessOutcome outcome, PreviewInfo resolution) {
            Intrinsics.checkNotNullParameter(outcome, "outcome");
            Intrinsics.checkNotNullParameter(resolution, "resolution");
            this.outcome = outcome;
            this.resolution = resolution;
        }

        /**
         * Builds a new event that keeps the outcome of completed and takes the given resolution.
         * The completed event is left untouched, and its old resolution is simply not carried
         * over.
         */
        public static LiveTvPlaybackEvents.AuthorizationCompleted withResolution(
                LiveTvPlaybackEvents.AuthorizationCompleted completed, PreviewInfo resolution) {
            AccessOutcome outcome = completed.outcome;
            // outcome is checked again even though completed's constructor already guaranteed it
            // is non-null. A null resolution fails here, before any new object exists.
            Intrinsics.checkNotNullParameter(outcome, "outcome");
            Intrinsics.checkNotNullParameter(resolution, "resolution");
            return new LiveTvPlaybackEvents.AuthorizationCompleted(outcome, resolution);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.AuthorizationCompleted)) {
                return false;
            }
            LiveTvPlaybackEvents.AuthorizationCompleted that = (LiveTvPlaybackEvents.AuthorizationCompleted) obj;
            if (!Intrinsics.areEqual(outcome, that.outcome)) {
                return false;
            }
            if (!Intrinsics.areEqual(resolution, that.resolution)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Folds the two hashes as outcome * 31 + resolution. An outcome hashing to 2 with a
            // resolution hashing to 5 gives 67.
            int result = outcome.hashCode() * 31;
            return resolution.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "AuthorizationCompleted(outcome=" + outcome + ", resolution=" + resolution + ")";
        }
    }

    /**
     * Records a failed preparation for one channel under a session id and a request id. All three
     * values take part in equality and hash.
     */
    final class AuthorizationPreparationFailed implements LiveTvPlaybackEvents {
        public final long sessionId;
        public final long requestId;
        public final String channelId;

        /**
         * The constructor takes channelId first, then sessionId and requestId. Both numbers are
         * plain longs, so passing them in swapped positions still compiles and yields a different
         * event.
         */
        public AuthorizationPreparationFailed(String channelId, long sessionId, long requestId) {
            Intrinsics.checkNotNullParameter(channelId, "channelId");
            this.sessionId = sessionId;
            this.requestId = requestId;
            this.channelId = channelId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.AuthorizationPreparationFailed)) {
                return false;
            }
            LiveTvPlaybackEvents.AuthorizationPreparationFailed that =
                    (LiveTvPlaybackEvents.AuthorizationPreparationFailed) obj;
            if (sessionId != that.sessionId) {
                return false;
            }
            if (requestId != that.requestId) {
                return false;
            }
            if (!Intrinsics.areEqual(channelId, that.channelId)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            long session = sessionId;
            long request = requestId;
            // Uses the same layout as AllChannelsLoaded, with the request id in place of the
            // generation and the channel id last. For sessionId 1, requestId 2 and channelId "a"
            // this gives (31 + 2) * 31 + 97 = 1120.
            return channelId.hashCode() + ((int) (session ^ session >>> 32) * 31 + (int) (request >>> 32 ^ request)) * 31;
        }

        @Override
        public final String toString() {
            return new StringBuilder("AuthorizationPreparationFailed(sessionId=").append(sessionId).append(", requestId=")
                    .append(requestId).append(", channelId=").append(channelId).append(")").toString();
        }
    }

    /**
     * Holds an access check together with an optional recorder handle. Neither field is checked at
     * construction.
     */
    final class AuthorizationPrepared implements LiveTvPlaybackEvents {
        public final AccessCheck request;
        public final RecorderHandle previewRecorderHandle;

        public AuthorizationPrepared(AccessCheck request, RecorderHandle previewRecorderHandle) {
            this.request = request;
            this.previewRecorderHandle = previewRecorderHandle;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.AuthorizationPrepared)) {
                return false;
            }
            LiveTvPlaybackEvents.AuthorizationPrepared that = (LiveTvPlaybackEvents.AuthorizationPrepared) obj;
            // Intrinsics.areEqual lets both fields be compared even when one side or both sides
            // are null.
            if (!Intrinsics.areEqual(request, that.request)) {
                return false;
            }
            if (!Intrinsics.areEqual(previewRecorderHandle, that.previewRecorderHandle)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = request.hashCode() * 31;
            RecorderHandle handle = previewRecorderHandle;
            // previewRecorderHandle may be null, since the constructor does not check it, and a
            // null handle adds 0 here. A non-null handle is hashed through
            // RecorderHandle.hashCode on its generation.
            return result + (handle == null ? 0 : RecorderHandle.hashCode(handle.generation));
        }

        @Override
        public final String toString() {
            return "AuthorizationPrepared(request=" + request + ", previewRecorderHandle=" + previewRecorderHandle + ")";
        }
    }

    /**
     * One of the five events that carry a reply. Whoever posts it keeps the reply and waits on it,
     * and failPending completes it with an error. hostId and eventId identify the effect that is
     * starting.
     */
    final class BeginEffectExecution implements LiveTvPlaybackEvents {
        public final String hostId;
        public final long eventId;
        public final CompletableDeferred reply;

        public BeginEffectExecution(String hostId, long eventId, CompletableDeferred reply) {
            Intrinsics.checkNotNullParameter(hostId, "hostId");
            this.hostId = hostId;
            this.eventId = eventId;
            this.reply = reply;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof LiveTvPlaybackEvents.BeginEffectExecution) {
                    LiveTvPlaybackEvents.BeginEffectExecution that = (LiveTvPlaybackEvents.BeginEffectExecution) obj;
                    // The reply object itself is part of equality. Two events with the same host
                    // and event id but different deferreds are therefore unequal, whenever the
                    // deferred's own equals tells the two apart.
                    if (Intrinsics.areEqual(hostId, that.hostId) && eventId == that.eventId && reply.equals(that.reply)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = hostId.hashCode() * 31;
            long id = eventId;
            // Layout is ((hostHash * 31 + idFold) * 31) + replyHash. With host "a" and eventId 5,
            // that is 3012 * 31 = 93372, plus the reply's hash.
            return reply.hashCode() + (result + (int) (id ^ id >>> 32)) * 31;
        }

        @Override
        public final String toString() {
            return new StringBuilder("BeginEffectExecution(hostId=").append(hostId).append(", eventId=").append(eventId)
                    .append(", reply=").append(reply).append(")").toString();
        }
    }

    /**
     * Carries a channel-list result for one category, tagged with a generation. Unlike
     * AllChannelsLoaded, both the category id and the result are required here.
     */
    final class CategoryChannelsLoaded implements LiveTvPlaybackEvents {
        public final String categoryId;
        public final long generation;
        public final ChannelListResult result;

        public CategoryChannelsLoaded(String categoryId, long generation, ChannelListResult result) {
            Intrinsics.checkNotNullParameter(categoryId, "categoryId");
            Intrinsics.checkNotNullParameter(result, "result");
            this.categoryId = categoryId;
            this.generation = generation;
            this.result = result;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.CategoryChannelsLoaded)) {
                return false;
            }
            LiveTvPlaybackEvents.CategoryChannelsLoaded that = (LiveTvPlaybackEvents.CategoryChannelsLoaded) obj;
            if (!Intrinsics.areEqual(categoryId, that.categoryId)) {
                return false;
            }
            if (generation != that.generation) {
                return false;
            }
            if (!Intrinsics.areEqual(result, that.result)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int hash = categoryId.hashCode() * 31;
            long gen = generation;
            // For categoryId "a" and generation 2 the prefix is (97 * 31 + 2) * 31 = 93279, and
            // the result's hash is added to that.
            return result.hashCode() + (hash + (int) (gen ^ gen >>> 32)) * 31;
        }

        @Override
        public final String toString() {
            return new StringBuilder("CategoryChannelsLoaded(categoryId=").append(categoryId).append(", generation=").append(generation)
                    .append(", result=").append(result).append(")").toString();
        }
    }

    /**
     * One of the five events that carry a reply, keyed by host id and request id. The reply is
     * what failPending fails when the session cannot answer.
     */
    final class ClaimAuthorization implements LiveTvPlaybackEvents {
        public final String hostId;
        public final long requestId;
        public final CompletableDeferred reply;

        public ClaimAuthorization(String hostId, long requestId, CompletableDeferred reply) {
            Intrinsics.checkNotNullParameter(hostId, "hostId");
            this.hostId = hostId;
            this.requestId = requestId;
            this.reply = reply;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof LiveTvPlaybackEvents.ClaimAuthorization) {
                    LiveTvPlaybackEvents.ClaimAuthorization that = (LiveTvPlaybackEvents.ClaimAuthorization) obj;
                    // All three fields must match, including the reply instance compared through
                    // its own equals, for two claims to be equal.
                    if (Intrinsics.areEqual(hostId, that.hostId) && requestId == that.requestId && reply.equals(that.reply)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = hostId.hashCode() * 31;
            long id = requestId;
            // Uses the same formula as BeginEffectExecution, with requestId in place of eventId.
            return reply.hashCode() + (result + (int) (id ^ id >>> 32)) * 31;
        }

        @Override
        public final String toString() {
            return new StringBuilder("ClaimAuthorization(hostId=").append(hostId).append(", requestId=").append(requestId)
                    .append(", reply=").append(reply).append(")").toString();
        }
    }

    /**
     * One of the five events that carry a reply, with no key other than the host id. Equality
     * needs both the host id and the reply to match.
     */
    final class HandlePosterDatasetRetrieved implements LiveTvPlaybackEvents {
        public final String hostId;
        public final CompletableDeferred reply;

        public HandlePosterDatasetRetrieved(String hostId, CompletableDeferred reply) {
            Intrinsics.checkNotNullParameter(hostId, "hostId");
            this.hostId = hostId;
            this.reply = reply;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof LiveTvPlaybackEvents.HandlePosterDatasetRetrieved) {
                    LiveTvPlaybackEvents.HandlePosterDatasetRetrieved that =
                            (LiveTvPlaybackEvents.HandlePosterDatasetRetrieved) obj;
                    if (Intrinsics.areEqual(hostId, that.hostId) && reply.equals(that.reply)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = hostId.hashCode() * 31;
            // Computes hostHash * 31 + replyHash. Host "a" contributes 3007 before the reply's
            // hash is added.
            return reply.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "ClaimNextEffect(hostId=" + hostId + ", reply=" + reply + ")";
        }
    }

    /**
     * Command without state, shared through INSTANCE. It has no fields to compare.
     */
    final class OpenSettingsLabelClicked implements LiveTvPlaybackEvents {
        public static final LiveTvPlaybackEvents.OpenSettingsLabelClicked INSTANCE =
                new LiveTvPlaybackEvents.OpenSettingsLabelClicked();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any instance of this type equals any other, so an instance created apart from
            // INSTANCE still compares equal to it.
            if (!(obj instanceof LiveTvPlaybackEvents.OpenSettingsLabelClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed hash fits the type-only equality: equal instances must hash alike, and
            // nothing here varies.
            return -1084013810;
        }

        @Override
        public final String toString() {
            return "CloseClicked";
        }
    }

    /**
     * Command without state, shared through INSTANCE. Equality depends on type only, just as in
     * OpenSettingsLabelClicked.
     */
    final class CloseSession implements LiveTvPlaybackEvents {
        public static final LiveTvPlaybackEvents.CloseSession INSTANCE = new LiveTvPlaybackEvents.CloseSession();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.CloseSession)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The constant differs from the other singletons' constants, but their equals checks
            // type alone, so distinct constants are not needed for correctness.
            return 40449405;
        }

        @Override
        public final String toString() {
            return "CloseSession";
        }
    }

    /**
     * Pairs a generation number with the required id of the channel being switched to, and both
     * must match for equality.
     */
    final class CommitChannelSwitch implements LiveTvPlaybackEvents {
        public final long generation;
        public final String channelId;

        public CommitChannelSwitch(long generation, String channelId) {
            Intrinsics.checkNotNullParameter(channelId, "channelId");
            this.generation = generation;
            this.channelId = channelId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.CommitChannelSwitch)) {
                return false;
            }
            LiveTvPlaybackEvents.CommitChannelSwitch that = (LiveTvPlaybackEvents.CommitChannelSwitch) obj;
            if (generation != that.generation) {
                return false;
            }
            if (!Intrinsics.areEqual(channelId, that.channelId)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            long gen = generation;
            // Computes genFold * 31 + channelHash. For generation 3 and channelId "a", that is 3 *
            // 31 + 97 = 190.
            return channelId.hashCode() + (int) (gen ^ gen >>> 32) * 31;
        }

        @Override
        public final String toString() {
            return "CommitChannelSwitch(generation=" + generation + ", channelId=" + channelId + ")";
        }
    }

    /**
     * Has no fields and does not override equals or hashCode. Unlike the INSTANCE singletons, each
     * instance equals only itself, and failPending does nothing for it.
     */
    final class BlankEvent implements LiveTvPlaybackEvents {}

    /**
     * Wraps a required LiveTvHostMode; equality and hash follow the mode.
     */
    final class HostModeChanged implements LiveTvPlaybackEvents {
        public final LiveTvHostMode mode;

        public HostModeChanged(LiveTvHostMode mode) {
            Intrinsics.checkNotNullParameter(mode, "mode");
            this.mode = mode;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.HostModeChanged)) {
                return false;
            }
            LiveTvPlaybackEvents.HostModeChanged that = (LiveTvPlaybackEvents.HostModeChanged) obj;
            if (!Intrinsics.areEqual(mode, that.mode)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // mode is required by the constructor, so hashing it needs no null guard.
            return mode.hashCode();
        }

        @Override
        public final String toString() {
            return "HostModeChanged(mode=" + mode + ")";
        }
    }

    /**
     * Wraps a required CountdownState; equality and hash follow the event.
     */
    final class IdleMonitor implements LiveTvPlaybackEvents {
        public final CountdownState event;

        public IdleMonitor(CountdownState event) {
            Intrinsics.checkNotNullParameter(event, "event");
            this.event = event;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.IdleMonitor)) {
                return false;
            }
            LiveTvPlaybackEvents.IdleMonitor that = (LiveTvPlaybackEvents.IdleMonitor) obj;
            if (!Intrinsics.areEqual(event, that.event)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Delegates wholly to the wrapped CountdownState, so two monitors hash alike exactly
            // when their states do.
            return event.hashCode();
        }

        @Override
        public final String toString() {
            return "IdleMonitor(event=" + event + ")";
        }
    }

    /**
     * Carries a single-channel result for a program id, tagged with a session id and a generation.
     * The program id and the result are required, while the two longs are stored unchecked.
     */
    final class InitialChannelLoad implements LiveTvPlaybackEvents {
        public final long sessionId;
        public final long generation;
        public final String programId;
        public final ChannelResult result;

        public InitialChannelLoad(long sessionId, long generation, String programId, ChannelResult result) {
            Intrinsics.checkNotNullParameter(programId, "programId");
            Intrinsics.checkNotNullParameter(result, "result");
            this.sessionId = sessionId;
            this.generation = generation;
            this.programId = programId;
            this.result = result;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.InitialChannelLoad)) {
                return false;
            }
            LiveTvPlaybackEvents.InitialChannelLoad that = (LiveTvPlaybackEvents.InitialChannelLoad) obj;
            if (sessionId != that.sessionId) {
                return false;
            }
            if (generation != that.generation) {
                return false;
            }
            if (!Intrinsics.areEqual(programId, that.programId)) {
                return false;
            }
            if (!Intrinsics.areEqual(result, that.result)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            long session = sessionId;
            long gen = generation;
            // Folds the fields in the order session, generation, program id, result. For sessionId
            // 1, generation 1 and programId "a", the prefix is ((31 + 1) * 31 + 97) * 31 = 33759,
            // and the result's hash is added to that.
            int hash = (((int) (session ^ session >>> 32) * 31 + (int) (gen ^ gen >>> 32)) * 31 + programId.hashCode()) * 31;
            return result.hashCode() + hash;
        }

        @Override
        public final String toString() {
            return new StringBuilder("InitialChannelLoaded(sessionId=").append(sessionId).append(", generation=").append(generation)
                    .append(", programId=").append(programId).append(", result=").append(result).append(")").toString();
        }
    }

    /**
     * Wraps a required NavigationAction held in media; equality and hash follow it alone.
     */
    final class AGearListener implements LiveTvPlaybackEvents {
        public final NavigationAction media;

        public AGearListener(NavigationAction media) {
            // A null argument is reported under the parameter name "action", not under the field
            // name media.
            Intrinsics.checkNotNullParameter(media, "action");
            this.media = media;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.AGearListener)) {
                return false;
            }
            LiveTvPlaybackEvents.AGearListener that = (LiveTvPlaybackEvents.AGearListener) obj;
            if (!Intrinsics.areEqual(media, that.media)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return media.hashCode();
        }

        @Override
        public final String toString() {
            return "MediaSessionAction(action=" + media + ")";
        }
    }

    /**
     * Wraps a ChannelRequest; equality and hash follow the launch value.
     */
    final class OpenOrRebind implements LiveTvPlaybackEvents {
        public final ChannelRequest launch;

        public OpenOrRebind(ChannelRequest launch) {
            // Unlike most single-field wrappers here, this constructor accepts launch without a
            // null check. equals still compares null values through Intrinsics.areEqual.
            this.launch = launch;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.OpenOrRebind)) {
                return false;
            }
            LiveTvPlaybackEvents.OpenOrRebind that = (LiveTvPlaybackEvents.OpenOrRebind) obj;
            if (!Intrinsics.areEqual(launch, that.launch)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return launch.hashCode();
        }

        @Override
        public final String toString() {
            return "OpenOrRebind(launch=" + launch + ")";
        }
    }

    /**
     * One of the five events that carry a reply, identified by a required exit origin. A waiting
     * caller gets its answer, or failPending's error, through reply.
     */
    final class PipCloseRequested implements LiveTvPlaybackEvents {
        public final HostExitOrigin origin;
        public final CompletableDeferred reply;

        public PipCloseRequested(HostExitOrigin origin, CompletableDeferred reply) {
            Intrinsics.checkNotNullParameter(origin, "origin");
            this.origin = origin;
            this.reply = reply;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof LiveTvPlaybackEvents.PipCloseRequested) {
                    LiveTvPlaybackEvents.PipCloseRequested that = (LiveTvPlaybackEvents.PipCloseRequested) obj;
                    // origin is compared by reference with ==, not through equals. Only the same
                    // origin object matches.
                    if (origin == that.origin && reply.equals(that.reply)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Computes originHash * 31 + replyHash.
            int result = origin.hashCode() * 31;
            return reply.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "PipCloseRequested(origin=" + origin + ", reply=" + reply + ")";
        }
    }

    /**
     * One of the five events that carry a reply, keyed by a required playback identity. Equality
     * needs both the identity and the reply to match.
     */
    final class PipEntryRejected implements LiveTvPlaybackEvents {
        public final PlaybackIdentity identity;
        public final CompletableDeferred reply;

        public PipEntryRejected(PlaybackIdentity identity, CompletableDeferred reply) {
            Intrinsics.checkNotNullParameter(identity, "identity");
            this.identity = identity;
            this.reply = reply;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof LiveTvPlaybackEvents.PipEntryRejected) {
                    LiveTvPlaybackEvents.PipEntryRejected that = (LiveTvPlaybackEvents.PipEntryRejected) obj;
                    if (Intrinsics.areEqual(identity, that.identity) && reply.equals(that.reply)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = identity.hashCode() * 31;
            // Computes identityHash * 31 + replyHash, the same layout as PipCloseRequested.
            return reply.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "PipEntryRejected(identity=" + identity + ", reply=" + reply + ")";
        }
    }

    /**
     * Wraps one boolean, so there are only two distinct values of this event.
     */
    final class phAppInfo implements LiveTvPlaybackEvents {
        public final boolean interactive;

        public phAppInfo(boolean interactive) {
            this.interactive = interactive;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof LiveTvPlaybackEvents.phAppInfo) {
                    LiveTvPlaybackEvents.phAppInfo that = (LiveTvPlaybackEvents.phAppInfo) obj;
                    if (interactive == that.interactive) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so this
            // hashes like the boxed flag.
            if (interactive) {
                return 1231;
            }
            return 1237;
        }

        @Override
        public final String toString() {
            return "PipScreenInteractiveChanged(interactive=" + interactive + ")";
        }
    }

    /**
     * Pairs a required playback identity with an action. Only the identity is checked for null at
     * construction.
     */
    final class PipTransportAction implements LiveTvPlaybackEvents {
        public final PlaybackIdentity identity;
        public final ExternalControlAction action;

        public PipTransportAction(PlaybackIdentity identity, ExternalControlAction action) {
            Intrinsics.checkNotNullParameter(identity, "identity");
            this.identity = identity;
            this.action = action;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.PipTransportAction)) {
                return false;
            }
            LiveTvPlaybackEvents.PipTransportAction that = (LiveTvPlaybackEvents.PipTransportAction) obj;
            if (!Intrinsics.areEqual(identity, that.identity)) {
                return false;
            }
            // action is compared by reference with ==; identity goes through Intrinsics.areEqual.
            return action == that.action;
        }

        @Override
        public final int hashCode() {
            int result = identity.hashCode() * 31;
            // Computes identityHash * 31 + actionHash.
            return action.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "PipTransportAction(identity=" + identity + ", action=" + action + ")";
        }
    }

    /**
     * Has the same fields, argument order and hash formula as AckEffect. Because equals checks its
     * own class, it never equals an AckEffect or a PlaybackErrorConfirmed with the same ids, even
     * though their hashes coincide.
     */
    final class PlayLogErrorConfirmed implements LiveTvPlaybackEvents {
        public final String hostId;
        public final long eventId;

        public PlayLogErrorConfirmed(long eventId, String hostId) {
            Intrinsics.checkNotNullParameter(hostId, "hostId");
            this.hostId = hostId;
            this.eventId = eventId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.PlayLogErrorConfirmed)) {
                return false;
            }
            LiveTvPlaybackEvents.PlayLogErrorConfirmed that = (LiveTvPlaybackEvents.PlayLogErrorConfirmed) obj;
            if (!Intrinsics.areEqual(hostId, that.hostId)) {
                return false;
            }
            return eventId == that.eventId;
        }

        @Override
        public final int hashCode() {
            int result = hostId.hashCode() * 31;
            long id = eventId;
            // With hostId "a" and eventId 5, this again gives 3012.
            return result + (int) (id ^ id >>> 32);
        }

        @Override
        public final String toString() {
            return new StringBuilder("PlayLogErrorConfirmed(hostId=").append(hostId).append(", eventId=").append(eventId).append(")")
                    .toString();
        }
    }

    /**
     * Another host and event pair with the AckEffect layout. It is a distinct type for equality,
     * although its hash values are shared with the other two.
     */
    final class PlaybackErrorConfirmed implements LiveTvPlaybackEvents {
        public final String hostId;
        public final long eventId;

        public PlaybackErrorConfirmed(long eventId, String hostId) {
            Intrinsics.checkNotNullParameter(hostId, "hostId");
            this.hostId = hostId;
            this.eventId = eventId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.PlaybackErrorConfirmed)) {
                return false;
            }
            LiveTvPlaybackEvents.PlaybackErrorConfirmed that = (LiveTvPlaybackEvents.PlaybackErrorConfirmed) obj;
            if (!Intrinsics.areEqual(hostId, that.hostId)) {
                return false;
            }
            return eventId == that.eventId;
        }

        @Override
        public final int hashCode() {
            int result = hostId.hashCode() * 31;
            long id = eventId;
            return result + (int) (id ^ id >>> 32);
        }

        @Override
        public final String toString() {
            return new StringBuilder("PlaybackErrorConfirmed(hostId=").append(hostId).append(", eventId=").append(eventId).append(")")
                    .toString();
        }
    }

    /**
     * Wraps a required LiveTvResponse, and equality and hash follow that response alone.
     */
    final class Player implements LiveTvPlaybackEvents {
        public final LiveTvResponse event;

        public Player(LiveTvResponse event) {
            Intrinsics.checkNotNullParameter(event, "event");
            this.event = event;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.Player)) {
                return false;
            }
            LiveTvPlaybackEvents.Player that = (LiveTvPlaybackEvents.Player) obj;
            if (!Intrinsics.areEqual(event, that.event)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return event.hashCode();
        }

        @Override
        public final String toString() {
            return "Player(event=" + event + ")";
        }
    }

    /**
     * Wraps a required PreviewEvent, and equality and hash follow that event alone.
     */
    final class NewAdmiralListener implements LiveTvPlaybackEvents {
        public final PreviewEvent event;

        public NewAdmiralListener(PreviewEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            this.event = event;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.NewAdmiralListener)) {
                return false;
            }
            LiveTvPlaybackEvents.NewAdmiralListener that = (LiveTvPlaybackEvents.NewAdmiralListener) obj;
            if (!Intrinsics.areEqual(event, that.event)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return event.hashCode();
        }

        @Override
        public final String toString() {
            return "PreviewPolicy(event=" + event + ")";
        }
    }

    /**
     * Carries only a required host id. It equals another instance of its own class with the same
     * host id, but never a ReleaseEffectClaims, since equals checks the exact class.
     */
    final class ReleaseAuthorizationClaims implements LiveTvPlaybackEvents {
        public final String hostId;

        public ReleaseAuthorizationClaims(String hostId) {
            Intrinsics.checkNotNullParameter(hostId, "hostId");
            this.hostId = hostId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.ReleaseAuthorizationClaims)) {
                return false;
            }
            LiveTvPlaybackEvents.ReleaseAuthorizationClaims that = (LiveTvPlaybackEvents.ReleaseAuthorizationClaims) obj;
            if (!Intrinsics.areEqual(hostId, that.hostId)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return hostId.hashCode();
        }

        @Override
        public final String toString() {
            return "ReleaseAuthorizationClaims(hostId=" + hostId + ")";
        }
    }

    /**
     * Has the same single host-id shape as ReleaseAuthorizationClaims. Instances of the two types
     * hash alike for equal hosts but never compare equal.
     */
    final class ReleaseEffectClaims implements LiveTvPlaybackEvents {
        public final String hostId;

        public ReleaseEffectClaims(String hostId) {
            Intrinsics.checkNotNullParameter(hostId, "hostId");
            this.hostId = hostId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.ReleaseEffectClaims)) {
                return false;
            }
            LiveTvPlaybackEvents.ReleaseEffectClaims that = (LiveTvPlaybackEvents.ReleaseEffectClaims) obj;
            if (!Intrinsics.areEqual(hostId, that.hostId)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return hostId.hashCode();
        }

        @Override
        public final String toString() {
            return "ReleaseEffectClaims(hostId=" + hostId + ")";
        }
    }

    /**
     * Command without state, shared through INSTANCE. Any instance equals any other.
     */
    final class ReloadAllChannels implements LiveTvPlaybackEvents {
        public static final LiveTvPlaybackEvents.ReloadAllChannels INSTANCE = new LiveTvPlaybackEvents.ReloadAllChannels();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.ReloadAllChannels)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant hash matches the type-only equality above.
            return -2040843111;
        }

        @Override
        public final String toString() {
            return "ReloadAllChannels";
        }
    }

    /**
     * Like BlankEvent, it has no fields and keeps Object's identity equality and hash, so each
     * instance equals only itself.
     */
    final class MarkerEvent implements LiveTvPlaybackEvents {}

    /**
     * Wraps a plain int direction that the constructor neither checks nor limits, so any int,
     * including zero or a negative one, is accepted.
     */
    final class SelectChannel implements LiveTvPlaybackEvents {
        public final int direction;

        public SelectChannel(int direction) {
            this.direction = direction;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof LiveTvPlaybackEvents.SelectChannel) {
                    LiveTvPlaybackEvents.SelectChannel that = (LiveTvPlaybackEvents.SelectChannel) obj;
                    if (direction == that.direction) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is the direction itself: direction -1 hashes to -1 and direction 1 to 1.
            return direction;
        }

        @Override
        public final String toString() {
            return "SelectChannel(direction=" + direction + ")";
        }
    }

    /**
     * Wraps a PlaybackIdentity; equality and hash follow the identity.
     */
    final class GrantVirtualAccessCommand implements LiveTvPlaybackEvents {
        /**
         * Stored without a null check, unlike the identity fields of PipEntryRejected and
         * PipTransportAction.
         */
        public final PlaybackIdentity identity;

        public GrantVirtualAccessCommand(PlaybackIdentity identity) {
            this.identity = identity;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.GrantVirtualAccessCommand)) {
                return false;
            }
            LiveTvPlaybackEvents.GrantVirtualAccessCommand that = (LiveTvPlaybackEvents.GrantVirtualAccessCommand) obj;
            if (!Intrinsics.areEqual(identity, that.identity)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return identity.hashCode();
        }

        @Override
        public final String toString() {
            return "StartControllerFailed(identity=" + identity + ")";
        }
    }

    /**
     * Command without state, shared through INSTANCE, whose equality depends on type only.
     */
    final class UserInteraction implements LiveTvPlaybackEvents {
        public static final LiveTvPlaybackEvents.UserInteraction INSTANCE = new LiveTvPlaybackEvents.UserInteraction();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.UserInteraction)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed hash suits the type-only equality, since every instance is equal to every
            // other.
            return -265209624;
        }

        @Override
        public final String toString() {
            return "UserInteraction";
        }
    }

    /**
     * Wraps a required LiveTvUserRightsChange; equality and hash follow it.
     */
    final class UserRightsChanged implements LiveTvPlaybackEvents {
        public final LiveTvUserRightsChange change;

        public UserRightsChanged(LiveTvUserRightsChange change) {
            Intrinsics.checkNotNullParameter(change, "change");
            this.change = change;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LiveTvPlaybackEvents.UserRightsChanged)) {
                return false;
            }
            LiveTvPlaybackEvents.UserRightsChanged that = (LiveTvPlaybackEvents.UserRightsChanged) obj;
            if (!Intrinsics.areEqual(change, that.change)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // change is required by the constructor, so hashing it needs no null guard.
            return change.hashCode();
        }

        @Override
        public final String toString() {
            return "UserRightsChanged(change=" + change + ")";
        }
    }
}
