/*
 * Marker interface with a shared EMPTY implementation that adds nothing.
 */
package unnamed;

public interface NoOpCallback {
    NoOpCallback EMPTY = new NoOpCallback() {

    };
}
