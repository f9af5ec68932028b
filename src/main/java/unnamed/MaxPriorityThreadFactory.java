package unnamed;

import java.util.concurrent.ThreadFactory;

public final class MaxPriorityThreadFactory implements ThreadFactory {
   /**
    * The name for each thread.
    */
   public final String threadName;

   /**
    * Constructs the factory.
    *
    * @param threadName the name of each thread.
    */
   public MaxPriorityThreadFactory(final String threadName) {
      this.threadName = threadName;
   }

   @Override
   public final Thread newThread(final Runnable r) {
      final Thread thread = new Thread(r, threadName);
      // Every thread gets the same name and maximum priority. Daemon status is inherited from the
      // creating thread.
      thread.setPriority(Thread.MAX_PRIORITY);
      return thread;
   }

}
