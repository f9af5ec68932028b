/*
 * Orders migration steps by major number, then by minor number; from and to must be non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MigrationStep implements Comparable {
    public final String from;
    public final int major;
    public final int minor;
    public final String to;

    public MigrationStep(int major, int minor, String from, String to) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        this.major = major;
        this.minor = minor;
        this.from = from;
        this.to = to;
    }

    @Override
    public final int compareTo(Object other) {
        // A non-MigrationStep argument throws ClassCastException, and a null argument fails the
        // check below.
        MigrationStep other2 = (MigrationStep) other;
        Intrinsics.checkNotNullParameter(other2, "other");
        // Example: (2,5) compared with (2,3) gives a major difference of 0, so the minor
        // difference of 2 decides and the first step sorts later.
        int majorDiff = this.major - other2.major;
        return majorDiff == 0 ? this.minor - other2.minor : majorDiff;
    }
}
