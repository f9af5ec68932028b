/*
 * Models the outcome of a commit as one of four variants. A failure wraps its error, a cancelled
 * reply wraps its CancellationException, and Committed and TimedOut carry no data. Callers tell
 * them apart by type, and the two data variants compare by their wrapped error.
 */
package com.zentevia.asiaplay.activity;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

public interface CommitResult {

    /**
     * Two failures are equal only when Intrinsics.areEqual accepts their two errors.
     */
    public final class CommitFailed implements CommitResult {
        public final Throwable error;

        public CommitFailed(final Throwable error) {
            this.error = error;
        }

        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CommitFailed)) {
                return false;
            }
            final CommitFailed commitFailed = (CommitFailed) o;
            if (!Intrinsics.areEqual(this.error, commitFailed.error)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // hashCode dereferences error directly, so a CommitFailed must hold a non-null error
            // before it is hashed, even though equals accepts null.
            return this.error.hashCode();
        }

        public final String toString() {
            return "CommitFailed(error=" + this.error + ")";
        }
    }

    public final class Committed implements CommitResult {
        /**
         * Committed is meant to be used through this shared instance. equals still accepts any
         * Committed, so one built separately compares equal.
         */
        public static final Committed INSTANCE = new Committed();

        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Committed)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // A fixed constant keeps hashCode consistent with equals, since every Committed equals
            // every other.
            return 2004947409;
        }

        public final String toString() {
            return "Committed";
        }
    }

    public final class ReplyCancelled implements CommitResult {
        public final CancellationException error;

        public ReplyCancelled(final CancellationException error) {
            this.error = error;
        }

        /**
         * Equal only to another ReplyCancelled whose exception matches under Intrinsics.areEqual,
         * which is null-safe and otherwise defers to equals.
         */
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ReplyCancelled)) {
                return false;
            }
            final ReplyCancelled replyCancelled = (ReplyCancelled) o;
            if (!Intrinsics.areEqual(this.error, replyCancelled.error)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // As with CommitFailed, error must be non-null here.
            return this.error.hashCode();
        }

        public final String toString() {
            return "ReplyCancelled(error=" + this.error + ")";
        }
    }

    public final class TimedOut implements CommitResult {
        /**
         * TimedOut carries no data, so this instance and its fixed hash follow the same rules as
         * Committed.
         */
        public static final TimedOut INSTANCE = new TimedOut();

        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TimedOut)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return -2102683742;
        }

        public final String toString() {
            return "TimedOut";
        }
    }
}
