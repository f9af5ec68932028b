package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class WorkSpecKey {

    public final String tag;
    public final String workSpecId;

    /**
     * Both arguments pass through Intrinsics.e with their field names before they are stored.
     */
    public WorkSpecKey(String tag, String workSpecId) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        this.tag = tag;
        this.workSpecId = workSpecId;
    }
}
