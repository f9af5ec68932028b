package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class SurfaceSizeNotifier implements ListenerSet.Event {

    public final int height;
    public final int width;

    public SurfaceSizeNotifier(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onSurfaceSizeChanged(this.width, this.height);
    }
}
