/*
 * Turns a finished result into a follow-up Play services Task, and may throw while doing so.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface TaskContinuation<TResult, TContinuationResult> {

  public Task<TContinuationResult> continueWith(TResult result) throws Exception;
}
