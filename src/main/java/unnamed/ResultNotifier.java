/*
 * Runnable that calls target.C with the stored result and Unit.INSTANCE; both references are fixed
 * at construction.
 */
package unnamed;

import kotlin.Unit;

public final class ResultNotifier implements Runnable {
    public final cg0 target;
    public final tr3 result;

    public ResultNotifier(cg0 target, tr3 result) {
        this.target = target;
        this.result = result;
    }

    @Override
    public final void run() {
        tr3 result = this.result;
        Unit unit = Unit.INSTANCE;
        this.target.C(result, unit);
    }
}
