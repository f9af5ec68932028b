/*
 * Immutable holder for one program id, which must not be null when constructed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LastWatchedProgram {
    public final String lastWatchProgramId;

    public LastWatchedProgram(String str) {
        Intrinsics.checkNotNullParameter(str, "lastWatchProgramId");
        this.lastWatchProgramId = str;
    }
}
