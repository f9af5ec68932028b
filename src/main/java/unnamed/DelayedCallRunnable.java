/*
 * Holds an nq9 and an int so that running it later calls g with that index, on whatever thread
 * runs it.
 */
package unnamed;

public final class DelayedCallRunnable implements Runnable {
    public final nq9 owner;
    public final int index;

    public DelayedCallRunnable(nq9 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        this.owner.g(this.index);
    }
}
