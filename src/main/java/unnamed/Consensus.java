/*
 * Lock-free one-time decision: the first thread to store a prepared value into the consensus field
 * wins. Every caller, winner or not, gets that stored value and has onDecided run with it. A
 * decision already in place skips prepare entirely.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class Consensus<T> extends AtomicDescriptor {
    public static final AtomicReferenceFieldUpdater CONSENSUS_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Consensus.class, Object.class, "_consensus$volatile");

    // Accessed by name through CONSENSUS_UPDATER
    private volatile Object _consensus$volatile = AtomicSymbols.NO_DECISION;

    public abstract void onDecided(T input, Object consensus);

    public abstract ProgramsCallback prepare(Object input);

    @Override
    public final Object decide(Object input) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CONSENSUS_UPDATER;
        Object obj = atomicReferenceFieldUpdater.get(this);
        ProgramsCallback noDecision = AtomicSymbols.NO_DECISION;
        if (obj == noDecision) {
            // prepare runs before any store, so a thread that loses the race may build a value
            // that is then discarded.
            ProgramsCallback prepared = prepare(input);
            obj = atomicReferenceFieldUpdater.get(this);
            if (obj == noDecision) {
                // Retries the compare-and-set while the field still holds NO_DECISION. Once any
                // thread has stored a value, the loop exits and that stored value is read in place
                // of this thread's own.
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(this, noDecision, prepared)) {
                        obj = prepared;
                        onDecided((T) input, obj);
                        return obj;
                    }
                } while (atomicReferenceFieldUpdater.get(this) == noDecision);
                obj = atomicReferenceFieldUpdater.get(this);
            }
        }
        onDecided((T) input, obj);
        return obj;
    }
}
