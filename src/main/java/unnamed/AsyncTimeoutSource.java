/*
 * Wraps a source so that each close and read runs between i() and j() calls on its md8 timeout.
 * When j() returns true after the delegate call, the result is dropped and the exception built by
 * l is thrown instead. That exception carries the IOException if one occurred, or null if the call
 * succeeded. When j() returns false, an IOException from the delegate is rethrown unchanged.
 * Checked exceptions leave through sneakyRethrow, since these overrides declare none.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AsyncTimeoutSource implements ud8 {
    public final m64 source;
    public final md8 timeout;

    public AsyncTimeoutSource(md8 timeout, m64 source) {
        this.timeout = timeout;
        this.source = source;
    }

    @Override
    public final void close() {
        try {
            m64 delegate = this.source;
            md8 asyncTimeout = this.timeout;
            asyncTimeout.i();
            try {
                try {
                    delegate.close();
                    Unit unit = Unit.INSTANCE;
                } catch (IOException e) {
                    if (!asyncTimeout.j()) {
                        throw e;
                    }
                    throw asyncTimeout.l(e);
                }
            } catch (Throwable th) {
                asyncTimeout.j();
                throw th;
            }
            if (asyncTimeout.j()) {
                throw asyncTimeout.l(null);
            }
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    @Override
    public final long m0(f70 sink, long j) {
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");
            m64 delegate = this.source;
            md8 asyncTimeout = this.timeout;
            // i() runs before the delegate call, and j() is reached on every exit path after it.
            asyncTimeout.i();
            long read;
            try {
                try {
                    read = delegate.m0(sink, j);
                } catch (IOException e) {
                    if (asyncTimeout.j()) {
                        throw asyncTimeout.l(e);
                    }
                    throw e;
                }
            } catch (Throwable th) {
                asyncTimeout.j();
                throw th;
            }
            // Even a successful read becomes an exception when j() returns true, and l then gets
            // null as its cause.
            if (asyncTimeout.j()) {
                throw asyncTimeout.l(null);
            }
            return read;
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    @Override
    public final av8 timeout() {
        return this.timeout;
    }

    public final String toString() {
        return "AsyncTimeout.source(" + this.source + ')';
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
