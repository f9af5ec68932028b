/*
 * Tracks whether the whole app process is in the foreground by observing ProcessLifecycleOwner. It
 * keeps the answer in the foreground flag and passes each change on to the registered
 * ForegroundListener objects. registerLifecycleObserver must run before the flag changes or any
 * listener is called.
 */
package com.zentevia.asiaplay.helper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ForegroundMonitor {

    public static ForegroundMonitor instance;
    /**
     * Stays false until the first onStart arrives after registerLifecycleObserver.
     */
    public boolean foreground = false;
    /**
     * Iterating a CopyOnWriteArrayList walks a snapshot, so a listener may add or remove listeners
     * inside a callback without disturbing the loop in progress.
     */
    public final CopyOnWriteArrayList<ForegroundListener> listeners = new CopyOnWriteArrayList<>();

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    public ForegroundMonitor() {

    }

    public static ForegroundMonitor getInstance() {
        if (instance == null) {
            instance = new ForegroundMonitor();
        }

        return instance;
    }

    /**
     * Each call adds another observer, so a second call would notify every listener twice per
     * transition.
     */
    public final void registerLifecycleObserver() {
        // The process comes to the foreground on its first started activity and leaves it when the
        // last one stops; the flag is set before the listeners hear of it.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                foreground = true;
                for (ForegroundListener listener : listeners) {
                    listener.onForeground();
                }
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                foreground = false;
                for (ForegroundListener listener : listeners) {
                    listener.onBackground();
                }
            }
        });
    }
}
