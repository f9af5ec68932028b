/*
 * Models the outcome of a remote call as one of two subclasses. Success carries the returned data.
 * Failure carries an integer status code, an optional APIError and an optional throwable. Both are
 * value types: equality, hashing and toString cover every field they hold.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.APIError;
import kotlin.jvm.internal.Intrinsics;

public abstract class ApiCallResult<T> {
    public static final class Success<T> extends ApiCallResult<T> {
        public final T data;

        public Success(T t) {
            this.data = t;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ApiCallResult.Success)) {
                return false;
            }
            ApiCallResult.Success success = (ApiCallResult.Success) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals, so
            // two Success objects holding null data compare equal.
            return Intrinsics.areEqual(this.data, success.data);
        }

        @Override
        public final int hashCode() {
            T t = this.data;
            // Null data hashes to 0, which keeps hashing consistent with equals treating nulls as
            // equal.
            return t == null ? 0 : t.hashCode();
        }

        @Override
        public final String toString() {
            return "Success(data=" + this.data + ")";
        }
    }

    /**
     * Extends the raw type, so one Failure can be returned where any ApiCallResult<T> is expected.
     */
    public static final class Failure extends ApiCallResult {
        public final APIError apiError;

        public final int statusCode;

        public final Throwable throwable;

        public Failure(int statusCode, APIError apiError, Throwable throwable) {
            this.statusCode = statusCode;
            this.apiError = apiError;
            this.throwable = throwable;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ApiCallResult.Failure)) {
                return false;
            }
            ApiCallResult.Failure failure = (ApiCallResult.Failure) obj;
            if (this.statusCode != failure.statusCode) {
                return false;
            }
            if (!Intrinsics.areEqual(this.apiError, failure.apiError)) {
                return false;
            }
            return Intrinsics.areEqual(this.throwable, failure.throwable);
        }

        @Override
        public final int hashCode() {
            APIError error = this.apiError;
            // Folds fields in declaration order with multiplier 31. For example, status 404 with
            // null apiError and null throwable gives (404*31 + 0)*31 + 0 = 388244.
            int hashCode = (this.statusCode * 31) + (error == null ? 0 : error.hashCode());
            Throwable th = this.throwable;
            return (hashCode * 31) + (th != null ? th.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "Failure(statusCode=" + this.statusCode + ", apiError=" + this.apiError + ", throwable=" + this.throwable + ")";
        }
    }
}
