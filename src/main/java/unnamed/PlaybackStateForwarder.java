/*
 * Calls onPlaybackStateChanged on each given si6.c callback, passing the owner's field e.
 */
package unnamed;

public final class PlaybackStateForwarder
implements vl4.a {
    public final fi6 owner;

    public PlaybackStateForwarder(fi6 owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object object) {
        ((si6.c)object).onPlaybackStateChanged(this.owner.e);
    }
}
