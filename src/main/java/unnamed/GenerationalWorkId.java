/*
 * Value key that pairs a work spec id with a generation number. Two instances are equal only when
 * both parts match, so the same id at a different generation is a different key.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class GenerationalWorkId {
    public final String workSpecId;
    public final int generation;

    public GenerationalWorkId(String workSpecId, int generation) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GenerationalWorkId)) {
            return false;
        }
        GenerationalWorkId generationalWorkId = (GenerationalWorkId) other;
        return Intrinsics.areEqual(this.workSpecId, generationalWorkId.workSpecId) && this.generation == generationalWorkId.generation;
    }

    public final int hashCode() {
        // For ("a", 2) the hash is 97 * 31 + 2 = 3009.
        return (this.workSpecId.hashCode() * 31) + this.generation;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("WorkGenerationalId(workSpecId=");
        sb.append(this.workSpecId);
        sb.append(", generation=");
        // Output reads WorkGenerationalId(workSpecId=..., generation=N), with the generation and
        // ')' appended by appendIntAndChar.
        return DisplayableMessageMapper.appendIntAndChar(sb, this.generation, ')');
    }
}
