/*
 * Holds a single TargetEntry, set once at construction in a final field.
 */
package unnamed;

public final class TargetHolder {
    public final TargetEntry target;

    public TargetHolder(TargetEntry target) {
        this.target = target;
    }
}
