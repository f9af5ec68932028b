/*
 * Abstract io.grpc.h wrapper that forwards b, c, d and e unchanged to the subclass-supplied
 * delegate, fetched again on every call; toString reports that delegate under the key delegate.
 */
package unnamed;

public abstract class ForwardingGrpcHandler extends io.grpc.h {
    public abstract io.grpc.h delegate();

    @Override
    public final boolean b() {
        return delegate().b();
    }

    @Override
    public final void c(ah8 value) {
        delegate().c(value);
    }

    @Override
    public final void d(io.grpc.h.h_2 handler) {
        delegate().d(handler);
    }

    @Override
    public final void e() {
        delegate().e();
    }

    @Override
    public final String toString() {
        xl5.a stringHelper = xl5.a(this);
        stringHelper.c("delegate", delegate());
        return stringHelper.toString();
    }
}
