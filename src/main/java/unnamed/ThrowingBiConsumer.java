/*
 * Two-argument callback whose accept may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ThrowingBiConsumer<TValue, TContext> {

    void accept(final TValue value, final TContext context) throws IOException;
}
