/*
 * Kotlin no-argument function whose invoke always returns Unit.INSTANCE and does nothing else.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ConstantSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
