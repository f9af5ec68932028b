/*
 * Wraps an animated GIF drawable as a recyclable resource that can warm its frame, report its
 * memory cost and release its buffers. initialize prepares the current frame bitmap for drawing,
 * and getSize sums the decoder buffers and the frame size. recycle stops playback, clears pending
 * frame targets, and hands bitmaps and arrays back to their pools. All of these reach into the
 * drawable's shared FrameLoader and StandardDecoder, so getSize and initialize must not run after
 * recycle has nulled those buffers.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class GifDrawableResource extends RecyclableDrawable<AnimatedGifDrawable> {
    public GifDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override // unnamed.RecyclableDrawable
    public final void initialize() {
        ((AnimatedGifDrawable) this.drawable).state.frameLoader.frameBitmap.prepareToDraw();
    }

    @Override // unnamed.RecyclableDrawable
    public final int getSize() {
        FrameLoader frameLoader = ((AnimatedGifDrawable) this.drawable).state.frameLoader;
        StandardDecoder decoder = frameLoader.decoder;
        // Adds the raw data bytes up to limit, the pixel buffer bytes, 4 bytes per int pixel and
        // the frame size. For example, 1000 raw bytes, a 4096-byte pixel buffer, 4096 pixels and a
        // 65536 frame size give 1000+4096+16384+65536 = 87016.
        return decoder.rawData.limit() + decoder.pixelBuffer.length + (decoder.pixels.length * 4) + frameLoader.frameSize;
    }

    @Override // unnamed.RecyclableDrawable
    public final Class<AnimatedGifDrawable> getResourceClass() {
        return AnimatedGifDrawable.class;
    }

    @Override // unnamed.RecyclableDrawable
    public final void recycle() {
        AnimatedGifDrawable gifDrawable = (AnimatedGifDrawable) this.drawable;
        // Playback is stopped and the drawable flagged as recycled before any of its buffers are
        // handed back.
        gifDrawable.stop();
        gifDrawable.recycled = true;
        FrameLoader frameLoader = gifDrawable.state.frameLoader;
        TargetManager targetManager = frameLoader.targetManager;
        frameLoader.listeners.clear();
        Bitmap bitmap = frameLoader.frameBitmap;
        if (bitmap != null) {
            // The frame bitmap goes back to the bitmap pool, and the field is nulled so the same
            // bitmap is not pooled twice.
            frameLoader.bitmapPool.put(bitmap);
            frameLoader.frameBitmap = null;
        }
        frameLoader.running = false;
        // Each of the current, next and pending frame targets is cleared through the target
        // manager and dropped; a target that was never set is skipped.
        FrameLoader.FrameTarget currentFrame = frameLoader.currentFrame;
        if (currentFrame != null) {
            targetManager.clear(currentFrame);
            frameLoader.currentFrame = null;
        }
        FrameLoader.FrameTarget nextFrame = frameLoader.nextFrame;
        if (nextFrame != null) {
            targetManager.clear(nextFrame);
            frameLoader.nextFrame = null;
        }
        FrameLoader.FrameTarget pendingFrame = frameLoader.pendingFrame;
        if (pendingFrame != null) {
            targetManager.clear(pendingFrame);
            frameLoader.pendingFrame = null;
        }
        StandardDecoder decoder = frameLoader.decoder;
        Decoder.BitmapProvider bitmapProvider = decoder.bitmapProvider;
        // The provider is cast to DecoderBitmapProvider to reach its pools. Arrays are pooled only
        // when that provider has an array pool; otherwise they are not returned anywhere.
        decoder.header = null;
        byte[] block = decoder.block;
        if (block != null) {
            ArrayPool arrayPool = ((DecoderBitmapProvider) bitmapProvider).arrayPool;
            if (arrayPool != null) {
                arrayPool.put(block);
            }
        }
        int[] pixels = decoder.pixels;
        if (pixels != null) {
            ArrayPool arrayPool2 = ((DecoderBitmapProvider) bitmapProvider).arrayPool;
            if (arrayPool2 != null) {
                arrayPool2.put(pixels);
            }
        }
        Bitmap previousImage = decoder.previousImage;
        if (previousImage != null) {
            ((DecoderBitmapProvider) bitmapProvider).bitmapPool.put(previousImage);
        }
        // rawData and workBuffer are dropped without pooling; a getSize call after this would fail
        // on the null rawData.
        decoder.previousImage = null;
        decoder.rawData = null;
        decoder.workBuffer = null;
        byte[] pixelBuffer = decoder.pixelBuffer;
        if (pixelBuffer != null) {
            ArrayPool arrayPool3 = ((DecoderBitmapProvider) bitmapProvider).arrayPool;
            if (arrayPool3 != null) {
                arrayPool3.put(pixelBuffer);
            }
        }
        // The loader is marked cleared only after every buffer and target has been released.
        frameLoader.cleared = true;
    }
}
