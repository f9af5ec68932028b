/*
 * zl8 implementation whose get always returns the player given to the constructor.
 */
package unnamed;

public final class PlayerSupplier implements zl8 {

    public final androidx.media3.exoplayer.b player;

    public PlayerSupplier(androidx.media3.exoplayer.b player) {
        this.player = player;
    }

    @Override
    public final Object get() {
        return player;
    }
}
