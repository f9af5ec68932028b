/*
 * Returns a fresh PictureInPictureParams.Builder, which needs API level 26.
 */
package unnamed;

import android.app.PictureInPictureParams;

public final class PipParamsFactory {
    public static PictureInPictureParams.Builder create() {
        return new PictureInPictureParams.Builder();
    }
}
