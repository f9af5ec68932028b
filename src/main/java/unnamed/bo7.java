package unnamed;

import java.io.IOException;

/**
 * Declares generic operations on values of type T, against the protobuf classes bundled with
 * datastore preferences. They cover combining a source into a target, creating a value, writing to
 * a j0 output and reading from an f input with i extensions.
 */
public interface bo7<T> {
    void a(T target, T source);

    void b(T value);

    boolean c(T value);

    T d();

    int e(androidx.datastore.preferences.protobuf.a message);

    int f(androidx.datastore.preferences.protobuf.n message);

    void g(T value, androidx.datastore.preferences.protobuf.j0 output) throws IOException;

    boolean h(androidx.datastore.preferences.protobuf.n first, androidx.datastore.preferences.protobuf.n second);

    /**
     * Reading can fail with IOException, which is passed on to the caller.
     */
    void i(Object target, androidx.datastore.preferences.protobuf.f input, androidx.datastore.preferences.protobuf.i extensions)
            throws IOException;
}
