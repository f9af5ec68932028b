package unnamed;

import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.concurrent.CancellationException;
import kotlin.Unit;

/**
 * Tracks the timer target and its job for preview recorders; its scope runs on the immediate main
 * dispatcher, and elapsed timers are reported through events.
 */
public final class ExpiryTimer {
    public final ScopeHandle scope;
    public final EventChannel events;
    public final EventStream eventStream;
    public TimerTarget target;
    public AutoLoadJob job;
    public final PreviewRecorderHolder holder;
    public long generation;

    /**
     * Each phase is a shared instance; equals also accepts other instances of the same class, and
     * hash codes are fixed constants.
     */
    public interface Phase {

        public final class Expired implements Phase {
            public static final Expired INSTANCE = new Expired();

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj instanceof Expired) {
                    return true;
                }
                return false;
            }

            @Override
            public final int hashCode() {
                return -1326648250;
            }

            @Override
            public final String toString() {
                return "Expired";
            }
        }

        public final class Paused implements Phase {
            public static final Paused INSTANCE = new Paused();

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj instanceof Paused) {
                    return true;
                }
                return false;
            }

            @Override
            public final int hashCode() {
                return -1827167251;
            }

            @Override
            public final String toString() {
                return "Paused";
            }
        }

        public final class Running implements Phase {
            public static final Running INSTANCE = new Running();

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj instanceof Running) {
                    return true;
                }
                return false;
            }

            @Override
            public final int hashCode() {
                return 1533371104;
            }

            @Override
            public final String toString() {
                return "Running";
            }
        }
    }

    /**
     * Immutable snapshot of a timer: its recorder handle, identity, phase and generation.
     */
    public static final class TimerTarget {
        public final long handle;
        public final TimerIdentity identity;
        public final Phase phase;
        public final long timerGeneration;

        public TimerTarget(long j, TimerIdentity timerIdentity, Phase phase, long j2) {
            Checks.checkNotNull("phase", phase);
            this.handle = j;
            this.identity = timerIdentity;
            this.phase = phase;
            this.timerGeneration = j2;
        }

        /**
         * Handle and identity are always kept and phase is always replaced; when bit 8 of i2 is
         * set, j is ignored and the existing timerGeneration is kept.
         */
        public static TimerTarget copy(TimerTarget timerTarget, Phase phase, long j, int i2) {
            long j2 = timerTarget.handle;
            TimerIdentity timerIdentity = timerTarget.identity;
            if ((i2 & 8) != 0) {
                j = timerTarget.timerGeneration;
            }
            timerTarget.getClass();
            Checks.checkNotNull("phase", phase);
            return new TimerTarget(j2, timerIdentity, phase, j);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TimerTarget)) {
                return false;
            }
            TimerTarget timerTarget = (TimerTarget) obj;
            // Handles are compared with RecorderHandle.same, not with ==.
            if (!RecorderHandle.same(this.handle, timerTarget.handle)) {
                return false;
            }
            if (!Checks.areEqual(this.identity, timerTarget.identity)) {
                return false;
            }
            if (!Checks.areEqual(this.phase, timerTarget.phase)) {
                return false;
            }
            return this.timerGeneration == timerTarget.timerGeneration;
        }

        @Override
        public final int hashCode() {
            int iHashOf = RecorderHandle.hashOf(this.handle) * 31;
            int iHashCode = (this.identity.hashCode() + iHashOf) * 31;
            int iHashCode2 = (this.phase.hashCode() + iHashCode) * 31;
            long j = this.timerGeneration;
            return iHashCode2 + ((int) (j ^ (j >>> 32)));
        }

        @Override
        public final String toString() {
            return "TimerTarget(handle=" + RecorderHandle.describe(this.handle) + ", identity=" + this.identity + ", phase=" + this.phase + ", timerGeneration=" + this.timerGeneration + ")";
        }
    }

    public ExpiryTimer(PreviewRecorderHolder previewRecorderHolder) {
        BackgroundDispatcher backgroundDispatcher = DispatcherRegistry.DEFAULT;
        MainDispatcher immediate = MainDispatcherHolder.INSTANCE.getImmediate();
        Checks.checkNotNull("dispatcher", immediate);
        this.holder = previewRecorderHolder;
        this.scope = ScopeFactory.create(ElementContext.Element.ElementHelpers.plusContext(SupervisorFactory.create(), immediate));
        this.events = ChannelFactory.create(0, 7, null);
        this.eventStream = StreamFactory.of(this.events);
    }

    /**
     * Marks the target expired and drops the job reference before sending Elapsed for its
     * identity; the send may suspend.
     */
    public static final Object expire(ExpiryTimer expiryTimer, TimerTarget timerTarget, ExpireContinuation continuation) {
        // Mask 11 is 8 | 2 | 1, so bit 8 is set: the generation is kept and the 0L is ignored.
        TimerTarget expiredTarget = TimerTarget.copy(timerTarget, Phase.Expired.INSTANCE, 0L, 11);
        TimerIdentity timerIdentity = timerTarget.identity;
        expiryTimer.target = expiredTarget;
        expiryTimer.job = null;
        // CancellationException is rethrown so cancellation still propagates; any other exception
        // is swallowed and the event is still sent.
        try {
            expiryTimer.holder.getClass();
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e2) {
            int i2 = CPLog.LOG_LEVEL;
        }
        Object objI = expiryTimer.events.send(new TimerEvent.Elapsed(timerIdentity), continuation);
        // Returns the suspension marker unchanged so the caller suspends too; otherwise Unit.
        return objI == CoroutineState.COROUTINE_SUSPENDED ? objI : UnitResult.INSTANCE;
    }

    /**
     * Releases handle j: cancels and clears the current job and target only when they belong to j,
     * and drops the owned recorder only if it matches.
     */
    public final void release(long j) {
        PreviewRecorderHolder previewRecorderHolder = this.holder;
        // A handle the holder does not know is ignored entirely; nothing is cancelled or cleared.
        if (previewRecorderHolder.find(j) == null) {
            return;
        }
        TimerTarget timerTarget = this.target;
        RecorderHandle recorderHandle = timerTarget != null ? new RecorderHandle(timerTarget.handle) : null;
        // A target for a different handle keeps running.
        if (recorderHandle != null && RecorderHandle.same(recorderHandle.value, j)) {
            AutoLoadJob autoLoadJob = this.job;
            if (autoLoadJob != null) {
                JobCanceller.INSTANCE.cancel(autoLoadJob);
            }
            this.job = null;
            this.target = null;
        }
        PreviewRecorderHolder.OwnedRecorder ownedRecorder = previewRecorderHolder.owned;
        if (ownedRecorder != null) {
            if (!RecorderHandle.same(ownedRecorder.handle, j)) {
                ownedRecorder = null;
            }
            if (ownedRecorder != null) {
                ownedRecorder.recorder.getClass();
                // Only the recorder owned for this same handle is dropped.
                previewRecorderHolder.owned = null;
            }
        }
    }
}
