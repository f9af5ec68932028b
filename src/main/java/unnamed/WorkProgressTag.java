package unnamed;

public final class WorkProgressTag {
    static {
        // The tag is created when this class loads; the returned value is not kept.
        Logger2.createTag("WorkProgressUpdater");
    }
}
