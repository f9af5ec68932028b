/*
 * Callback interface with five methods, of which only the format-change callback, which receives a
 * reader, may throw ParserException.
 */
package unnamed;

import androidx.media3.common.ParserException;

public interface PlayerEventSink {
    void onFormatChanged(q86 byteArrayReader) throws ParserException;

    void onStreamEnded();

    void onPlayingChanged(boolean z);

    void onSeekCompleted(int i, long j);

    void onTrackSelected(zl2 extractorOutput, b19.c cVar);
}
