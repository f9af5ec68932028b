/*
 * Tracks whether the app process is in the foreground by observing ProcessLifecycleOwner, and
 * tells registered listeners about each change. Nothing is observed until start is called; before
 * that isForeground returns false and listeners hear nothing. The process onStart event sets the
 * flag and calls onForegroundEntered on each listener, and onStop clears it and calls
 * onForegroundExited. getInstance hands out one shared instance, created on first use.
 */
package com.zentevia.asiaplay.helper;

import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundDetector {
    public static final String TAG = "ForegroundDetector";
    public boolean foreground = false;
    public static ForegroundDetector instance;
    /**
     * A copy-on-write list lets a listener add or remove listeners during a notification loop; the
     * loop walks a snapshot, so such changes take effect from the next event.
     */
    public CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onForegroundEntered();

        void onForegroundExited();
    }

    public static ForegroundDetector getInstance() {
        if (instance == null) {
            instance = new ForegroundDetector();
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Each call adds another observer, so calling start twice delivers every transition to the
     * listeners twice.
     */
    public void start() {
        observeLifecycle();
    }

    public void observeLifecycle() {
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                CPLog.v(TAG, "onCreate");
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                CPLog.v(TAG, "onStart");
                // The flag is set before notifying, so a listener that reads isForeground already
                // sees the new state.
                foreground = true;
                for (Listener listener : listeners) {
                    // An exception from one listener is dropped so the remaining listeners still
                    // get notified; the onStop loop does the same but logs it.
                    try {
                        listener.onForegroundEntered();
                    } catch (Exception ignored) {

                    }
                }
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                CPLog.v(TAG, "onResume");
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                CPLog.v(TAG, "onPause");
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                CPLog.v(TAG, "onStop");
                foreground = false;
                if (listeners != null) {
                    for (Listener listener : listeners) {
                        try {
                            listener.onForegroundExited();
                        } catch (Exception e) {
                            Log.e(TAG, "onForegroundExited failed", e);
                        }
                    }
                }
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
            }
        });
    }

    public boolean isForeground() {
        return foreground;
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
