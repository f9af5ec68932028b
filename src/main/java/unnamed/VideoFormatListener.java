/*
 * Callback told of a media format change, with output time and byte count.
 */
package unnamed;

import android.media.MediaFormat;

public interface VideoFormatListener {
    void onFormatChanged(long outputTimeUs, long outputBytes, androidx.media3.common.a format, MediaFormat mediaFormat);
}
