/*
 * Every call to run throws a NullPointerException, since throw null raises one.
 */
package unnamed;

public final class UnimplementedRunnable<V> implements Runnable {
   public final void run() {
      throw null;
   }
}
