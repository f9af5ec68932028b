/*
 * Message that also exposes a snapshot and a retry count.
 */
package unnamed;

public interface TrackedRequest extends MessageInterface {
    Snapshot getSnapshot();

    int getRetryCount();
}
