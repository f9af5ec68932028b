/*
 * Forwards ma2's a to curve.b and b to curve.e; curve must be set before either call.
 */
package unnamed;

public final class DelegatingDoubleFunction extends ma2 {
    public ul5 curve;

    @Override // unnamed.ma2
    public final double a(double d) {
        return this.curve.b(d);
    }

    @Override // unnamed.ma2
    public final double b(double d) {
        return this.curve.e(d);
    }
}
