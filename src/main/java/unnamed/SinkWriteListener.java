/*
 * Writes the stored message, after passing it through the session's v.d.b chain, to the given
 * object's stream sink, then flushes that sink.
 */
package unnamed;

public final class SinkWriteListener implements si7.m {
    public final si7 session;

    public final yn2 message;

    public SinkWriteListener(si7 si7, yn2 yn2) {
        this.session = si7;
        this.message = yn2;
    }

    @Override // unnamed.si7.m
    public final void a(si7.w wVar) {
        StreamSink streamSink = wVar.a;
        streamSink.l(this.session.v.d.b(this.message));
        wVar.a.flush();
    }
}
