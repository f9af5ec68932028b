/*
 * Sets the title on a picture-in-picture parameters builder.
 */
package unnamed;

import android.app.PictureInPictureParams;

public final class PictureInPictureHelper {

    public static void setPipTitle(PictureInPictureParams.Builder builder, String title) {
        builder.setTitle(title);
    }
}
