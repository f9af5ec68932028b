/*
 * Handles a bound service's reply: a message whose what equals the client's replyMessageId has its
 * data passed to the client's onResult, or null when the data names an error type, and the client
 * is then unbound. Throwables go to CrashReporter, and nothing runs while it reports this handler
 * suppressed.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceResultHandler extends Handler {
    public final ServiceClient loginFlow;

    public ServiceResultHandler(ServiceClient serviceClient) {
        this.loginFlow = serviceClient;
    }

    @Override
    public final void handleMessage(Message message) {
        if (!CrashReporter.isSuppressed(this)) {
            try {
                Intrinsics.checkNotNull(message, "message");
                ServiceClient client = this.loginFlow;
                Bundle obj = null;
                if (message.what == client.replyMessageId) {
                    Bundle data = message.getData();
                    if (data.getString("com.facebook.platform.status.ERROR_TYPE") == null) {
                        obj = data;
                    }
                    client.onResult(obj);
                    try {
                        // unbindService throws IllegalArgumentException when the service is not
                        // bound; that case is ignored.
                        client.context.unbindService(client);
                    } catch (IllegalArgumentException unused) {
                    }
                }
            } catch (Throwable th) {
                CrashReporter.report(th, this);
            }
        }
    }
}
