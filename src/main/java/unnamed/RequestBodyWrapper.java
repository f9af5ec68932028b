/*
 * Request body backed by a byte string held in memory. Its length is the byte string's size, its
 * content type is fixed at construction, and writeTo writes the whole source to the sink.
 */
package unnamed;

import java.io.IOException;

public final class RequestBodyWrapper extends RequestPayload {
    public final ByteString2 source;
    public final ContentType contentType;

    public RequestBodyWrapper(ContentType contentType, ByteString2 byteString2) {
        this.contentType = contentType;
        this.source = byteString2;
    }

    @Override
    public final long contentLength() {
        return this.source.size();
    }

    @Override
    public final ContentType contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(DataSink sink) throws IOException {
        sink.write(this.source);
    }
}
