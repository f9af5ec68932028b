/*
 * Receives a loaded Bitmap, stores it in a BitmapHolder and then tells the owning BitmapTarget
 * that it is ready.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapLoadCallback implements BitmapListener {
    public final BitmapTarget owner;
    public final BitmapHolder target;

    public BitmapLoadCallback(BitmapTarget bitmapTarget, BitmapHolder bitmapHolder) {
        this.owner = bitmapTarget;
        this.target = bitmapHolder;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        BitmapHolder bitmapHolder = this.target;
        bitmapHolder.bitmap = bitmap;
        BitmapTarget bitmapTarget = owner;
        // The holder, now carrying the bitmap, is attached to the target before onTargetReady, so
        // the callback sees the new holder.
        bitmapTarget.bitmapHolder = bitmapHolder;
        bitmapTarget.onTargetReady();
    }
}
