/*
 * Creates a fresh instance of the stored class on every get, through its public no-argument
 * constructor, and casts the result to androidx.media3.exoplayer.source.h.a.
 */
package unnamed;

public final class ReflectiveFactory implements zl8 {
    public final Class type;

    public ReflectiveFactory(Class cls) {
        this.type = cls;
    }

    @Override
    public final Object get() {
        Class cls = this.type;
        try {
            return (androidx.media3.exoplayer.source.h.a) cls.getConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
