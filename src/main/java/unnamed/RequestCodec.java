/*
 * Declares the steps of one request and response exchange: writing headers and a body, flushing
 * and finishing the request, reading response headers, length, body and trailers, and cancelling.
 */
package unnamed;

import java.io.IOException;

public interface RequestCodec {
    u58 createRequestBody(ef7 request, long contentLength) throws IOException;

    void cancel();

    void finishRequest() throws IOException;

    void flushRequest() throws IOException;

    ud8 openResponseBody(rh7 response) throws IOException;

    rh7.a readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(rh7 response) throws IOException;

    ya7 trailers();

    void writeRequestHeaders(ef7 request) throws IOException;
}
