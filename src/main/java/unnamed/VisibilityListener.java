/*
 * Callbacks for being shown, being hidden and an integer state change.
 */
package unnamed;

public interface VisibilityListener {
    void onShown();

    void onHidden();

    void onStateChanged(int i);
}
