/*
 * Event that calls onShuffleModeEnabledChanged with the flag given at construction on each si6.c
 * passed to a.
 */
package unnamed;

public final class ShuffleModeListener implements vl4.a {
    public final boolean enabled;

    public ShuffleModeListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void a(Object obj) {
        ((si6.c) obj).onShuffleModeEnabledChanged(this.enabled);
    }
}
