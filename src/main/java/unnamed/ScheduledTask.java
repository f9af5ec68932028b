/*
 * A task that can be scheduled to run after a delay and can be cancelled.
 */
package unnamed;

public interface ScheduledTask {
   void cancel();

   void scheduleAfter(long delay);
}
