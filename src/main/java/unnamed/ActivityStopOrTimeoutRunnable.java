/*
 * Runs one of two deferred jobs chosen by type. Type 0 makes a reflective call through
 * ActivityRecreator, with receiver and argument passed as the first two parameters. Any other type
 * times out a pending IPC request held by a RequestQueue2. For the timeout branch, receiver must
 * be a RequestQueue2 and argument an IpcRequest, or the casts throw ClassCastException.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.cloudmessaging.zzt;

import java.lang.reflect.Method;

public final class ActivityStopOrTimeoutRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 for the reflective activity call, and any other value for the
     * request timeout.
     */
    public final int type;
    public final Object receiver;
    public final Object argument;

    public ActivityStopOrTimeoutRunnable(Object r, int t, Object a) {
        this.type = t;
        this.receiver = r;
        this.argument = a;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                Object activity = this.argument;
                Object resultData = this.receiver;
                try {
                    Method d = ActivityRecreator.d;
                    // When d is non-null it is invoked with an extra trailing string argument;
                    // otherwise e is invoked with only the two arguments and Boolean.FALSE.
                    if (d != null) {
                        d.invoke(resultData, activity, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreator.e.invoke(resultData, activity, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other messages are swallowed here, and non-runtime
                    // throwables fall to the logging catch below.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                }
                return;
            default:
                RequestQueue2 client = (RequestQueue2) this.receiver;
                int what = ((IpcRequest) this.argument).requestId;
                // Locking the client makes the lookup, removal and failure one step. If the id is
                // no longer in pendingRequests, nothing happens and nothing is logged.
                synchronized (client) {
                    IpcRequest request = (IpcRequest) client.pendingRequests.get(what);
                    if (request != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + what);
                        client.pendingRequests.remove(what);
                        request.fail(new zzt("Timed out waiting for response", null));
                        // checkIdle runs after the removal, so it sees the map without this
                        // request.
                        client.checkIdle();
                    }
                }
                return;
        }
    }
}
