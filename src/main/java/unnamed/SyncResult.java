/*
 * Outcome of a sync. Failed is a shared singleton, and Succeeded carries a generation number; both
 * compare and hash by content.
 */
package unnamed;

public interface SyncResult {

    final class Failed implements SyncResult {
        public static final Failed INSTANCE = new Failed();

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failed)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // A fixed hash is consistent because every Failed instance equals every other.
            return -814150381;
        }

        public final String toString() {
            return "Failed";
        }
    }

    final class Succeeded implements SyncResult {
        public final long generation;

        public Succeeded(long j) {
            this.generation = j;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Succeeded)) {
                return false;
            }
            if (this.generation != ((Succeeded) obj).generation) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            long j = this.generation;
            // Folds the 64-bit generation into 32 bits the same way Long.hashCode does. For
            // example, generation 1L << 32 gives (1L << 32) ^ 1, which truncates to 1.
            return (int) (j ^ (j >>> 32));
        }

        public final String toString() {
            return "Succeeded(generation=" + this.generation + ")";
        }
    }
}
