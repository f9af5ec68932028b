/*
 * Wraps one KeyboardWatcherMaxApi29, built in the constructor, and forwards start, stop and the
 * alternate-height switch to it; keyboard events reach the caller through KeyboardListener.
 */
package com.zentevia.asiaplay.utils;

import android.view.View;

import androidx.annotation.NonNull;

public class KeyboardWatcher {

    public final boolean active;
    public KeyboardWatcherMaxApi29 watcherImpl;

    public KeyboardWatcher(@NonNull View activityRoot, KeyboardListener listener, boolean useAlternateHeight) {
        // Always true once constructed and never changed here.
        active = true;
        watcherImpl = new KeyboardWatcherMaxApi29(activityRoot, listener, useAlternateHeight);
    }

    public void stop() {
        if (watcherImpl != null) watcherImpl.detach();
    }

    public void start() {
        if (watcherImpl != null) watcherImpl.attach();
    }

    /**
     * Toggles only the alternate-height mode of the wrapped watcher; it neither starts nor stops
     * watching.
     */
    public void setEnabled(boolean enabled) {
        if (watcherImpl != null) {
            watcherImpl.setUseAlternateHeight(enabled);
        }
    }

    /**
     * Callbacks handed to the wrapped watcher: height changes plus shown and hidden events.
     */
    public interface KeyboardListener {
        void onKeyboardHeightChanged(int newHeight);
        void onKeyboardShown();
        void onKeyboardHidden();
    }
}
