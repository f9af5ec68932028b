/*
 * callback that builds a new CacheWriter on every create call, from a builder limited to the
 * HTTP/1.1, HTTP/2 and QUIC protocols.
 */
package unnamed;

import com.zentevia.asiaplayplayerkit.exoplayer.HttpClientProvider;

public final class IgnoreSslClientFactory implements Callback {
    @Override
    public final Object create() {
        HttpClientProvider provider = HttpClientProvider.INSTANCE;
        CacheWriter.Builder builder = new CacheWriter.Builder();
        builder.protocols(CollectionUtilsKt.listOf(new Protocol[]{Protocol.HTTP_1_1, Protocol.HTTP_2, Protocol.QUIC}));
        return new CacheWriter(builder);
    }
}
