/*
 * Abstract subclass of ManagedChannel that adds no members.
 */
package unnamed;

public abstract class PlaybackControllerBase extends ManagedChannel {
}
