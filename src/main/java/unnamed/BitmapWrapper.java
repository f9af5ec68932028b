/*
 * Wraps a HardwareBuffer as a Bitmap; the null color space makes Android assume sRGB.
 */
package unnamed;

import android.graphics.Bitmap;
import android.hardware.HardwareBuffer;

public final class BitmapWrapper {
    public static Bitmap wrapBuffer(HardwareBuffer hardwareBuffer) {
        return Bitmap.wrapHardwareBuffer(hardwareBuffer, null);
    }
}
