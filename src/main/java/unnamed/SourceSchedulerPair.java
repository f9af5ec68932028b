/*
 * Pairs a ProgramDataLoader with a ProgramListMapper; both are stored as given, with no checks.
 */
package unnamed;

public final class SourceSchedulerPair<T> {
    public final ProgramDataLoader<T> source;
    public final ProgramListMapper scheduler;

    public SourceSchedulerPair(ProgramDataLoader<T> programDataLoader, ProgramListMapper programListMapper) {
        this.source = programDataLoader;
        this.scheduler = programListMapper;
    }
}
