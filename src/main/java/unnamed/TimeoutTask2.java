/*
 * Runs one of two deferred actions chosen by kind. Kind 0 logs a timed-out transfer's type and
 * finishes it with code 101. Any other kind runs a BaseTask off the main thread, resubmitting
 * itself to the owner's worker executor when invoked on the main looper.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

public final class TimeoutTask2 implements Runnable {
  public final Object target;
  public final int kind;

  public TimeoutTask2(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch(kind)
    {
      case 0:
        final TransferRequest request = (TransferRequest)target;
        final LogWriter logger = TransferRequest.logger;
        Log.i(logger.tag, logger.format("transfer with type = %d has timed out", new Object[]{request.type}));
        request.finish(101);
        return;
      default:
        // Hands itself over to the worker executor when called on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) 
        {
          final Worker worker = ((BaseTask) target).owner.worker;
          Checks.requireNonNull(worker);
          worker.executor.submit(this);
        }
        else 
        {
          BaseTask task = (BaseTask)target;
          // Reading and clearing scheduledAt before executing makes execution happen at most once
          // per schedule. When scheduledAt is already 0, for instance after an earlier run, the
          // run does nothing.
          boolean wasScheduled = task.scheduledAt != 0L;
          task.scheduledAt = 0L;
          if (wasScheduled) ((BaseTask) target).execute();
        }
      return;
    }
  }
}
