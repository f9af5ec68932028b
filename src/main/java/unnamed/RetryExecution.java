/*
 * Action that reports a target's next attempt number to the owner's d field when executed.
 */
package unnamed;

public final class RetryExecution implements Synchronizer.Action {
    public final ItemsProvider owner;
    public final RequestKey target;
    public final int attempt;
    public RetryExecution(ItemsProvider owner, RequestKey target, int attempt) {
        this.owner = owner;
        this.target = target;
        this.attempt = attempt;
    }
    @Override
    public final Object execute() {
        // Reports attempt + 1, so a retry built with attempt 2 passes 3; execute always returns
        // null.
        this.owner.d.onItemUpdated(this.target, this.attempt + 1);
        return null;
    }
}
