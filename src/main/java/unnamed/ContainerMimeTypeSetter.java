/*
 * Passes a container MIME type straight to a TrackChangeEvent builder through one static method.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class ContainerMimeTypeSetter {
    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String containerMimeType) {
        builder.setContainerMimeType(containerMimeType);
    }

}
