/*
 * Looks up the transport backend named by the request, converts the event with it, and queues a
 * DispatchTask on the runtime's executor. The callback gets null once the task is queued. It gets
 * an IllegalArgumentException when no backend has that name, and otherwise any exception thrown
 * along the way.
 */
package unnamed;

import java.util.logging.Logger;

public final class SchedulingTask implements Runnable {
    public final TaskCallback callback;
    public final EventData event;
    public final RequestKey request;
    public final ContextHolder runtime;

    public SchedulingTask(ContextHolder requestRuntime, RequestKey eventRequest, TaskCallback callback, EventData event) {
        this.runtime = requestRuntime;
        this.request = eventRequest;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final void run() {
        ContextHolder requestRuntime = this.runtime;
        RequestKey eventRequest = this.request;
        String backend = eventRequest.backendName;
        TaskCallback callback = this.callback;
        EventData event = this.event;

        Logger logger = ContextHolder.LOGGER;
        try {
            ResultMapper transportBackend = requestRuntime.backends.get(backend);
            // An unregistered name is reported to the callback, not thrown; e.g. name x gives the
            // message: Transport backend 'x' is not registered.
            if (transportBackend == null) {
                String errMsg = "Transport backend '" + backend + "' is not registered";
                logger.warning(errMsg);
                callback.complete(new IllegalArgumentException(errMsg));
            } else {
                EventData loggedEvent = transportBackend.convertResponse(event);
                requestRuntime.executor.execute(new DispatchTask(requestRuntime, eventRequest, loggedEvent));
                // Null means only that the DispatchTask was handed to the executor, not that it
                // has run.
                callback.complete(null);
            }
        } catch (Exception eventError) {
            logger.warning("Error scheduling event " + eventError.getMessage());
            callback.complete(eventError);
        }
    }
}
