/*
 * Immutable pair linking a task id to a prerequisite id; only prerequisiteId is null-checked.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PrerequisiteEdge {
    public final String taskId;
    public final String prerequisiteId;

    public PrerequisiteEdge(String taskId, String prerequisiteId) {
        Intrinsics.checkNotNullParameter(prerequisiteId, "prerequisiteId");
        this.taskId = taskId;
        this.prerequisiteId = prerequisiteId;
    }
}
