/*
 * Holds either a plain success value or a Failure wrapping a throwable, in one untyped field.
 * Which case applies is decided only by whether the stored object is a Failure. equals, hashCode
 * and toString delegate to the stored value.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class Result3<T> implements Serializable {
    public final Object value;

    public Result3(Object obj) {
        this.value = obj;
    }

    /**
     * Takes the raw stored value rather than a Result3. A success value gives null.
     */
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Results are equal when their stored values are equal, two nulls included. The type
        // parameter plays no part.
        return (obj instanceof Result3) && Intrinsics.areEqual(this.value, ((Result3) obj).value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        // A null success value hashes to 0.
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        if (obj instanceof Failure) {
            // A failure prints through Failure.toString, giving Failure(exception) with no Success
            // wrapper.
            return obj.toString();
        }
        return "Success(" + obj + ')';
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable th) {
            this.exception = th;
        }

        @Override
        public final boolean equals(Object obj) {
            return (obj instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
        }

        @Override
        public final int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public final String toString() {
            return "Failure(" + this.exception + ')';
        }
    }
}
