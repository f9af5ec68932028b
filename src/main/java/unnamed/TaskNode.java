/*
 * Singly linked node pairing a task with the executor that runs it. EMPTY is a shared node with
 * neither, and next links to later nodes.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskNode {
    public static final TaskNode EMPTY = new TaskNode();
    public final Runnable task;
    public final Executor executor;
    public TaskNode next;

    public TaskNode() {
        this.task = null;
        this.executor = null;
    }

    public TaskNode(Runnable runnable, Executor executor) {
        this.task = runnable;
        this.executor = executor;
    }
}
