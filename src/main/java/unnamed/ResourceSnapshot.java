/*
 * Abstract snapshot that exposes settings, a timestamp and state, which subclasses supply.
 */
package unnamed;

public abstract class ResourceSnapshot {
    public abstract RequestPayload getSettings();

    public abstract long getTimestamp();

    public abstract DeliveryContext getState();
}
