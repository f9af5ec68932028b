/*
 * Supplies a new CacheWriter, built from a freshly created Builder, on every get call.
 */
package unnamed;

public final class BuilderProvider implements Supplier {

    @Override
    public final Object get() {
        CacheWriter.Builder builder = new CacheWriter.Builder();
        return new CacheWriter(builder);
    }
}
