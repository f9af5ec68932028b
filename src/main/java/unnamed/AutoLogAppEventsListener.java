/*
 * Passes each enabled-flag change it receives straight to FacebookSdk.g, unchanged.
 */
package unnamed;

import com.facebook.FacebookSdk;

public final class AutoLogAppEventsListener implements Listener2.ErrorConsumer {
    @Override
    public final void onEnabledChanged(boolean enabled) {
        FacebookSdk.g(enabled);
    }
}
