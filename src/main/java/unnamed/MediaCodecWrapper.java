/*
 * c95 adapter over a MediaCodec that forwards input-buffer queuing and parameter updates straight
 * to the codec, always with a buffer offset of 0. flush, start, shutdown and d do nothing in this
 * class.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;

public final class MediaCodecWrapper
implements c95 {
    public final MediaCodec codec;

    public MediaCodecWrapper(MediaCodec mediaCodec) {
        this.codec = mediaCodec;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void c(int n, int n2, long l, int n3) {
        this.codec.queueInputBuffer(n, 0, n2, l, n3);
    }

    @Override
    public final void b(int n, kk1 cryptoInfo, long l, int n2) {
        // Field i of the kk1 argument is passed where queueSecureInputBuffer expects its
        // MediaCodec.CryptoInfo.
        this.codec.queueSecureInputBuffer(n, 0, cryptoInfo.i, l, n2);
    }

    @Override
    public final void a(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void d() {
    }
}
