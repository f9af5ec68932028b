package unnamed;

/**
 * Holds one program id. The constructor rejects null.
 */
public final class LastWatchedProgram {
    public final String lastWatchProgramId;

    public LastWatchedProgram(String str) {
        NullChecks.checkParameterNotNull("lastWatchProgramId", str);
        this.lastWatchProgramId = str;
    }
}
