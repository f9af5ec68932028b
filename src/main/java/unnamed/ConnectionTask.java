/*
 * Runs one statement per call: a subclass supplies the SQL text and binds the instance onto the
 * ql7 statement that the connection builds from it, then execute calls k1 and returns the long
 * from vbb.c(connection).
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConnectionTask<T> {
    public abstract String getSql();

    public abstract void bind(ql7 statement, T instance);

    public final long execute(hl7 connection, T instance) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        ql7 statement = connection.u1(getSql());
        // vq.a receives the statement on both paths: on failure it gets the caught Throwable,
        // which is then rethrown unchanged, and after success it gets null.
        try {
            bind(statement, instance);
            statement.k1();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // Close the statement, keeping the failure as the cause
                vq.a(statement, e);
            }
        }
        // Close the statement after execution
        vq.a(statement, null);
        return vbb.c(connection);
    }
}
