/*
 * A result that holds either success data or an account error. Each variant is a value class whose
 * equality, hash and text come from its single field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {

    /**
     * Error extends the raw Result type, so it can stand for a Result of any T.
     */
    public static final class Error extends Result {
        public final AccountError error;

        public Error(AccountError error) {
            // A null error throws at construction, which lets hashCode dereference the field
            // without a check.
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.error, ((Error) obj).error)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public final String toString() {
            return "Error(error=" + this.error + ")";
        }
    }

    public static final class Success<T> extends Result<T> {
        public final T data;

        /**
         * Data may be null here, unlike Error's field.
         */
        public Success(T t) {
            this.data = t;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.data, ((Success) obj).data)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            T t = this.data;
            // Null data hashes to 0, consistent with areEqual treating two nulls as equal.
            if (t == null) {
                return 0;
            }
            return t.hashCode();
        }

        @Override
        public final String toString() {
            return "Success(data=" + this.data + ")";
        }
    }
}
