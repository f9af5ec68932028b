package unnamed;

public final class PrerequisiteEdge {
    public final String taskId;
    public final String prerequisiteId;

    public PrerequisiteEdge(String taskId, String prerequisiteId) {
        y84.e("prerequisiteId", prerequisiteId);
        this.taskId = taskId;
        this.prerequisiteId = prerequisiteId;
    }
}
