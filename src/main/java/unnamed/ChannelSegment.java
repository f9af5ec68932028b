/*
 * Holds one segment of a buffered channel's cells in a single atomic array, where each slot takes
 * two entries: the element at index i*2 and the state at i*2+1. Cancellation indexes at or above
 * the segment size refer to the sender side of a slot, and lower ones to the receiver side. On
 * cancellation, a waiter still in the slot is swapped by compare-and-set for that side's
 * interrupted marker. The element is then cleared and the slot cleaned, and only a cancelled
 * receive notifies the channel. For a sender, the channel's undelivered-element callback gets the
 * element, and a failure is passed to the context's exception handler.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlinx.coroutines.internal.UndeliveredElementException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ChannelSegment<E> extends Segment<ChannelSegment<E>> {
    public final BufferedChannel<E> channel;
    public final AtomicReferenceArray states;

    public ChannelSegment(long id, ChannelSegment<E> channelSegment, BufferedChannel<E> bufferedChannel, int pointers) {
        super(id, channelSegment, pointers);
        this.channel = bufferedChannel;
        // Twice the segment size because every slot uses two adjacent entries, element first and
        // state second.
        this.states = new AtomicReferenceArray(ChannelSymbols.SEGMENT_SIZE * 2);
    }

    @Override
    public final int getSegmentSize() {
        return ChannelSymbols.SEGMENT_SIZE;
    }

    @Override
    public final void onSlotCancelled(int i, ElementContext elementContext) {
        int segmentSize = ChannelSymbols.SEGMENT_SIZE;
        // Example: if the segment size were 32, i = 35 is the sender side of slot 3 and i = 3 the
        // receiver side of the same slot.
        boolean isSender = i >= segmentSize;
        int slot = isSender ? i - segmentSize : i;
        // The element is read before the loop so it can still be handed to the undelivered
        // callback after setElement clears it.
        Object element = this.states.get(slot * 2);
        while (true) {
            Object state = getState(slot);
            if (!(state instanceof Waiter) && !(state instanceof WaiterEvent)) {
                // The slot is already interrupted, so the state is left alone. Only the element is
                // cleared and, for a sender, passed to the callback; no cleanup is repeated.
                if (state == ChannelSymbols.INTERRUPTED_SEND || state == ChannelSymbols.INTERRUPTED_RCV) {
                    setElement(slot, null);
                    if (isSender) {
                        Intrinsics.checkNotNull(this.channel);
                        Callback<E, Unit> onUndeliveredElement = this.channel.onUndeliveredElement;
                        if (onUndeliveredElement != null) {
                            UndeliveredElementException exception = UndeliveredElements.callCatchingException(onUndeliveredElement, element, null);
                            if (exception != null) {
                                CoroutineExceptionHelper.handleException(elementContext, exception);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } else if (state == ChannelSymbols.RESUMING_BY_RCV || state == ChannelSymbols.RESUMING_BY_EB) {
                    // the slot is being resumed; read it again
                    continue;
                } else {
                    // Consumed, buffered or closed slots have nothing left to cancel; any other
                    // state reaching here throws.
                    if (state != ChannelSymbols.DONE_RCV && state != ChannelSymbols.BUFFERED && state != ChannelSymbols.CHANNEL_CLOSED) {
                        throw new IllegalStateException(("unexpected state: " + state).toString());
                    }
                    return;
                }
            } else if (casState(state, slot, isSender ? ChannelSymbols.INTERRUPTED_SEND : ChannelSymbols.INTERRUPTED_RCV)) {
                setElement(slot, null);
                // Passes true only for a receiver, so only a cancelled receive is reported to the
                // channel's onCancelledRequest.
                cleanUpSlot(slot, !isSender);
                if (isSender) {
                    Intrinsics.checkNotNull(this.channel);
                    Callback<E, Unit> onUndeliveredElement = this.channel.onUndeliveredElement;
                    if (onUndeliveredElement != null) {
                        UndeliveredElementException exception = UndeliveredElements.callCatchingException(onUndeliveredElement, element, null);
                        if (exception != null) {
                            CoroutineExceptionHelper.handleException(elementContext, exception);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * Keeps retrying while the stored state still equals expected, and returns false only after
     * reading a different state.
     */
    public final boolean casState(Object expected, int i, Object update) {
        AtomicReferenceArray atomicReferenceArray;
        do {
            atomicReferenceArray = this.states;
            if (atomicReferenceArray.compareAndSet((i * 2) + 1, expected, update)) {
                return true;
            }
        } while (atomicReferenceArray.get((i * 2) + 1) == expected);
        return false;
    }

    public final Object getState(int i) {
        return this.states.get((i * 2) + 1);
    }

    public final void cleanUpSlot(int i, boolean notifyChannel) {
        if (notifyChannel) {
            BufferedChannel<E> bufferedChannel = this.channel;
            Intrinsics.checkNotNull(bufferedChannel);
            long segmentId = id;
            long segmentSize = ChannelSymbols.SEGMENT_SIZE;
            // Global cell index is segment id times segment size plus slot; for example, segment 2
            // with size 32 and slot 5 gives 69.
            bufferedChannel.onCancelledRequest((segmentId * segmentSize) + i);
        }
        // Runs whether or not the channel was notified.
        onSlotCleaned();
    }

    public final void setElement(int i, Object element) {
        this.states.set(i * 2, element);
    }

    public final void setStateAt(int i, Object state) {
        this.states.set((i * 2) + 1, state);
    }
}
