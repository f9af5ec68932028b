/*
 * Mutable holder that pairs an active flag with a MediaChunk selection.
 */
package unnamed;

public final class SelectionState {

    public boolean active;
    public MediaChunk selection;

}
