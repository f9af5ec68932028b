/*
 * Callback told whether something has become visible or hidden.
 */
package unnamed;

public interface VisibilityListener2 {
    void onVisibilityChanged(boolean isVisible);
}
