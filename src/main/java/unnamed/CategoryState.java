/*
 * Models the load state of one category as four immutable value types: Idle, Loading, Loaded with
 * its channel list, and Error with a LoadErrorKind. Every non-idle state carries the categoryId
 * and a generation counter. Each equals compares all of its state's fields, so two states match
 * only for the same category, the same generation and the same payload. Idle has no fields and
 * compares equal to any other Idle.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public interface CategoryState {

    
    public final class Error implements CategoryState {

        
        /**
         * Compared with == in equals, so states from different generations of the same category
         * are never equal.
         */
        public final long generation;

        
        public final LoadErrorKind kind;

        
        public final String categoryId;

        
        /**
         * Rejects a null categoryId or kind with Kotlin's null-parameter exception before any
         * field is set.
         */
        public Error(String categoryId, long generation, LoadErrorKind kind) {
            Intrinsics.checkNotNullParameter(categoryId, "categoryId");
            Intrinsics.checkNotNullParameter(kind, "kind");
            this.categoryId = categoryId;
            this.generation = generation;
            this.kind = kind;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The type check comes first, so comparing against another state class returns false
            // instead of throwing on the cast.
            if (!(obj instanceof Error)) {
                return false;
            }
            Error error = (Error) obj;
            return Intrinsics.areEqual(this.categoryId, error.categoryId) && this.generation == error.generation && this.kind == error.kind;
        }

        @Override
        public final int hashCode() {
            // Folds the fields with the usual 31 multiplier, categoryId innermost, so equal states
            // share a hash as equals requires.
            return this.kind.hashCode() + ((Long.hashCode(this.generation) + (this.categoryId.hashCode() * 31)) * 31);
        }

        @Override
        public final String toString() {
            // The fields after generation are appended onto the builder that StringBuilders.concat
            // returns.
            StringBuilder sb = StringBuilders.concat(this.generation, "Error(categoryId=", this.categoryId, ", generation=");
            sb.append(", kind=");
            sb.append(this.kind);
            sb.append(")");
            return sb.toString();
        }
    }

    
    public final class Idle implements CategoryState {
        
        /**
         * Shared instance; equals accepts any Idle, so any other instance still compares equal to
         * it.
         */
        public static final Idle INSTANCE = new Idle();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof Idle;
        }

        @Override
        public final int hashCode() {
            // A constant hash is consistent with equals because every Idle equals every other.
            return -1013700473;
        }

        @Override
        public final String toString() {
            return "Idle";
        }
    }

    
    public final class Loaded implements CategoryState {

        
        public final long generation;

        
        /**
         * Raw list; equals and hashCode use its element-wise equals and hash, so mutating it after
         * construction changes both.
         */
        public final ArrayList channels;

        
        public final String categoryId;

        
        /**
         * Only categoryId is null-checked; channels is stored as given.
         */
        public Loaded(long generation, String categoryId, ArrayList channels) {
            Intrinsics.checkNotNullParameter(categoryId, "categoryId");
            this.categoryId = categoryId;
            this.generation = generation;
            this.channels = channels;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loaded)) {
                return false;
            }
            Loaded loaded = (Loaded) obj;
            return Intrinsics.areEqual(this.categoryId, loaded.categoryId) && this.generation == loaded.generation && this.channels.equals(loaded.channels);
        }

        @Override
        public final int hashCode() {
            return this.channels.hashCode() + ((Long.hashCode(this.generation) + (this.categoryId.hashCode() * 31)) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = StringBuilders.concat(this.generation, "Loaded(categoryId=", this.categoryId, ", generation=");
            sb.append(", channels=");
            sb.append(this.channels);
            sb.append(")");
            return sb.toString();
        }
    }

    
    public final class Loading implements CategoryState {

        
        public final long generation;

        
        public final String categoryId;

        
        public Loading(long generation, String categoryId) {
            Intrinsics.checkNotNullParameter(categoryId, "categoryId");
            this.categoryId = categoryId;
            this.generation = generation;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loading)) {
                return false;
            }
            Loading loading = (Loading) obj;
            return Intrinsics.areEqual(this.categoryId, loading.categoryId) && this.generation == loading.generation;
        }

        @Override
        public final int hashCode() {
            // Worked example: categoryId "a" (hash 97) and generation 5 give 97 * 31 + 5 = 3012.
            return Long.hashCode(this.generation) + (this.categoryId.hashCode() * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = StringBuilders.concat(this.generation, "Loading(categoryId=", this.categoryId, ", generation=");
            sb.append(")");
            return sb.toString();
        }
    }
}
