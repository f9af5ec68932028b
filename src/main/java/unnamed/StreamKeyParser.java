/*
 * Parses a manifest with a delegate parser and then, when stream keys were given, passes them to
 * the manifest's a() and returns that result.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.StreamKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * T is bounded by fr2<T>, so the value from a() can be returned where a T is expected.
 */
public final class StreamKeyParser<T extends fr2<T>> implements androidx.media3.exoplayer.upstream.c.a {
    public final androidx.media3.exoplayer.upstream.c.a<? extends T> delegate;
    public final List<StreamKey> streamKeys;

    public StreamKeyParser(androidx.media3.exoplayer.upstream.c.a<? extends T> delegate, List<StreamKey> streamKeys) {
        this.delegate = delegate;
        this.streamKeys = streamKeys;
    }

    @Override
    public final Object parse(Uri uri, InputStream inputStream) throws IOException {
        fr2 manifest = this.delegate.parse(uri, inputStream);
        List<StreamKey> streamKeys = this.streamKeys;
        // A null or empty key list returns the parsed manifest itself. Otherwise
        // manifest.a(streamKeys) is returned and the parsed object is not.
        return streamKeys != null && !streamKeys.isEmpty() ? (fr2) manifest.a(streamKeys) : manifest;
    }
}
