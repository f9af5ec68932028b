/*
 * Timed sample buffer that also carries a bitmap, which is set back to null on reset.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class BitmapHoldingBase extends TimedSampleBuffer
{
    public Bitmap bitmap;
    
    @Override
    public final void reset() {
        // The bitmap is dropped before the base state is reset.
        this.bitmap = null;
        super.reset();
    }
}
