/*
 * Holds an h40 and an ObjectStore, both set once in the constructor and exposed as final fields.
 */
package unnamed;

public final class SourceFactoryWrapper implements FrameDecoder.BitmapSource {
    public final h40 source;
    public final ObjectStore loader;

    public SourceFactoryWrapper(h40 bitmapPool, ObjectStore store) {
        this.source = bitmapPool;
        this.loader = store;
    }
}
