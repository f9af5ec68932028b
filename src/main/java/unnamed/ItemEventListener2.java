/*
 * Receives per-item callbacks: a state change with a focus flag, and an update at a position.
 */
package unnamed;

public interface ItemEventListener2 {
    void onItemStateChanged(TransportContext carousel, int position, boolean focused);

    void onItemUpdated(TransportContext carousel, int position);
}
