/*
 * Constraint controller with id 6: it applies to work specs whose j.b flag is true, and c reports
 * true when the tracker's Boolean is false.
 */
package unnamed;

public final class BatteryNotLowController extends d41 {
    public final int constraintId;

    public BatteryNotLowController(i41 tracker) {
        super(tracker);
        this.constraintId = 6;
    }

    @Override
    public final int a() {
        return this.constraintId;
    }

    @Override
    public final boolean b(an9 workSpec) {
        return workSpec.j.b;
    }

    @Override
    public final boolean c(Object value) {
        return !((Boolean) value).booleanValue();
    }
}
