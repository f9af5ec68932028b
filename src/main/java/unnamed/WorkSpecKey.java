package unnamed;

public final class WorkSpecKey {

    public final String tag;
    public final String workSpecId;

    /**
     * Both arguments pass through y84.e with their field names before they are stored.
     */
    public WorkSpecKey(String tag, String workSpecId) {
        y84.e("tag", tag);
        y84.e("workSpecId", workSpecId);
        this.tag = tag;
        this.workSpecId = workSpecId;
    }
}
