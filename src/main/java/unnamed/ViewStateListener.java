/*
 * Callback contract with three no-argument notifications: show, hide and reset.
 */
package unnamed;

public interface ViewStateListener {
    void onShow();

    void onHide();

    void onReset();
}
