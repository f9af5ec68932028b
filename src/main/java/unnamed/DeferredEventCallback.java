/*
 * Notified with a click action, a clock snapshot and a flag once a deferred event completes.
 */
package unnamed;

public interface DeferredEventCallback {
    void onCompleted(ClickAction action, ClockSnapshot clockSnapshot, boolean z);
}
