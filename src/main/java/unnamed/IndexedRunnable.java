/*
 * Runs a change notice for one fixed position by calling target.notifier.notifyAt with the
 * position captured at construction.
 */
package unnamed;

public final class IndexedRunnable implements Runnable {
   public final RecyclerHolder target;
   public final int position;

   public IndexedRunnable(RecyclerHolder target, int position) {
      this.target = target;
      this.position = position;
   }

   public final void run() {
      this.target.notifier.notifyAt(this.position);
   }
}
