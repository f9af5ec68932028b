/*
 * Does one of two jobs, chosen by type. Type 0 replays lifecycle callbacks on a
 * ClientConnectionHolder up to a LifecycleState level. Any other type finishes binding a
 * MeasurementServiceClient to a MeasurementService and then shuts down the client's executor.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.ExecutorService;

public final class TaskRunnable3
        implements Runnable {
    public final int type;
    public final Object source;
    public final Object target;

    @Override
    public void run() {
        switch (type) {
            case 0: break;
            default: {
                ServiceConnectionState state = (ServiceConnectionState) source;
                // Under the state's lock the pending flag is cleared. The service is stored only
                // if the client is not already connected, and then onServiceBound runs and queued
                // tasks are processed.
                synchronized (state) {
                    state.connectionPending = false;
                    MeasurementServiceClient client = state.client;
                    if (!client.isConnected()) {
                        MeasurementLogger logger = client.runtime.logger;
                        MeasurementRuntime.checkInitialized(logger);
                        logger.verbose.log("Connected to remote service");
                        MeasurementService service = (MeasurementService) target;
                        client.checkOnWorkerThread();
                        client.service = service;
                        client.onServiceBound();
                        client.processPendingTasks();
                    }
                }
                // Runs outside the lock, whether or not the service was stored; setting the field
                // to null stops a later pass from shutting the executor down again.
                MeasurementServiceClient client = ((ServiceConnectionState) source).client;
                ExecutorService executor = client.executor;
                if (executor != null) {
                    executor.shutdownNow();
                    client.executor = null;
                }
                return;
            }
        }
        
        ClientConnectionHolder holder = (ClientConnectionHolder) target;
        LifecycleState lifecycleState = (LifecycleState) source;
        
        // Each level adds one call: level 3 gives onCreate, onStart and onResume, and level 4 adds
        // onStop. onCreate gets the nested bundle saved under the helper key, or null.
        if (lifecycleState.level > 0) {
            Bundle previousState = lifecycleState.savedState;
            android.os.Bundle ownState = null;
            if (previousState != null)
                ownState = previousState.getBundle("ConnectionlessLifecycleHelper");
            holder.onCreate(ownState);
        }
        
        if (lifecycleState.level >= 2)
            holder.onStart();
        if (lifecycleState.level >= 3)
            holder.onResume();
        if (lifecycleState.level >= 4)
            holder.onStop();
    }

    /**
     * The first argument becomes source and the last becomes target.
     */
    public TaskRunnable3(Object obj, int i, Object obj1) {
        type = i;
        target = obj1;
        source = obj;
    }
}
