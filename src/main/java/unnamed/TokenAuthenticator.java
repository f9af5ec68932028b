/*
 * Closeable token source; acquire takes a biometric flag, a block and a continuation.
 */
package unnamed;

public interface TokenAuthenticator extends AutoCloseable {

    final class CancelledException extends Throwable {
    }

    Object acquire(boolean withBiometric, SuspendBlock block, Continuation2 continuation);
}
