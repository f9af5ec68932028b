/*
 * Supplies the SQL that adds one to period_count in the workspec row whose id is bound to the
 * single placeholder.
 */
package unnamed;

public final class IncrementPeriodCountQuery
extends ey {
    public IncrementPeriodCountQuery(vj7 database) {
        super(database);
    }

    @Override
    public final String e() {
        return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
    }
}
