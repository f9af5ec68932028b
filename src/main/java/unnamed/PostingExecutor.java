/*
 * Executor adapter that forwards each submitted Runnable to the wrapped TaskDispatcher's dispatch
 * method.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class PostingExecutor implements Executor {
   public final TaskDispatcher handler;

   public PostingExecutor(TaskDispatcher handler) {
      this.handler = handler;
   }

   @Override
   public final void execute(Runnable runnable) {
      this.handler.dispatch(runnable);
   }
}
