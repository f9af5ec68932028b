/*
 * Declares a final option class that overrides equality and hashing with bodies of its own.
 */
package unnamed;

public final class ApiOptionStub implements com.google.android.gms.common.api.a.d {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
