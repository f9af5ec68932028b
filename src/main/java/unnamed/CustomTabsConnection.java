/*
 * Keeps one shared Custom Tabs session in static fields. onServiceConnected warms the service,
 * stores its client and asks CustomTabsWarmer to open a session; mayLaunchUrl later reuses that
 * session to hint a URL. sessionLock guards both session creation and use, so threads share one
 * session. Remote failures are swallowed throughout.
 */
package unnamed;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.concurrent.locks.ReentrantLock;

public final class CustomTabsConnection extends TabsServiceConnection {
    /**
     * Set only in onServiceConnected; until then ensureSession cannot create a session.
     */
    public static ClientWrapper client;
    public static ServiceBinding session;
    public static final ReentrantLock sessionLock = new ReentrantLock();

    public static final class CustomTabsWarmer {
        public static void mayLaunchUrl(Uri uri) {
            // ensureSession takes and releases the lock on its own, so the session is read again
            // under a new hold of the lock before it is used.
            ensureSession();
            ReentrantLock reentrantLock = CustomTabsConnection.sessionLock;
            reentrantLock.lock();
            ServiceBinding serviceBinding = CustomTabsConnection.session;
            if (serviceBinding != null) {
                Bundle bundle = new Bundle();
                try {
                    // The empty Bundle and the null list send no extra options. A RemoteException
                    // drops the hint without any error.
                    serviceBinding.connection.mayLaunchUrl(serviceBinding.callback, uri, bundle, null);
                } catch (RemoteException unused) {
                }
            }
            reentrantLock.unlock();
        }

        public static void ensureSession() {
            CustomTabsConnection.sessionLock.lock();
            // A new session is created only while none exists. If newSession returns false or
            // throws, session stays null and the next call tries again.
            if (CustomTabsConnection.session == null) {
                ClientWrapper clientWrapper = CustomTabsConnection.client;
                if (clientWrapper != null) {
                    ServiceStub service = clientWrapper.service;
                    CallbackStub callback = new CallbackStub();
                    callback.attachInterface(callback, "android.support.customtabs.ICustomTabsCallback");
                    new Handler(Looper.getMainLooper());
                    ServiceBinding serviceBinding = null;
                    try {
                        if (service.newSession(callback)) {
                            serviceBinding = new ServiceBinding(service, callback, clientWrapper.component);
                        }
                    } catch (RemoteException unused) {
                    }
                    CustomTabsConnection.session = serviceBinding;
                }
            }
            CustomTabsConnection.sessionLock.unlock();
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, ClientWrapper clientWrapper) {
        ParamChecks.checkNotNull("name", componentName);
        try {
            clientWrapper.service.warmup();
        } catch (RemoteException unused) {
        }
        client = clientWrapper;
        CustomTabsWarmer.ensureSession();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ParamChecks.checkNotNull("componentName", componentName);
    }
}
