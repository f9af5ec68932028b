/*
 * Keeps one process-wide instance that owns a background thread running AdvertisingIdRefreshTask,
 * with the latest advertising info and timestamps held in volatile fields. getInstance creates the
 * instance and starts its thread on the first call, using double-checked locking on instanceLock.
 * wakeFetcher notifies a waiter on waitLock, but only when more than 30 seconds have passed since
 * the last wake or since construction.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdvertisingIdCache {

    public static final Object instanceLock = new Object();
    public final AdvertisingIdFetcher infoFetcher;
    public final Context appContext;
    public final Thread fetchThread;
    public volatile AdvertisingIdClient.Info advertisingInfo;
    public volatile long infoFetchTime;
    public volatile long lastActivityTime;
    public volatile boolean running = true;
    public static AdvertisingIdCache instance;

    public static AdvertisingIdCache getInstance(Context context) {
        AdvertisingIdCache infoSource = instance;

        if (infoSource == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new AdvertisingIdCache(context);
                    instance.fetchThread.start();
                }
            }
        }

        return instance;
    }

    public final Object waitLock = new Object();
    public AdvertisingIdCache(Context context) {
        infoFetcher = new AdvertisingIdFetcher(this);

        if (context != null) {
            // The application context is kept rather than the one passed in; a null context leaves
            // appContext null.
            appContext = context.getApplicationContext();
        } else {
            appContext = null;
        }

        lastActivityTime = System.currentTimeMillis();

        fetchThread = new Thread(new AdvertisingIdRefreshTask(this));
    }

    public final void wakeFetcher() {
        var now = System.currentTimeMillis();

        // Example: with lastActivityTime at 0, a call at 31000 ms notifies and resets the time,
        // while a call at 20000 ms does nothing. Because the constructor sets the time, no wake
        // happens in the first 30 seconds.
        if (now - lastActivityTime > 30 * 1000L) {
            synchronized (waitLock) {//wake
                waitLock.notify();
            }

            lastActivityTime = System.currentTimeMillis();
        }
    }
}
