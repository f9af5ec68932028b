/*
 * Single-constant enum whose toString returns a fixed string rather than its name.
 */
package unnamed;

public enum RequesterType {
    GTV;

    private final String requesterType;

    RequesterType() {
        this.requesterType = "requester_type_10";
    }

    @Override
    public final String toString() {
        return this.requesterType;
    }
}
