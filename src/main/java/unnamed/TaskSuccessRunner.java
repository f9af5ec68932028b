/*
 * Reports a task's success by passing task.i() to the owner's callback while holding the owner's
 * lock, so it can't interleave with other code synchronized on that lock.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskSuccessRunner implements Runnable {

    public final ExecutorTaskListener owner;
    public final Task task;

    public TaskSuccessRunner(ExecutorTaskListener owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            owner.callback.onSuccess(task.i());
        }
    }
}
