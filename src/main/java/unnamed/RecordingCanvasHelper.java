package unnamed;

import android.graphics.Bitmap;
import android.graphics.RecordingCanvas;

public final class RecordingCanvasHelper {
    /**
     * Draws the bitmap at the node's origin, unscaled.
     */
    public static void drawBitmap(RecordingCanvas recordingCanvas, Bitmap bitmap) {
        recordingCanvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
    }
}
