package unnamed;

/**
 * Always returns the same Unit.a value and has no side effects.
 */
public final class UnitSupplier implements Function0 {
    @Override
    public final Object b() {
        return Unit.a;
    }
}
