package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeEventHelper3 {
    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String containerMimeType) {
        builder.setContainerMimeType(containerMimeType);
    }

}
