/*
 * Value type holding the list of rollout assignments attached to a crash report event. It compares
 * equal to any Rollouts implementation whose assignment list is equal.
 */
package unnamed;

import java.util.List;

public final class RolloutsState extends CrashReport.Session.Event.Rollouts {
    public final List<CrashReport.Session.Event.RolloutAssignment> rolloutAssignments;

    public RolloutsState(List<CrashReport.Session.Event.RolloutAssignment> rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public List<CrashReport.Session.Event.RolloutAssignment> getRolloutAssignments() {
        return rolloutAssignments;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Rollouts subtype, not only this class, and compares through
        // getRolloutAssignments.
        if (o instanceof CrashReport.Session.Event.Rollouts) {
            CrashReport.Session.Event.Rollouts that = (CrashReport.Session.Event.Rollouts) o;
            return this.rolloutAssignments.equals(that.getRolloutAssignments());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Result is 1000003 XOR the list hash, so equal lists in two RolloutsState objects give
        // equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= this.rolloutAssignments.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Renders as RolloutsState{rolloutAssignments=[...]}.
        return BuilderStrings.appendAndClose(new StringBuilder("RolloutsState{rolloutAssignments="), rolloutAssignments, "}");
    }

    // Not meant to be called; always throws.
    public RolloutsState() {
        throw null;
    }
}
