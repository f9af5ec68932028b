/*
 * Pairs a source and sink channel with an exchange handle, so that closing the pair completes that
 * session.
 */
package unnamed;

public final class CloseHandler extends StreamingSocket.StreamPair {
    public final ExchangeHandle session;

    public CloseHandler(SourceChannel source, SinkChannel sink, ExchangeHandle session) {
        super(source, sink);
        this.session = session;
    }

    @Override
    public final void close() {
        session.complete(true, true, null);
    }
}
