/*
 * Pairs a runnable with the executor it should run on, and links nodes through next into a singly
 * linked list. EMPTY is a shared instance with both fields null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutionNode {
    public static final ExecutionNode EMPTY = new ExecutionNode(null, null);
    public final Runnable runnable;
    public final Executor executor;
    public ExecutionNode next;

    public ExecutionNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
