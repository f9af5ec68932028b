/*
 * Runs one of two deferred actions, chosen by kind. Kind 0 writes the payload list to a
 * BufferedBatchWriter's store under that writer's key. Any other kind reports the payload
 * exception as a video codec error to the listener held by an EventDispatcher. Owner and payload
 * must match the chosen kind, or the casts in run throw ClassCastException.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DispatchRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BufferedBatchWriter writer = (BufferedBatchWriter) this.owner;
                List list = (List) this.payload;
                writer.store.write(writer.key, list);
                return;
            default:
                VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher) this.owner;
                Exception exc = (Exception) this.payload;
                VideoRendererEventListener listener = dispatcher.b;
                String label = AudioConstants.DEFAULT_LABEL;
                listener.onVideoCodecError(exc);
                return;
        }
    }
}
