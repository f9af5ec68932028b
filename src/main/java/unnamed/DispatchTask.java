/*
 * Synchronizer action that queues a request under its key in the owner's request queue, then asks
 * the owner's dispatcher to dispatch that key.
 */
package unnamed;

public final class DispatchTask implements Synchronizer.Action {
    public final ContextHolder owner;
    public final RequestKey target;
    public final RequestPayload request;

    public DispatchTask(ContextHolder owner, RequestKey target, RequestPayload request) {
        this.owner = owner;
        this.target = target;
        this.request = request;
    }

    @Override
    public Object execute() {
        RequestQueue queue = owner.requestQueue;
        // Enqueueing comes first, so the request is already in the queue when dispatch is called
        // for its key.
        queue.enqueue(target, request);
        owner.dispatcher.dispatch(target, 1);
        // Null is returned because the action has no result.
        return null;
    }
}
