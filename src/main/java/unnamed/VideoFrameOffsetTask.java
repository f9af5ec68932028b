/*
 * When run, delivers one video frame processing offset to the listener held in field b of the
 * stored dispatcher. The constructor takes the frame count first, while the callback takes the
 * offset first.
 */
package unnamed;

public final class VideoFrameOffsetTask implements Runnable {
    public final androidx.media3.exoplayer.video.g.a eventDispatcher;
    public final long processingOffset;
    public final int frameCount;

    public VideoFrameOffsetTask(int frameCount, long processingOffset, androidx.media3.exoplayer.video.g.a eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
        this.processingOffset = processingOffset;
        this.frameCount = frameCount;
    }

    @Override
    public final void run() {
        androidx.media3.exoplayer.video.g listener = this.eventDispatcher.b;
        String s = z99.a_4;
        listener.onVideoFrameProcessingOffset(this.processingOffset, this.frameCount);
    }
}
