/*
 * Runnable that reports the held request to its handler as interrupted with
 * InterruptType.NOT_AVAILABLE_RESOURCE. It passes the two null arguments and 12 through unchanged.
 */
package unnamed;

public final class DeferredRequestTask implements Runnable {
    public final PlaybackRequestHandler handler;
    public final PlaybackStatus request;

    public DeferredRequestTask(PlaybackRequestHandler playbackRequestHandler, PlaybackStatus playbackStatus) {
        this.handler = playbackRequestHandler;
        this.request = playbackStatus;
    }

    @Override
    public final void run() {
        PlaybackInterrupts.notifyInterrupted(this.handler, this.request, InterruptType.NOT_AVAILABLE_RESOURCE, null, null, 12);
    }
}
