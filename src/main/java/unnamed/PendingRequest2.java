/*
 * Exposes a request's value together with its RequestInfo.
 */
package unnamed;

public interface PendingRequest2 {
    Object getValue();

    RequestInfo getInfo();
}
