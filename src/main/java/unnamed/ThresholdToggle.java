package unnamed;

import kotlin.Unit;

/**
 * Compares received {@link Integer} values against the threshold of a {@link ToggleState} and
 * passes the result to {@link ToggleState#update}.
 *
 * <p>If {@link #invert} is {@code true}, the state receives {@code true} for values less than or
 * equal to the threshold. Otherwise it receives {@code true} for values greater than the
 * threshold.
 */
public final class ThresholdToggle implements Callback {
    public final ToggleState target;
    public final boolean invert;

    public ThresholdToggle(ToggleState target, boolean invert) {
        this.target = target;
        this.invert = invert;
    }

    @Override
    public Object invoke(Object value) {
        // The value must be a non-null Integer, otherwise the cast or unboxing throws.
        int val = (Integer) value;
        ToggleState arg = this.target;
        boolean valBelowTarget = val <= arg.threshold;
        if (invert) {
            arg.update(valBelowTarget);
        } else {
            // With threshold 5: invert sends true for 5 and false for 6; otherwise false for 5 and
            // true for 6.
            arg.update(valBelowTarget ^ true);
        }
        return Unit.INSTANCE;
    }
}
