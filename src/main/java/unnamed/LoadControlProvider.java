/*
 * Supplier that builds a new media3 load-control object on each get(), with a new BufferAllocator
 * and fixed numeric settings.
 */
package unnamed;

public final class LoadControlProvider implements Supplier2 {
    LoadControlProvider() {
    }

    public final Object get() {
        return new androidx.media3.exoplayer.b(new BufferAllocator(), 50000, 1000, 50000, 50000, 1000, 1000, 2000, 1000, -1, true, com.google.common.collect.a0.B);
    }
}
