package unnamed;

/**
 * A value provider that provides the value 'null'
 */
public final class NullLazyValue extends AbstractLambda implements Supplier {
    /**
     * Shared zero-arity instance; getValue returns null on every call.
     */
    public static final NullLazyValue INSTANCE = new NullLazyValue(0);

    @Override
    public final Object getValue() {
        return null;
    }

    public NullLazyValue(int arity) {
        super(arity);
    }
}
