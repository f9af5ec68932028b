/*
 * A named task that, when run, removes the entry for index from its owner's pendingStreamIds while
 * holding the owner's lock, then returns -1.
 */
package unnamed;

import kotlin.Unit;

public final class RemoveEntryTask extends NamedItem
{
    public final int index;
    public final StreamConnection owner;
    
    public RemoveEntryTask(final String s, final StreamConnection owner, final int index, final StreamErrorCode errorCode) {
        super(s, true);
        this.owner = owner;
        this.index = index;
    }
    
    @Override
    public final long computeValue() {
        // getClass on observer throws NullPointerException if observer is null, before the lock is
        // taken.
        this.owner.observer.getClass();
        final StreamConnection owner = this.owner;
        synchronized (owner) {
            this.owner.pendingStreamIds.remove(this.index);
            Unit unit = Unit.INSTANCE;
            return -1L;
        }
    }
}
